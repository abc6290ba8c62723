/*
 * Declares Room access to fetal_movements: inserts, updates and deletes, plus Flows that list
 * movements newest first, filter them by method string or by a timestamp range, and stream only
 * the latest one. The range query sorts oldest first, unlike the other lists.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.local.entity.FetalMovementEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FetalMovementDao {
    @Query("SELECT * FROM fetal_movements ORDER BY timestamp DESC")
    fun getAllMovements(): Flow<List<FetalMovementEntity>>

    /**
     * BETWEEN is inclusive at both ends, so a range of 1000 to 2000 returns rows stamped exactly
     * 1000 and exactly 2000; results are oldest first.
     */
    @Query("SELECT * FROM fetal_movements WHERE timestamp BETWEEN :startOfDay AND :endOfDay ORDER BY timestamp ASC")
    fun getMovementsForDateRange(startOfDay: Long, endOfDay: Long): Flow<List<FetalMovementEntity>>

    /**
     * Matches method by equality with the given string.
     */
    @Query("SELECT * FROM fetal_movements WHERE method = :method ORDER BY timestamp DESC")
    fun getMovementsByMethod(method: String): Flow<List<FetalMovementEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovement(movement: FetalMovementEntity): Long

    @Update
    suspend fun updateMovement(movement: FetalMovementEntity)

    @Delete
    suspend fun deleteMovement(movement: FetalMovementEntity)

    @Query("DELETE FROM fetal_movements WHERE id = :id")
    suspend fun deleteMovementById(id: Long)

    @Query("DELETE FROM fetal_movements")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM fetal_movements")
    suspend fun getCount(): Int

    /**
     * Emits the row with the largest timestamp, or null when no movement is stored.
     */
    @Query("SELECT * FROM fetal_movements ORDER BY timestamp DESC LIMIT 1")
    fun getLatestMovement(): Flow<FetalMovementEntity?>
}
