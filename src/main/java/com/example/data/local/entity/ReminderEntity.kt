/*
 * Stores one reminder per row in a Room table, with its schedule, dose, on/off state and
 * completion marks.
 */
package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id on insert while it stays 0; every field without a default must be supplied.
 */
@Entity(tableName = "user_reminders")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,                 // e.g., "مصرف پرستال"
    val target: String,
    val category: String,
    val timeString: String,
    val intervalHours: Int = 0,          // Repeat interval in hours
    val dosage: String,
    val isEnabled: Boolean = true,
    val isCompletedToday: Boolean = false,
    val lastTakenTimestamp: Long = 0L,
    val details: String = "",
    val emoji: String = "💊"            // Emoji shown with the reminder
)
