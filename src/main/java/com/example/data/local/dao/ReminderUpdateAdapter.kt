/*
 * Binds a ReminderEntity into an UPDATE of its care_reminders row; ReminderDao_Impl.updateReminder
 * uses it. Every column is rewritten, not only the ones that changed.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.example.data.local.entity.ReminderEntity

internal class ReminderUpdateAdapter() : EntityDeleteOrUpdateAdapter<ReminderEntity>() {
  /**
   * OR ABORT means a constraint failure stops this statement, undoes its changes and throws. id is
   * set to the same value that the WHERE clause matches.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `care_reminders` SET `id` = ?,`title` = ?,`target` = ?,`category` = ?,`timeString` = ?,`intervalHours` = ?,`dosage` = ?,`isEnabled` = ?,`isCompletedToday` = ?,`lastTakenTimestamp` = ?,`details` = ?,`emoji` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ReminderEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.target)
    statement.bindText(4, entity.category)
    statement.bindText(5, entity.timeString)
    statement.bindLong(6, entity.intervalHours.toLong())
    statement.bindText(7, entity.dosage)
    val _tmp: Int = if (entity.isEnabled) 1 else 0
    statement.bindLong(8, _tmp.toLong())
    val _tmp_1: Int = if (entity.isCompletedToday) 1 else 0
    statement.bindLong(9, _tmp_1.toLong())
    statement.bindLong(10, entity.lastTakenTimestamp)
    statement.bindText(11, entity.details)
    statement.bindText(12, entity.emoji)
    // Index 13 fills the WHERE clause; binding entity.id again means the row is found by its own
    // key.
    statement.bindLong(13, entity.id)
  }
}
