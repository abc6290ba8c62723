/*
 * Stores daily water intake in Room, one row per dateString key, with an eight-cup default target.
 */
package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "water_intake")
data class WaterIntakeEntity(
    @PrimaryKey val dateString: String,
    val cupsDrank: Int = 0,
    val targetCups: Int = 8,
    val lastUpdatedTimestamp: Long = System.currentTimeMillis()
)
