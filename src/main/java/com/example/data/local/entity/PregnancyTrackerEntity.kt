/*
 * Room table row for one pregnancy profile: names, due-date inputs, weight figures, care contacts,
 * a daily kick goal and notes.
 */
package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pregnancy_tracker")
data class PregnancyTrackerEntity(
    @PrimaryKey
    val id: Long = 1,
    val motherName: String = "",
    val babyName: String = "",
    val babyGender: String = "UNKNOWN",
    val calculationMethod: String = "LMP",
    val lmpTimestamp: Long = 0, // Timestamp of LMP
    val estimatedDueDateTimestamp: Long = 0, // Timestamp of EDD
    val conceptionTimestamp: Long = 0, // Timestamp of conception
    val startingWeightKg: Double = 0.0,
    val currentWeightKg: Double = 0.0,
    val targetWeightGainKg: Double = 12.0,
    val bloodType: String = "",
    val doctorName: String = "",
    val hospitalName: String = "",
    val kickCountDailyGoal: Int = 10,
    val notes: String = "",
    val updatedAt: Long = System.currentTimeMillis()
)
