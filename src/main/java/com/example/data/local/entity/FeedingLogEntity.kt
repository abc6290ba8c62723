package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sideOrType decides whether durationMinutes or amountMl applies; timestamp defaults to when the
 * object is constructed.
 */
@Entity(tableName = "feeding_logs")
data class FeedingLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sideOrType: String, // "LEFT", "RIGHT", "BOTH" (for Breast) OR "BOTTLE" (for Bottle)
    val durationMinutes: Int = 15, // Default duration or actual minutes recorded for Breast
    val amountMl: Int = 0, // ML amount for Bottle
    val timestamp: Long = System.currentTimeMillis(),
    val note: String = ""
)
