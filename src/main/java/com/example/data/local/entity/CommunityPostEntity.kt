/*
 * Immutable community post with author, topic, content, like state, and replies kept as one JSON
 * string.
 */
package com.example.data.local.entity

/**
 * By default a post has zero likes, no replies, a preset relative-time label, and its creation
 * time in epoch milliseconds.
 */
data class CommunityPostEntity(
    val id: Long = 0,
    val authorName: String,
    val avatarEmoji: String,
    val topicTag: String,
    val content: String,
    val likeCount: Int = 0,
    val isLikedByUser: Boolean = false,
    val repliesJson: String = "",
    val timeAgo: String = "به تازگی",
    val timestamp: Long = System.currentTimeMillis()
)
