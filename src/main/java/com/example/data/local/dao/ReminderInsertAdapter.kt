/*
 * Binds a ReminderEntity into an INSERT OR REPLACE on care_reminders;
 * ReminderDao_Impl.insertReminder uses it.
 */
package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.example.data.local.entity.ReminderEntity

internal class ReminderInsertAdapter() : EntityInsertAdapter<ReminderEntity>() {
  /**
   * nullif turns an id of 0 into NULL, so that entity does not claim key 0. OR REPLACE makes an
   * existing id overwrite its row instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `care_reminders` (`id`,`title`,`target`,`category`,`timeString`,`intervalHours`,`dosage`,`isEnabled`,`isCompletedToday`,`lastTakenTimestamp`,`details`,`emoji`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes 1 to 12 follow the column list in createQuery, and booleans are bound as 1 or 0.
   */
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
  }
}
