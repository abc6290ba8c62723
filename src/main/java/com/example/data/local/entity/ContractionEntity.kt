package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns an id on insert when it is 0; timestamps are epoch milliseconds.
 */
@Entity(tableName = "contractions")
data class ContractionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val startTimestamp: Long, // Milliseconds timestamp
    val endTimestamp: Long, // Milliseconds timestamp
    val durationSeconds: Int,
    val intervalSeconds: Int = 0, // Duration since previous contraction start
    val intensity: String = "MEDIUM", // WEAK, MEDIUM, STRONG
    val note: String = ""
)
