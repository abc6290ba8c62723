package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * kickTimestampsJson holds comma-separated millisecond offsets from startTime; for example,
 * "1200,3800" means kicks 1.2 s and 3.8 s after the start.
 */
@Entity(tableName = "fetal_movements")
data class FetalMovementEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    // Legacy fields (kept for the old database layout)
    val count: Int,             // kicks counted in all
    val durationSeconds: Long, // time taken in all
    val startTime: Long,       // start timestamp
    val endTime: Long,         // end timestamp
    val method: String = "COUNT_10",    // legacy type
    val isNormalDuration: Boolean = true, // backup field
    val note: String? = null, // note, may be null

    // Kick (Sadovsky method) core storage
    val kickTimestampsJson: String = "", // each kick's time in milliseconds after startTime, e.g. "1200,3800,5400,8100"
    val date: Long = System.currentTimeMillis()
)
