/*
 * Declares Room queries over the reminders table: the two Flow queries re-emit whenever the table
 * changes and sort by type, then time, while the suspend writes target one row by id, except
 * resetDailyCompletion, which touches every row.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.example.data.local.entity.ReminderEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminders ORDER BY type ASC, time ASC")
    fun getAllReminders(): Flow<List<ReminderEntity>>

    /**
     * REPLACE overwrites a reminder that has the same key and returns the row id of the stored
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(reminder: ReminderEntity): Long

    @Update
    suspend fun updateReminder(reminder: ReminderEntity)

    @Query("DELETE FROM reminders WHERE id = :id")
    suspend fun deleteReminderById(id: Long)

    @Query("UPDATE reminders SET isCompleted = :isCompleted, completedAt = :timestamp WHERE id = :id")
    suspend fun markCompleted(id: Long, isCompleted: Boolean, timestamp: Long)

    @Query("UPDATE reminders SET isEnabled = :isEnabled WHERE id = :id")
    suspend fun toggleEnabled(id: Long, isEnabled: Boolean)

    /**
     * Clears completion on every reminder, writing 0 as both the flag and the timestamp.
     */
    @Query("UPDATE reminders SET isCompleted = 0, completedAt = 0")
    suspend fun resetDailyCompletion()

    @Query("SELECT COUNT(*) FROM reminders")
    suspend fun getCount(): Int

    @Query("SELECT * FROM reminders WHERE targetPerson = :target ORDER BY type ASC, time ASC")
    fun getRemindersByTarget(target: String): Flow<List<ReminderEntity>>
}
