/*
 * Implements FeedingLogDao for the feeding_logs table on Room's connection API. Inserts go through
 * one adapter, built in init, that binds six fields by position. Writes run in a writable
 * transaction and the count runs read-only. Two Flows watch the same table, one for the full list
 * newest first and one for only the latest row, so any insert or delete re-emits both.
 */
package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.FeedingLogEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FeedingLogDao_Impl(
  __db: RoomDatabase,
) : FeedingLogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFeedingLogEntity: EntityInsertAdapter<FeedingLogEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfFeedingLogEntity = object : EntityInsertAdapter<FeedingLogEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so the table assigns the key. OR REPLACE lets an
      // existing nonzero id overwrite its row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `feeding_logs` (`id`,`sideOrType`,`durationMinutes`,`amountMl`,`timestamp`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FeedingLogEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.sideOrType)
        // Both durationMinutes and amountMl are always bound as numbers, so a log that uses only
        // one of them stores whatever the entity holds for the other, not NULL.
        statement.bindLong(3, entity.durationMinutes.toLong())
        statement.bindLong(4, entity.amountMl.toLong())
        statement.bindLong(5, entity.timestamp)
        statement.bindText(6, entity.note)
      }
    }
  }

  /**
   * Returns the inserted row id, the newly assigned key when the log's id was 0.
   */
  public override suspend fun insertLog(log: FeedingLogEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFeedingLogEntity.insertAndReturnId(_connection, log)
  }

  public override fun getAllLogs(): Flow<List<FeedingLogEntity>> {
    // Newest timestamp first; the order among equal timestamps is not fixed.
    val _sql: String = "SELECT * FROM feeding_logs ORDER BY timestamp DESC"
    // Watches feeding_logs, so every insert or delete emits a freshly read list.
    return createFlow(__db, false, arrayOf("feeding_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSideOrType: Int = getColumnIndexOrThrow(_stmt, "sideOrType")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfAmountMl: Int = getColumnIndexOrThrow(_stmt, "amountMl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<FeedingLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FeedingLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSideOrType: String
          _tmpSideOrType = _stmt.getText(_columnIndexOfSideOrType)
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpAmountMl: Int
          _tmpAmountMl = _stmt.getLong(_columnIndexOfAmountMl).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          _item = FeedingLogEntity(_tmpId,_tmpSideOrType,_tmpDurationMinutes,_tmpAmountMl,_tmpTimestamp,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLatestLog(): Flow<FeedingLogEntity?> {
    // LIMIT 1 on the same descending order yields the single most recent log; on tied timestamps
    // it picks any one of them.
    val _sql: String = "SELECT * FROM feeding_logs ORDER BY timestamp DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("feeding_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSideOrType: Int = getColumnIndexOrThrow(_stmt, "sideOrType")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfAmountMl: Int = getColumnIndexOrThrow(_stmt, "amountMl")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        // Stays null when step finds no row, so an empty table emits null instead of throwing.
        val _result: FeedingLogEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSideOrType: String
          _tmpSideOrType = _stmt.getText(_columnIndexOfSideOrType)
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpAmountMl: Int
          _tmpAmountMl = _stmt.getLong(_columnIndexOfAmountMl).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          _result = FeedingLogEntity(_tmpId,_tmpSideOrType,_tmpDurationMinutes,_tmpAmountMl,_tmpTimestamp,_tmpNote)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLogById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM feeding_logs WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * After this runs, getLatestLog emits null and getAllLogs emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM feeding_logs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Read-only and outside a transaction, unlike the writes.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM feeding_logs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        // COUNT(*) returns one row even for an empty table, giving 0.
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to a Long, Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
