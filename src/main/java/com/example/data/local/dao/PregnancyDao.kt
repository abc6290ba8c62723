/*
 * Treats pregnancy_tracker as holding a single tracker row with id 1, which every read and update
 * names directly. insertOrUpdate writes a whole entity, and the UPDATE methods change one group of
 * columns each while stamping updated_at_timestamp. Those UPDATE methods change nothing until a
 * row with id 1 exists, so the row must be inserted first.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.PregnancyTrackerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PregnancyDao {
    /**
     * Emits null until the id 1 row exists, then re-emits after each change to the table.
     */
    @Query("SELECT * FROM pregnancy_tracker WHERE id = 1 LIMIT 1")
    fun getPregnancyTracker(): Flow<PregnancyTrackerEntity?>

    /**
     * Gives a single snapshot of the same row for suspend callers that do not observe changes.
     */
    @Query("SELECT * FROM pregnancy_tracker WHERE id = 1 LIMIT 1")
    suspend fun getPregnancyTrackerOnce(): PregnancyTrackerEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(tracker: PregnancyTrackerEntity): Long

    /**
     * Writes the LMP, due date, conception date and calculation method together, so the derived
     * dates stay consistent with the method that produced them.
     */
    @Query("""
        UPDATE pregnancy_tracker 
        SET last_menstrual_period = :lmp, estimated_due_date = :dueDate, 
            conception_date = :conception, calculation_method = :method, 
            updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateLmpDates(lmp: Long, dueDate: Long, conception: Long, method: String, updatedAt: Long)

    @Query("""
        UPDATE pregnancy_tracker 
        SET current_weight_lbs = :currentWeight, updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateWeight(currentWeight: Double, updatedAt: Long)

    @Query("""
        UPDATE pregnancy_tracker 
        SET custom_notes = :notes, updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateNotes(notes: String, updatedAt: Long)

    @Query("""
        UPDATE pregnancy_tracker 
        SET baby_name = :babyName, baby_gender = :babyGender, updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateBabyInfo(babyName: String, babyGender: String, updatedAt: Long)

    @Query("""
        UPDATE pregnancy_tracker 
        SET doctor_name = :doctor, hospital_name = :hospital, updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateMedicalDetails(doctor: String, hospital: String, updatedAt: Long)

    /**
     * Sets calculation_method to the literal CUSTOM. Unlike updateLmpDates, it leaves
     * conception_date unchanged.
     */
    @Query("""
        UPDATE pregnancy_tracker 
        SET estimated_due_date = :dueDate, last_menstrual_period = :lmp, 
            calculation_method = 'CUSTOM', updated_at_timestamp = :updatedAt 
        WHERE id = 1
    """)
    suspend fun updateCustomDueDate(dueDate: Long, lmp: Long, updatedAt: Long)

    /**
     * Counts every row in the table, not only the one with id 1.
     */
    @Query("SELECT COUNT(*) FROM pregnancy_tracker")
    suspend fun getCount(): Int

    /**
     * Removes every tracker row, while deleteTracker removes only the row with id 1.
     */
    @Query("DELETE FROM pregnancy_tracker")
    suspend fun deleteAll()

    @Query("DELETE FROM pregnancy_tracker WHERE id = 1")
    suspend fun deleteTracker()
}
