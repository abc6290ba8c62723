/*
 * Declares Room access to feeding_logs: replacing inserts, a newest-first stream ordered by
 * startTimeMillis, a stream of only the latest log, deletions and a count.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.FeedingLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedingLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: FeedingLogEntity): Long

    @Query("SELECT * FROM feeding_logs ORDER BY startTimeMillis DESC")
    fun getAllLogs(): Flow<List<FeedingLogEntity>>

    /**
     * Emits only the log with the largest startTimeMillis, or null when the table is empty.
     */
    @Query("SELECT * FROM feeding_logs ORDER BY startTimeMillis DESC LIMIT 1")
    fun getLatestLog(): Flow<FeedingLogEntity?>

    @Query("DELETE FROM feeding_logs WHERE id = :id")
    suspend fun deleteLogById(id: Long)

    /**
     * Empties the whole table with no filter.
     */
    @Query("DELETE FROM feeding_logs")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM feeding_logs")
    suspend fun getCount(): Int
}
