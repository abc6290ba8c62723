/*
 * Holds one mood log per row in the Room table mood_entries.
 */
package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dateString must be supplied; timestamp defaults to build time and pregnancyWeek to 1.
 */
@Entity(tableName = "mood_entries")
data class MoodEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val moodEmoji: String,
    val moodTitle: String,
    val note: String = "",
    val symptoms: String = "",
    val pregnancyWeek: Int = 1,
    val dateString: String,
    val timestamp: Long = System.currentTimeMillis()
)
