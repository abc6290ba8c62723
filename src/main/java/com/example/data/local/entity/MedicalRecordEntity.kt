package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type and recordedDate are stored as unchecked text, with recordedDate empty by default;
 * "yyyy-MM-dd" values sort chronologically as strings.
 */
@Entity(tableName = "medical_records")
data class MedicalRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String, // name of the examination
    val subtitle: String, // short note about it
    val type: String, // "MONTHLY", "SCAN", "TEST", "REQUIRED", "SPECIAL". specifies classification category
    val scheduledWeekOrPeriod: String, // descriptive text like "week 8", "weeks 20-24", "first visit after birth"
    val isCompleted: Boolean = false,
    val resultSummary: String = "",
    val doctorNote: String = "",
    val recordedDate: String = "" // ISO format string date, e.g. "yyyy-MM-dd"
)
