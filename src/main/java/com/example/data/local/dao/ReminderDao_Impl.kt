/*
 * Implements ReminderDao over the care_reminders table through a RoomDatabase. The two list
 * queries return Flows that run again whenever that table changes. The count and every write are
 * suspending calls run through performSuspending. Writes use a writable connection inside a
 * transaction, while the count uses a read-only connection with none. Whole-entity insert and
 * update go through the two adapters built once in init, which bind all twelve columns. The list
 * queries map each result row back into a ReminderEntity by column name, and every prepared
 * statement is closed in a finally block.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.data.local.entity.ReminderEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
class ReminderDao_Impl(
  __db: RoomDatabase,
) : ReminderDao {
  /**
   * Every method borrows its connection from this database, and the Flow queries also listen on it
   * for changes to care_reminders.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused for every insert; it supplies the INSERT OR REPLACE text and binds all
   * twelve fields.
   */
  private val __insertAdapterOfReminderEntity: EntityInsertAdapter<ReminderEntity>

  /**
   * Built once and reused for every whole-row update, which finds the row by the entity's id.
   */
  private val __updateAdapterOfReminderEntity: EntityDeleteOrUpdateAdapter<ReminderEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfReminderEntity = ReminderInsertAdapter()
    this.__updateAdapterOfReminderEntity = ReminderUpdateAdapter()
  }

  /**
   * Runs in a write transaction and returns the row id SQLite reports for the inserted row; an
   * entity whose id matches an existing row replaces that row instead of failing.
   */
  public override suspend fun insertReminder(reminder: ReminderEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReminderEntity.insertAndReturnId(_connection, reminder)
  }

  /**
   * Rewrites every column of the row whose id equals reminder.id. The changed-row count from
   * handle is discarded, so an id with no row finishes quietly with nothing updated.
   */
  public override suspend fun updateReminder(reminder: ReminderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfReminderEntity.handle(_connection, reminder)
  }

  public override fun getAllReminders(): Flow<List<ReminderEntity>> {
    // timeString sorts as text, so zero-padded times follow clock order ("09:30" before "10:00"),
    // while an unpadded "9:30" would sort after "10:00".
    val _sql: String = "SELECT * FROM care_reminders ORDER BY timeString ASC"
    // The block runs on first collection and again each time care_reminders is reported changed,
    // emitting a fresh list each time; false means no transaction wraps the read.
    return createFlow(__db, false, arrayOf("care_reminders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even when a column lookup or a row read throws.
      try {
        // Indexes are looked up by name once per run, before the loop, and the lookup throws if
        // the result has no column of that name.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTimeString: Int = getColumnIndexOrThrow(_stmt, "timeString")
        val _columnIndexOfIntervalHours: Int = getColumnIndexOrThrow(_stmt, "intervalHours")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsCompletedToday: Int = getColumnIndexOrThrow(_stmt, "isCompletedToday")
        val _columnIndexOfLastTakenTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastTakenTimestamp")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
        val _result: MutableList<ReminderEntity> = mutableListOf()
        // Each step moves to the next row; with no rows the loop never runs and an empty list is
        // emitted.
        while (_stmt.step()) {
          val _item: ReminderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTarget: String
          _tmpTarget = _stmt.getText(_columnIndexOfTarget)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTimeString: String
          _tmpTimeString = _stmt.getText(_columnIndexOfTimeString)
          val _tmpIntervalHours: Int
          // SQLite integers are read as Long and narrowed with toInt, which keeps only the low 32
          // bits.
          _tmpIntervalHours = _stmt.getLong(_columnIndexOfIntervalHours).toInt()
          val _tmpDosage: String
          _tmpDosage = _stmt.getText(_columnIndexOfDosage)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          // Booleans are stored as integers: any nonzero value, not only 1, reads as true, and 0
          // reads as false.
          _tmpIsEnabled = _tmp != 0
          val _tmpIsCompletedToday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompletedToday).toInt()
          _tmpIsCompletedToday = _tmp_1 != 0
          val _tmpLastTakenTimestamp: Long
          _tmpLastTakenTimestamp = _stmt.getLong(_columnIndexOfLastTakenTimestamp)
          val _tmpDetails: String
          _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          // Arguments are passed by position, so their order must match ReminderEntity's
          // constructor parameters.
          _item = ReminderEntity(_tmpId,_tmpTitle,_tmpTarget,_tmpCategory,_tmpTimeString,_tmpIntervalHours,_tmpDosage,_tmpIsEnabled,_tmpIsCompletedToday,_tmpLastTakenTimestamp,_tmpDetails,_tmpEmoji)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRemindersByTarget(target: String): Flow<List<ReminderEntity>> {
    val _sql: String = "SELECT * FROM care_reminders WHERE target = ? ORDER BY timeString ASC"
    return createFlow(__db, false, arrayOf("care_reminders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is at index 1, because SQLite placeholder indexes start at 1;
        // target is bound as text, not spliced into the SQL.
        _stmt.bindText(_argIndex, target)
        // The row mapping below repeats the one in getAllReminders, so a change to one must also
        // be made to the other.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTimeString: Int = getColumnIndexOrThrow(_stmt, "timeString")
        val _columnIndexOfIntervalHours: Int = getColumnIndexOrThrow(_stmt, "intervalHours")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsCompletedToday: Int = getColumnIndexOrThrow(_stmt, "isCompletedToday")
        val _columnIndexOfLastTakenTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastTakenTimestamp")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
        val _result: MutableList<ReminderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReminderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTarget: String
          _tmpTarget = _stmt.getText(_columnIndexOfTarget)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTimeString: String
          _tmpTimeString = _stmt.getText(_columnIndexOfTimeString)
          val _tmpIntervalHours: Int
          _tmpIntervalHours = _stmt.getLong(_columnIndexOfIntervalHours).toInt()
          val _tmpDosage: String
          _tmpDosage = _stmt.getText(_columnIndexOfDosage)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          val _tmpIsCompletedToday: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompletedToday).toInt()
          _tmpIsCompletedToday = _tmp_1 != 0
          val _tmpLastTakenTimestamp: Long
          _tmpLastTakenTimestamp = _stmt.getLong(_columnIndexOfLastTakenTimestamp)
          val _tmpDetails: String
          _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          val _tmpEmoji: String
          _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          _item = ReminderEntity(_tmpId,_tmpTitle,_tmpTarget,_tmpCategory,_tmpTimeString,_tmpIntervalHours,_tmpDosage,_tmpIsEnabled,_tmpIsCompletedToday,_tmpLastTakenTimestamp,_tmpDetails,_tmpEmoji)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses a read-only connection with no transaction, unlike the write methods below.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM care_reminders"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) gives one row even for an empty table, with the value 0; the else branch returns
      // 0 if no row comes back at all.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds the flag as 1 or 0, then the id. An id with no matching row changes nothing and raises
   * no error.
   */
  public override suspend fun toggleEnabled(id: Long, isEnabled: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE care_reminders SET isEnabled = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isEnabled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the completion flag and lastTakenTimestamp in one statement, so both change together.
   * Values are bound in placeholder order: flag, timestamp, id.
   */
  public override suspend fun markCompleted(
    id: Long,
    isCompleted: Boolean,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE care_reminders SET isCompletedToday = ?, lastTakenTimestamp = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Int = if (isCompleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * With no WHERE clause, this clears isCompletedToday on every row and leaves lastTakenTimestamp
   * as it is.
   */
  public override suspend fun resetDailyCompletion(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE care_reminders SET isCompletedToday = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes rows whose id matches; an id with no row deletes nothing and raises no error.
   */
  public override suspend fun deleteReminderById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM care_reminders WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty, because every field is read and bound directly as an integer or text column with no
     * converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
