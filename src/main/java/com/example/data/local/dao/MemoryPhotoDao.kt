/*
 * Declares the Room access methods for memory_photos. The three list queries return Flows ordered
 * newest first by recorded_timestamp, so observers get a fresh list after each change to the
 * table. Lookups, counts and writes are suspend calls.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.local.entity.MemoryPhotoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemoryPhotoDao {
    @Query("SELECT * FROM memory_photos ORDER BY recorded_timestamp DESC")
    fun getAllMemories(): Flow<List<MemoryPhotoEntity>>

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM memory_photos WHERE id = :id LIMIT 1")
    suspend fun getMemoryById(id: Long): MemoryPhotoEntity?

    @Query("SELECT * FROM memory_photos WHERE category = :category ORDER BY recorded_timestamp DESC")
    fun getMemoriesByCategory(category: String): Flow<List<MemoryPhotoEntity>>

    /**
     * Only rows whose is_favorite is stored as 1 are included.
     */
    @Query("SELECT * FROM memory_photos WHERE is_favorite = 1 ORDER BY recorded_timestamp DESC")
    fun getFavoriteMemories(): Flow<List<MemoryPhotoEntity>>

    /**
     * REPLACE overwrites any row with the same key instead of failing. The returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemory(memory: MemoryPhotoEntity): Long

    @Update
    suspend fun updateMemory(memory: MemoryPhotoEntity)

    @Delete
    suspend fun deleteMemory(memory: MemoryPhotoEntity)

    /**
     * NOT flips the stored flag in one statement, from 0 to 1 or 1 to 0, so the caller does not
     * have to read the entity first.
     */
    @Query("UPDATE memory_photos SET is_favorite = NOT is_favorite WHERE id = :id")
    suspend fun toggleFavorite(id: Long)

    @Query("SELECT COUNT(*) FROM memory_photos")
    suspend fun getCount(): Int

    /**
     * Removes every memory row.
     */
    @Query("DELETE FROM memory_photos")
    suspend fun deleteAll()
}
