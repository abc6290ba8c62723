package com.example.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every instance defaults to id 1, so all writes target one shared row; zero timestamps are
 * pre-setup defaults.
 */
@Entity(tableName = "user_profile")
data class UserProfileEntity(
    @PrimaryKey val id: Int = 1, // Single row
    val motherName: String = "",
    val babyName: String = "",
    val isBabyBorn: Boolean = false,
    val lmpTimestamp: Long = 0L, // Timestamp of the last menstrual period
    val babyBirthTimestamp: Long = 0L,
    val isSubscribed: Boolean = false, // Premium subscription status
    val isProfileConfigured: Boolean = false // Whether the user completed the profile setup
)
