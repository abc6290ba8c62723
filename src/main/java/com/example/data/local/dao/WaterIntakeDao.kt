/*
 * Declares Room queries for water-intake rows: a replacing insert, plus two Flows that Room
 * re-runs whenever water_intake_logs changes.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.WaterIntakeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WaterIntakeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(waterIntake: WaterIntakeEntity)

    @Query("SELECT * FROM water_intake_logs WHERE dateString = :dateString LIMIT 1")
    fun getWaterIntakeForDate(dateString: String): Flow<WaterIntakeEntity?>

    /**
     * Orders by the text of dateString, not by real date, and returns at most 14 rows.
     */
    @Query("SELECT * FROM water_intake_logs ORDER BY dateString DESC LIMIT 14")
    fun getRecentWaterHistory(): Flow<List<WaterIntakeEntity>>
}
