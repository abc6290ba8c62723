/*
 * Declares Room access to medical_records, where each row belongs to a group named by recordType.
 * Lists per type are sorted by testName, and completion is set by id. A single bulk reset clears
 * the entered results across all rows.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.local.entity.MedicalRecordEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MedicalRecordDao {
    /**
     * Rows are sorted alphabetically by testName within the given recordType.
     */
    @Query("SELECT * FROM medical_records WHERE recordType = :type ORDER BY testName ASC")
    fun getRecordsByType(type: String): Flow<List<MedicalRecordEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: MedicalRecordEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(records: List<MedicalRecordEntity>)

    @Update
    suspend fun updateRecord(record: MedicalRecordEntity)

    /**
     * Writes the given value instead of flipping the stored one.
     */
    @Query("UPDATE medical_records SET isCompleted = :isCompleted WHERE id = :id")
    suspend fun toggleCompleted(id: Long, isCompleted: Boolean)

    @Query("SELECT COUNT(*) FROM medical_records WHERE recordType = :type")
    suspend fun getCountByType(type: String): Int

    /**
     * Has no WHERE clause, so every row of every recordType gets actualDate 0, empty clinicName
     * and actualValue, and isCompleted false; unlisted columns keep their values.
     */
    @Query("UPDATE medical_records SET actualDate = 0, clinicName = '', isCompleted = 0, actualValue = ''")
    suspend fun resetAllMedicalRecords()
}
