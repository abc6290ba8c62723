/*
 * Implements MedicalRecordDao by running SQL against the medical_records table of the given
 * RoomDatabase. Two statement adapters are built once in init and fix the insert and update SQL
 * together with the order in which entity fields are bound. The suspend writes run those adapters,
 * or their own prepared UPDATE, through performSuspending. getRecordsByType returns a Flow that
 * reruns its query whenever medical_records is invalidated. Each query prepares a statement, binds
 * arguments by 1-based index, steps it and closes it in finally. isCompleted is stored as the
 * integer 1 or 0 and read back as nonzero-means-true.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.MedicalRecordEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class MedicalRecordDao_Impl(
  __db: RoomDatabase,
) : MedicalRecordDao {
  private val __db: RoomDatabase

  /**
   * Because the statement is INSERT OR REPLACE, a record whose id matches an existing row replaces
   * that row instead of failing.
   */
  private val __insertAdapterOfMedicalRecordEntity: EntityInsertAdapter<MedicalRecordEntity>

  private val __updateAdapterOfMedicalRecordEntity: EntityDeleteOrUpdateAdapter<MedicalRecordEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMedicalRecordEntity = object : EntityInsertAdapter<MedicalRecordEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, which leaves the key for the database to fill in;
      // any other id, such as 5, is written as given and replaces row 5 if it exists.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `medical_records` (`id`,`title`,`subtitle`,`type`,`scheduledWeekOrPeriod`,`isCompleted`,`resultSummary`,`doctorNote`,`recordedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Positions 1 to 9 must follow the column list in createQuery exactly, because a shifted
      // index would store a field in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: MedicalRecordEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.subtitle)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.scheduledWeekOrPeriod)
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        val _tmp: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.resultSummary)
        statement.bindText(8, entity.doctorNote)
        statement.bindText(9, entity.recordedDate)
      }
    }
    // The UPDATE OR ABORT adapter stops the statement on a constraint failure. If no row has the
    // entity's id, nothing changes and no row is inserted.
    this.__updateAdapterOfMedicalRecordEntity = object : EntityDeleteOrUpdateAdapter<MedicalRecordEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `medical_records` SET `id` = ?,`title` = ?,`subtitle` = ?,`type` = ?,`scheduledWeekOrPeriod` = ?,`isCompleted` = ?,`resultSummary` = ?,`doctorNote` = ?,`recordedDate` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MedicalRecordEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.subtitle)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.scheduledWeekOrPeriod)
        val _tmp: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.resultSummary)
        statement.bindText(8, entity.doctorNote)
        statement.bindText(9, entity.recordedDate)
        // Parameter 10 fills the WHERE clause with the same id that parameter 1 writes, so the row
        // is found by its id and keeps that id.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id that insertAndReturnId reports for
   * the inserted or replacing row.
   */
  public override suspend fun insertRecord(record: MedicalRecordEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicalRecordEntity.insertAndReturnId(_connection, record)
  }

  /**
   * Every record goes through the same INSERT OR REPLACE within one transaction.
   */
  public override suspend fun insertAll(records: List<MedicalRecordEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicalRecordEntity.insert(_connection, records)
  }

  /**
   * Unlike insertRecord, this never creates a row, so a record that was never inserted stays
   * absent.
   */
  public override suspend fun updateRecord(record: MedicalRecordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMedicalRecordEntity.handle(_connection, record)
  }

  /**
   * The Flow depends on medical_records, so any write to that table makes it query again and emit
   * a new list. It emits an empty list when no row has the given type.
   */
  public override fun getRecordsByType(type: String): Flow<List<MedicalRecordEntity>> {
    val _sql: String = "SELECT * FROM medical_records WHERE type = ? ORDER BY id ASC"
    return createFlow(__db, false, arrayOf("medical_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        // Each column index is looked up by name once before the loop, and the lookup throws if
        // the column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScheduledWeekOrPeriod: Int = getColumnIndexOrThrow(_stmt, "scheduledWeekOrPeriod")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfResultSummary: Int = getColumnIndexOrThrow(_stmt, "resultSummary")
        val _columnIndexOfDoctorNote: Int = getColumnIndexOrThrow(_stmt, "doctorNote")
        val _columnIndexOfRecordedDate: Int = getColumnIndexOrThrow(_stmt, "recordedDate")
        val _result: MutableList<MedicalRecordEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: MedicalRecordEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpScheduledWeekOrPeriod: String
          _tmpScheduledWeekOrPeriod = _stmt.getText(_columnIndexOfScheduledWeekOrPeriod)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          // Any nonzero stored value reads as true, for example 1 becomes true and 0 becomes
          // false.
          _tmpIsCompleted = _tmp != 0
          val _tmpResultSummary: String
          _tmpResultSummary = _stmt.getText(_columnIndexOfResultSummary)
          val _tmpDoctorNote: String
          _tmpDoctorNote = _stmt.getText(_columnIndexOfDoctorNote)
          val _tmpRecordedDate: String
          _tmpRecordedDate = _stmt.getText(_columnIndexOfRecordedDate)
          // The constructor arguments are positional, so their order must match the entity's
          // parameter order.
          _item = MedicalRecordEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpType,_tmpScheduledWeekOrPeriod,_tmpIsCompleted,_tmpResultSummary,_tmpDoctorNote,_tmpRecordedDate)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when binding or mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getCountByType(type: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM medical_records WHERE type = ?"
    // Runs as a read-only call without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _result: Int
        // COUNT(*) yields one row even when nothing matches, so the else branch returning 0 acts
        // only as a fallback.
        if (_stmt.step()) {
          // Column 0 holds the count. Converting it with toInt would truncate a count beyond the
          // Int range.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun toggleCompleted(id: Long, isCompleted: Boolean) {
    val _sql: String = "UPDATE medical_records SET isCompleted = ? WHERE id = ?"
    // Writes only isCompleted. An unknown id matches no row and raises no error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isCompleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // The index is moved to 2 by hand so the id fills the second placeholder.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun resetAllMedicalRecords() {
    // With no WHERE clause, this clears completion and empties resultSummary, doctorNote and
    // recordedDate on every row, while title, subtitle, type and scheduledWeekOrPeriod are left as
    // they were.
    val _sql: String = "UPDATE medical_records SET isCompleted = 0, resultSummary = '', doctorNote = '', recordedDate = ''"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are listed, since every column maps to a Long, String or Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
