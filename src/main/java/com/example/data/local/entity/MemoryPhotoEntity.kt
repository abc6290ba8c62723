/*
 * Stores each photo record as one row of the Room table memory_photos.
 */
package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key; both timestamps default to when the object is built.
 */
@Entity(tableName = "memory_photos")
data class MemoryPhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val imageUri: String,
    val category: String,
    val periodTag: String,
    val dateTimestamp: Long = System.currentTimeMillis(),
    val caption: String = "",
    val badgeEmoji: String = "📸",
    val isFavorite: Boolean = false,
    val locationOrEvent: String = "",
    val createdAt: Long = System.currentTimeMillis()
)
