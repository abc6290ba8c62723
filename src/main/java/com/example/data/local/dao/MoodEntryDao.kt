/*
 * Declares the Room access methods for mood_entries, with reads exposed as Flows ordered newest
 * first by timestamp and writes as suspend calls.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.MoodEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MoodEntryDao {
    @Query("SELECT * FROM mood_entries ORDER BY timestamp DESC")
    fun getAllMoods(): Flow<List<MoodEntryEntity>>

    /**
     * LIMIT 1 keeps only the newest entry, and the Flow emits null while the table is empty.
     */
    @Query("SELECT * FROM mood_entries ORDER BY timestamp DESC LIMIT 1")
    fun getLatestMood(): Flow<MoodEntryEntity?>

    /**
     * REPLACE overwrites an entry with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMood(mood: MoodEntryEntity): Long

    @Delete
    suspend fun deleteMood(mood: MoodEntryEntity)

    /**
     * Deletes by key without needing the entity, and does nothing if the id is absent.
     */
    @Query("DELETE FROM mood_entries WHERE id = :id")
    suspend fun deleteMoodById(id: Long)

    @Query("DELETE FROM mood_entries")
    suspend fun deleteAll()
}
