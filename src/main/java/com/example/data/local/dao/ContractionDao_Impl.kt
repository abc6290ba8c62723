/*
 * Implements ContractionDao for the contraction_logs table on Room's connection API. One insert
 * adapter, built in init, binds a ContractionEntity's seven fields by position. Suspend writes run
 * in a writable transaction via performSuspending. getAllContractions returns a Flow that re-reads
 * the table, newest start first, after every change to it. Rows are removed either singly by id or
 * all at once, and each hand-written statement is closed in a finally block.
 */
package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.ContractionEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ContractionDao_Impl(
  __db: RoomDatabase,
) : ContractionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfContractionEntity: EntityInsertAdapter<ContractionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfContractionEntity = object : EntityInsertAdapter<ContractionEntity>() {
      // nullif(?, 0) lets an id of 0 take a table-assigned key. OR REPLACE makes an existing
      // nonzero id overwrite that row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `contraction_logs` (`id`,`startTimestamp`,`endTimestamp`,`durationSeconds`,`intervalSeconds`,`intensity`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContractionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.startTimestamp)
        statement.bindLong(3, entity.endTimestamp)
        // Int durations and intervals are widened to Long for binding and narrowed back with toInt
        // when read.
        statement.bindLong(4, entity.durationSeconds.toLong())
        statement.bindLong(5, entity.intervalSeconds.toLong())
        statement.bindText(6, entity.intensity)
        statement.bindText(7, entity.note)
      }
    }
  }

  /**
   * Returns the inserted row id, which is the new key when the entity's id was 0.
   */
  public override suspend fun insertContraction(contraction: ContractionEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContractionEntity.insertAndReturnId(_connection, contraction)
  }

  public override fun getAllContractions(): Flow<List<ContractionEntity>> {
    // Newest start first; rows with the same startTimestamp come back in no guaranteed order.
    val _sql: String = "SELECT * FROM contraction_logs ORDER BY startTimestamp DESC"
    // Re-runs after any write to contraction_logs. After clearAllContractions it emits an empty
    // list.
    return createFlow(__db, false, arrayOf("contraction_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfIntervalSeconds: Int = getColumnIndexOrThrow(_stmt, "intervalSeconds")
        val _columnIndexOfIntensity: Int = getColumnIndexOrThrow(_stmt, "intensity")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<ContractionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContractionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          val _tmpEndTimestamp: Long
          _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
          val _tmpDurationSeconds: Int
          // toInt keeps the low 32 bits, so values written from the Int fields read back
          // unchanged.
          _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
          val _tmpIntervalSeconds: Int
          _tmpIntervalSeconds = _stmt.getLong(_columnIndexOfIntervalSeconds).toInt()
          val _tmpIntensity: String
          _tmpIntensity = _stmt.getText(_columnIndexOfIntensity)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          _item = ContractionEntity(_tmpId,_tmpStartTimestamp,_tmpEndTimestamp,_tmpDurationSeconds,_tmpIntervalSeconds,_tmpIntensity,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id with no matching row deletes nothing.
   */
  public override suspend fun deleteContraction(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM contraction_logs WHERE id = ?"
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
   * Has no filter, so it removes every contraction row.
   */
  public override suspend fun clearAllContractions(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM contraction_logs"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column is a Long, Int or String bound directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
