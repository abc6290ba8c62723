/*
 * Declares Room queries for a profile table handled as a single row. Every read and single-field
 * update targets id 1, insertOrUpdate replaces a conflicting row, and deleteAll empties the table.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.example.data.local.entity.UserProfileEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {
    /**
     * Emits null while no row with id 1 exists, and emits again when the table changes.
     */
    @Query("SELECT * FROM user_profile_table WHERE id = 1")
    fun getUserProfile(): Flow<UserProfileEntity?>

    @Query("SELECT * FROM user_profile_table WHERE id = 1")
    suspend fun getUserProfileOnce(): UserProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(profile: UserProfileEntity)

    /**
     * Like the other single-field updates below, this changes nothing until a row with id 1
     * exists.
     */
    @Query("UPDATE user_profile_table SET babyBirth = :birth WHERE id = 1")
    suspend fun updateBabyBirth(birth: Long)

    @Query("UPDATE user_profile_table SET lmp = :lmp WHERE id = 1")
    suspend fun updateLmp(lmp: Long)

    @Query("UPDATE user_profile_table SET isSubscribed = :subscribed WHERE id = 1")
    suspend fun updateSubscription(subscribed: Boolean)

    @Query("UPDATE user_profile_table SET isProfileConfigured = :isConfigured WHERE id = 1")
    suspend fun updateProfileConfigured(isConfigured: Boolean)

    @Query("DELETE FROM user_profile_table")
    suspend fun deleteAll()
}
