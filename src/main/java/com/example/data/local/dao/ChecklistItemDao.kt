/*
 * Declares Room queries over the checklist_items table, where each row belongs to a group named by
 * its itemType string. Reads for one group come back as a Flow that emits again after writes to
 * the table, while counts and edits are one-shot suspend calls.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.local.entity.ChecklistItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChecklistItemDao {
    /**
     * Rows within one type come back ordered by id ascending; another type's rows never appear.
     */
    @Query("SELECT * FROM checklist_items WHERE itemType = :type ORDER BY id ASC")
    fun getItemsByType(type: String): Flow<List<ChecklistItemEntity>>

    @Query("SELECT COUNT(*) FROM checklist_items WHERE itemType = :type")
    suspend fun getCountByType(type: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: ChecklistItemEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<ChecklistItemEntity>)

    @Update
    suspend fun updateItem(item: ChecklistItemEntity)

    @Delete
    suspend fun deleteItem(item: ChecklistItemEntity)

    /**
     * Writes the given isChecked value rather than flipping the stored one, so the caller decides
     * the new state; an id with no row changes nothing.
     */
    @Query("UPDATE checklist_items SET isChecked = :isChecked WHERE id = :id")
    suspend fun toggleItem(id: Long, isChecked: Boolean)

    /**
     * Clears the check mark on every row of every itemType, not only one group.
     */
    @Query("UPDATE checklist_items SET isChecked = 0")
    suspend fun uncheckAllItems()

    @Query("DELETE FROM checklist_items WHERE id = :id")
    suspend fun deleteItemById(id: Long)
}
