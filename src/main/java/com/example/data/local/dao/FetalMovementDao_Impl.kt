/*
 * Stores and reads fetal movement sessions in the fetal_movements table through Room. Inserts,
 * updates and deletes of whole entities go through three statement adapters that init builds once,
 * and each write runs in performSuspending as a non-read-only call inside a transaction. Reads
 * either return a Flow from createFlow, which re-runs its SELECT after every change to
 * fetal_movements, or run once as a read-only suspend query. Every row-returning query passes each
 * result row to the private converter, which finds columns by name, so the column order of SELECT
 * * does not matter. Each adapter must bind its values in the same order as the column list in its
 * SQL.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.FetalMovementEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The DAO's queries sort and filter on a timestamp column that fetal_movements does not have; the
 * row's save time, date, stands in for it.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FetalMovementDao_Impl(
  __db: RoomDatabase,
) : FetalMovementDao {
  private val __db: RoomDatabase

  /**
   * One insert adapter serves every insertMovement call; the adapter binds a fresh entity each
   * time.
   */
  private val __insertAdapterOfFetalMovementEntity: EntityInsertAdapter<FetalMovementEntity>

  private val __deleteAdapterOfFetalMovementEntity: EntityDeleteOrUpdateAdapter<FetalMovementEntity>

  private val __updateAdapterOfFetalMovementEntity: EntityDeleteOrUpdateAdapter<FetalMovementEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfFetalMovementEntity = object : EntityInsertAdapter<FetalMovementEntity>() {
      // nullif sends an id of 0 as NULL, so the row is stored without a caller-chosen key. Any
      // other id replaces the row that has it: an entity with id 5 overwrites row 5 instead of
      // failing on the key conflict.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `fetal_movements` (`id`,`count`,`durationSeconds`,`startTime`,`endTime`,`method`,`isNormalDuration`,`note`,`kickTimestampsJson`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 10 follow the INSERT column list; moving a column in one but not the other
      // writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: FetalMovementEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.count.toLong())
        statement.bindLong(3, entity.durationSeconds)
        statement.bindLong(4, entity.startTime)
        statement.bindLong(5, entity.endTime)
        statement.bindText(6, entity.method)
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp: Int = if (entity.isNormalDuration) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpNote: String? = entity.note
        // note is the only nullable field; a null note is stored as SQL NULL, which the converter
        // turns back into null.
        if (_tmpNote == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote)
        }
        statement.bindText(9, entity.kickTimestampsJson)
        statement.bindLong(10, entity.date)
      }
    }
    this.__deleteAdapterOfFetalMovementEntity = object : EntityDeleteOrUpdateAdapter<FetalMovementEntity>() {
      // Matches on id alone, so the other fields of the passed entity play no part; an id that
      // matches no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `fetal_movements` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FetalMovementEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfFetalMovementEntity = object : EntityDeleteOrUpdateAdapter<FetalMovementEntity>() {
      // Every column, id included, is set from the entity, and the row is matched on that same id.
      // If no row has the id, nothing changes. OR ABORT undoes only this statement on a constraint
      // error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `fetal_movements` SET `id` = ?,`count` = ?,`durationSeconds` = ?,`startTime` = ?,`endTime` = ?,`method` = ?,`isNormalDuration` = ?,`note` = ?,`kickTimestampsJson` = ?,`date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FetalMovementEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.count.toLong())
        statement.bindLong(3, entity.durationSeconds)
        statement.bindLong(4, entity.startTime)
        statement.bindLong(5, entity.endTime)
        statement.bindText(6, entity.method)
        val _tmp: Int = if (entity.isNormalDuration) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpNote: String? = entity.note
        if (_tmpNote == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNote)
        }
        statement.bindText(9, entity.kickTimestampsJson)
        statement.bindLong(10, entity.date)
        // Placeholder 11 is the WHERE id and takes the same value as placeholder 1, so an update
        // cannot move a row to another id.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the written row; for an entity with id 0 this is the newly assigned key.
   */
  public override suspend fun insertMovement(movement: FetalMovementEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFetalMovementEntity.insertAndReturnId(_connection, movement)
  }

  /**
   * The row count from handle is dropped, so the caller cannot tell whether any row matched the
   * id.
   */
  public override suspend fun updateMovement(movement: FetalMovementEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfFetalMovementEntity.handle(_connection, movement)
  }

  public override suspend fun deleteMovement(movement: FetalMovementEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFetalMovementEntity.handle(_connection, movement)
  }

  /**
   * Newest date first; a new list is emitted each time fetal_movements changes.
   */
  public override fun getAllMovements(): Flow<List<FetalMovementEntity>> {
    val _sql: String = "SELECT * FROM fetal_movements ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("fetal_movements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<FetalMovementEntity> = mutableListOf()
        // step returns false after the last row, so an empty table gives an empty list, not null.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityFetalMovementEntity(_stmt))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when the converter throws on a missing
        // column.
        _stmt.close()
      }
    }
  }

  public override fun getMovementsForDateRange(startOfDay: Long, endOfDay: Long): Flow<List<FetalMovementEntity>> {
    // BETWEEN includes both ends: with startOfDay 1000 and endOfDay 1999, rows dated 1000 and 1999
    // are both returned. Rows come oldest first, the reverse of getAllMovements.
    val _sql: String = "SELECT * FROM fetal_movements WHERE date BETWEEN ? AND ? ORDER BY date ASC"
    return createFlow(__db, false, arrayOf("fetal_movements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startOfDay)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endOfDay)
        val _result: MutableList<FetalMovementEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityFetalMovementEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getMovementsByMethod(method: String): Flow<List<FetalMovementEntity>> {
    // Only rows whose method equals the argument are returned, newest date first.
    val _sql: String = "SELECT * FROM fetal_movements WHERE method = ? ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("fetal_movements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, method)
        val _result: MutableList<FetalMovementEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityFetalMovementEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLatestMovement(): Flow<FetalMovementEntity?> {
    // LIMIT 1 keeps only the largest date; the Flow emits null while the table is empty.
    val _sql: String = "SELECT * FROM fetal_movements ORDER BY date DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("fetal_movements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: FetalMovementEntity?
        if (_stmt.step()) {
          _result = __entityStatementConverter_comExampleDataLocalEntityFetalMovementEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * DELETE yields no rows, so a single step runs it; an unknown id changes nothing and raises no
   * error.
   */
  public override suspend fun deleteMovementById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM fetal_movements WHERE id = ?"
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
   * Removes every row with one statement inside the write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM fetal_movements"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs once, read-only and outside a transaction. COUNT(*) always yields one row, so the 0
   * branch is only a fallback; the Long result is narrowed to Int.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM fetal_movements"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds an entity from the statement's current row. It looks up each column index by name on
   * every call, once per row, and getColumnIndexOrThrow throws if a column is absent from the
   * result.
   */
  private fun __entityStatementConverter_comExampleDataLocalEntityFetalMovementEntity(statement: SQLiteStatement): FetalMovementEntity {
    val _entity: FetalMovementEntity
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfCount: Int = getColumnIndexOrThrow(statement, "count")
    val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(statement, "durationSeconds")
    val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(statement, "startTime")
    val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(statement, "endTime")
    val _columnIndexOfMethod: Int = getColumnIndexOrThrow(statement, "method")
    val _columnIndexOfIsNormalDuration: Int = getColumnIndexOrThrow(statement, "isNormalDuration")
    val _columnIndexOfNote: Int = getColumnIndexOrThrow(statement, "note")
    val _columnIndexOfKickTimestampsJson: Int = getColumnIndexOrThrow(statement, "kickTimestampsJson")
    val _columnIndexOfDate: Int = getColumnIndexOrThrow(statement, "date")
    val _tmpId: Long
    _tmpId = statement.getLong(_columnIndexOfId)
    val _tmpCount: Int
    // count was written from an Int, so toInt gives back the stored value.
    _tmpCount = statement.getLong(_columnIndexOfCount).toInt()
    val _tmpDurationSeconds: Long
    _tmpDurationSeconds = statement.getLong(_columnIndexOfDurationSeconds)
    val _tmpStartTime: Long
    _tmpStartTime = statement.getLong(_columnIndexOfStartTime)
    val _tmpEndTime: Long
    _tmpEndTime = statement.getLong(_columnIndexOfEndTime)
    val _tmpMethod: String
    _tmpMethod = statement.getText(_columnIndexOfMethod)
    val _tmpIsNormalDuration: Boolean
    val _tmp: Int
    _tmp = statement.getLong(_columnIndexOfIsNormalDuration).toInt()
    // Any nonzero value reads as true, not only 1.
    _tmpIsNormalDuration = _tmp != 0
    val _tmpNote: String?
    if (statement.isNull(_columnIndexOfNote)) {
      _tmpNote = null
    } else {
      _tmpNote = statement.getText(_columnIndexOfNote)
    }
    val _tmpKickTimestampsJson: String
    _tmpKickTimestampsJson = statement.getText(_columnIndexOfKickTimestampsJson)
    val _tmpDate: Long
    _tmpDate = statement.getLong(_columnIndexOfDate)
    // The arguments are positional and must follow the entity constructor's parameter order.
    _entity = FetalMovementEntity(_tmpId,_tmpCount,_tmpDurationSeconds,_tmpStartTime,_tmpEndTime,_tmpMethod,_tmpIsNormalDuration,_tmpNote,_tmpKickTimestampsJson,_tmpDate)
    return _entity
  }

  public companion object {
    /**
     * Empty, because every field is bound and read as an SQLite integer or text, with the boolean
     * converted inline, so no TypeConverter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
