/*
 * Declares Room access to the contractions table: inserts that replace rows on a matching key, a
 * newest-first stream by startTime, and deletion of one or all rows.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.ContractionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContractionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContraction(contraction: ContractionEntity): Long

    @Query("SELECT * FROM contractions ORDER BY startTime DESC")
    fun getAllContractions(): Flow<List<ContractionEntity>>

    @Query("DELETE FROM contractions WHERE id = :id")
    suspend fun deleteContraction(id: Long)

    /**
     * Removes every contraction; no filter applies.
     */
    @Query("DELETE FROM contractions")
    suspend fun clearAllContractions()
}
