/*
 * Holds one immutable article record; tags may be omitted and then default to an empty list.
 */
package com.example.data.model

data class Article(
    val id: Int,
    val title: String,
    val category: String,
    val readTimeMinutes: Int,
    val summary: String,
    val content: String,
    val emoji: String,
    val tags: List<String> = emptyList()
)
