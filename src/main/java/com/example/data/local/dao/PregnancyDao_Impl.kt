/*
 * Implements PregnancyDao over a RoomDatabase for the pregnancy_tracker table, where reads and
 * field updates all target the row whose id is 1. Writes go through performSuspending as a write
 * transaction. Reads either run once through performSuspending or become a Flow through
 * createFlow, which re-runs the query when pregnancy_tracker changes. Each query prepares a
 * SQLiteStatement on the connection it is given, binds arguments by 1-based position, steps it and
 * closes it in a finally block. The insert adapter built in init is the only path that writes
 * every column, and each update method changes a subset of columns and also sets updatedAt.
 */
package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.data.local.entity.PregnancyTrackerEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The suppressions cover the whole class; the database passed to the constructor is the only
 * shared state and is used by every query below.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PregnancyDao_Impl(
  __db: RoomDatabase,
) : PregnancyDao {
  /**
   * Source of connections for every read and write; performSuspending and createFlow both take it,
   * and createFlow also uses it to watch for table invalidation.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertOrUpdate for every insert; it holds the INSERT text and
   * the mapping from entity fields to placeholders.
   */
  private val __insertAdapterOfPregnancyTrackerEntity: EntityInsertAdapter<PregnancyTrackerEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPregnancyTrackerEntity = object : EntityInsertAdapter<PregnancyTrackerEntity>() {
      // OR REPLACE means an insert whose key already exists overwrites that row, so insertOrUpdate
      // also serves as a full overwrite of the tracker; the 17 placeholders line up one-to-one
      // with the 17 listed columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pregnancy_tracker` (`id`,`motherName`,`babyName`,`babyGender`,`calculationMethod`,`lmpTimestamp`,`estimatedDueDateTimestamp`,`conceptionTimestamp`,`startingWeightKg`,`currentWeightKg`,`targetWeightGainKg`,`bloodType`,`doctorName`,`hospitalName`,`kickCountDailyGoal`,`notes`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are bound 1 through 17 in the same order as the column list, so adding or
      // moving a column means shifting every later index. The id comes from the entity as given,
      // and reads and updates here only see the row with id 1.
      protected override fun bind(statement: SQLiteStatement, entity: PregnancyTrackerEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.motherName)
        statement.bindText(3, entity.babyName)
        statement.bindText(4, entity.babyGender)
        statement.bindText(5, entity.calculationMethod)
        statement.bindLong(6, entity.lmpTimestamp)
        statement.bindLong(7, entity.estimatedDueDateTimestamp)
        statement.bindLong(8, entity.conceptionTimestamp)
        statement.bindDouble(9, entity.startingWeightKg)
        statement.bindDouble(10, entity.currentWeightKg)
        statement.bindDouble(11, entity.targetWeightGainKg)
        statement.bindText(12, entity.bloodType)
        statement.bindText(13, entity.doctorName)
        statement.bindText(14, entity.hospitalName)
        // The entity holds an Int, but SQLite integers are 64-bit, so the value is widened here
        // and narrowed again with toInt() when read.
        statement.bindLong(15, entity.kickCountDailyGoal.toLong())
        statement.bindText(16, entity.notes)
        statement.bindLong(17, entity.updatedAt)
      }
    }
  }

  /**
   * The flags ask for a read-write connection inside a transaction; insertAndReturnId returns the
   * rowid of the written row, for example 1 for an entity whose id is 1.
   */
  public override suspend fun insertOrUpdate(tracker: PregnancyTrackerEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPregnancyTrackerEntity.insertAndReturnId(_connection, tracker)
  }

  /**
   * Emits the row with id 1, or null when there is none, and re-runs the query each time
   * pregnancy_tracker is invalidated, so collectors see inserts, updates and deletes without
   * polling.
   */
  public override fun getPregnancyTracker(): Flow<PregnancyTrackerEntity?> {
    // The id is fixed in the SQL, so a row stored under any other id is never returned; LIMIT 1
    // caps the result at one row.
    val _sql: String = "SELECT * FROM pregnancy_tracker WHERE id = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("pregnancy_tracker")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by column name because SELECT * returns columns in table order,
        // which need not match the constructor order; a missing column throws instead of reading
        // the wrong value.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMotherName: Int = getColumnIndexOrThrow(_stmt, "motherName")
        val _columnIndexOfBabyName: Int = getColumnIndexOrThrow(_stmt, "babyName")
        val _columnIndexOfBabyGender: Int = getColumnIndexOrThrow(_stmt, "babyGender")
        val _columnIndexOfCalculationMethod: Int = getColumnIndexOrThrow(_stmt, "calculationMethod")
        val _columnIndexOfLmpTimestamp: Int = getColumnIndexOrThrow(_stmt, "lmpTimestamp")
        val _columnIndexOfEstimatedDueDateTimestamp: Int = getColumnIndexOrThrow(_stmt, "estimatedDueDateTimestamp")
        val _columnIndexOfConceptionTimestamp: Int = getColumnIndexOrThrow(_stmt, "conceptionTimestamp")
        val _columnIndexOfStartingWeightKg: Int = getColumnIndexOrThrow(_stmt, "startingWeightKg")
        val _columnIndexOfCurrentWeightKg: Int = getColumnIndexOrThrow(_stmt, "currentWeightKg")
        val _columnIndexOfTargetWeightGainKg: Int = getColumnIndexOrThrow(_stmt, "targetWeightGainKg")
        val _columnIndexOfBloodType: Int = getColumnIndexOrThrow(_stmt, "bloodType")
        val _columnIndexOfDoctorName: Int = getColumnIndexOrThrow(_stmt, "doctorName")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfKickCountDailyGoal: Int = getColumnIndexOrThrow(_stmt, "kickCountDailyGoal")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: PregnancyTrackerEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMotherName: String
          _tmpMotherName = _stmt.getText(_columnIndexOfMotherName)
          val _tmpBabyName: String
          _tmpBabyName = _stmt.getText(_columnIndexOfBabyName)
          val _tmpBabyGender: String
          _tmpBabyGender = _stmt.getText(_columnIndexOfBabyGender)
          val _tmpCalculationMethod: String
          _tmpCalculationMethod = _stmt.getText(_columnIndexOfCalculationMethod)
          val _tmpLmpTimestamp: Long
          _tmpLmpTimestamp = _stmt.getLong(_columnIndexOfLmpTimestamp)
          val _tmpEstimatedDueDateTimestamp: Long
          _tmpEstimatedDueDateTimestamp = _stmt.getLong(_columnIndexOfEstimatedDueDateTimestamp)
          val _tmpConceptionTimestamp: Long
          _tmpConceptionTimestamp = _stmt.getLong(_columnIndexOfConceptionTimestamp)
          val _tmpStartingWeightKg: Double
          _tmpStartingWeightKg = _stmt.getDouble(_columnIndexOfStartingWeightKg)
          val _tmpCurrentWeightKg: Double
          _tmpCurrentWeightKg = _stmt.getDouble(_columnIndexOfCurrentWeightKg)
          val _tmpTargetWeightGainKg: Double
          _tmpTargetWeightGainKg = _stmt.getDouble(_columnIndexOfTargetWeightGainKg)
          val _tmpBloodType: String
          _tmpBloodType = _stmt.getText(_columnIndexOfBloodType)
          val _tmpDoctorName: String
          _tmpDoctorName = _stmt.getText(_columnIndexOfDoctorName)
          val _tmpHospitalName: String
          _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          val _tmpKickCountDailyGoal: Int
          // toInt() keeps the low 32 bits, so a stored value above Int.MAX_VALUE would come back
          // wrapped.
          _tmpKickCountDailyGoal = _stmt.getLong(_columnIndexOfKickCountDailyGoal).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Arguments are passed by position, so their order must follow the entity constructor's
          // parameter order.
          _result = PregnancyTrackerEntity(_tmpId,_tmpMotherName,_tmpBabyName,_tmpBabyGender,_tmpCalculationMethod,_tmpLmpTimestamp,_tmpEstimatedDueDateTimestamp,_tmpConceptionTimestamp,_tmpStartingWeightKg,_tmpCurrentWeightKg,_tmpTargetWeightGainKg,_tmpBloodType,_tmpDoctorName,_tmpHospitalName,_tmpKickCountDailyGoal,_tmpNotes,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the same row as getPregnancyTracker just once, on a read-only connection outside a
   * transaction, and returns null when no row has id 1.
   */
  public override suspend fun getPregnancyTrackerOnce(): PregnancyTrackerEntity? {
    val _sql: String = "SELECT * FROM pregnancy_tracker WHERE id = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMotherName: Int = getColumnIndexOrThrow(_stmt, "motherName")
        val _columnIndexOfBabyName: Int = getColumnIndexOrThrow(_stmt, "babyName")
        val _columnIndexOfBabyGender: Int = getColumnIndexOrThrow(_stmt, "babyGender")
        val _columnIndexOfCalculationMethod: Int = getColumnIndexOrThrow(_stmt, "calculationMethod")
        val _columnIndexOfLmpTimestamp: Int = getColumnIndexOrThrow(_stmt, "lmpTimestamp")
        val _columnIndexOfEstimatedDueDateTimestamp: Int = getColumnIndexOrThrow(_stmt, "estimatedDueDateTimestamp")
        val _columnIndexOfConceptionTimestamp: Int = getColumnIndexOrThrow(_stmt, "conceptionTimestamp")
        val _columnIndexOfStartingWeightKg: Int = getColumnIndexOrThrow(_stmt, "startingWeightKg")
        val _columnIndexOfCurrentWeightKg: Int = getColumnIndexOrThrow(_stmt, "currentWeightKg")
        val _columnIndexOfTargetWeightGainKg: Int = getColumnIndexOrThrow(_stmt, "targetWeightGainKg")
        val _columnIndexOfBloodType: Int = getColumnIndexOrThrow(_stmt, "bloodType")
        val _columnIndexOfDoctorName: Int = getColumnIndexOrThrow(_stmt, "doctorName")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfKickCountDailyGoal: Int = getColumnIndexOrThrow(_stmt, "kickCountDailyGoal")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: PregnancyTrackerEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMotherName: String
          _tmpMotherName = _stmt.getText(_columnIndexOfMotherName)
          val _tmpBabyName: String
          _tmpBabyName = _stmt.getText(_columnIndexOfBabyName)
          val _tmpBabyGender: String
          _tmpBabyGender = _stmt.getText(_columnIndexOfBabyGender)
          val _tmpCalculationMethod: String
          _tmpCalculationMethod = _stmt.getText(_columnIndexOfCalculationMethod)
          val _tmpLmpTimestamp: Long
          _tmpLmpTimestamp = _stmt.getLong(_columnIndexOfLmpTimestamp)
          val _tmpEstimatedDueDateTimestamp: Long
          _tmpEstimatedDueDateTimestamp = _stmt.getLong(_columnIndexOfEstimatedDueDateTimestamp)
          val _tmpConceptionTimestamp: Long
          _tmpConceptionTimestamp = _stmt.getLong(_columnIndexOfConceptionTimestamp)
          val _tmpStartingWeightKg: Double
          _tmpStartingWeightKg = _stmt.getDouble(_columnIndexOfStartingWeightKg)
          val _tmpCurrentWeightKg: Double
          _tmpCurrentWeightKg = _stmt.getDouble(_columnIndexOfCurrentWeightKg)
          val _tmpTargetWeightGainKg: Double
          _tmpTargetWeightGainKg = _stmt.getDouble(_columnIndexOfTargetWeightGainKg)
          val _tmpBloodType: String
          _tmpBloodType = _stmt.getText(_columnIndexOfBloodType)
          val _tmpDoctorName: String
          _tmpDoctorName = _stmt.getText(_columnIndexOfDoctorName)
          val _tmpHospitalName: String
          _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          val _tmpKickCountDailyGoal: Int
          _tmpKickCountDailyGoal = _stmt.getLong(_columnIndexOfKickCountDailyGoal).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = PregnancyTrackerEntity(_tmpId,_tmpMotherName,_tmpBabyName,_tmpBabyGender,_tmpCalculationMethod,_tmpLmpTimestamp,_tmpEstimatedDueDateTimestamp,_tmpConceptionTimestamp,_tmpStartingWeightKg,_tmpCurrentWeightKg,_tmpTargetWeightGainKg,_tmpBloodType,_tmpDoctorName,_tmpHospitalName,_tmpKickCountDailyGoal,_tmpNotes,_tmpUpdatedAt)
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
   * Counts every row in the table, not only id 1; COUNT(*) always yields exactly one row, so a
   * fresh table gives 0 through the first branch.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM pregnancy_tracker"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the count, which is read as a Long and narrowed to Int.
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
  }

  /**
   * Writes the four date and method fields plus updatedAt for row 1 in one statement; if no row 1
   * exists, the UPDATE matches nothing and the call still returns normally.
   */
  public override suspend fun updateLmpDates(
    lmp: Long,
    dueDate: Long,
    conception: Long,
    method: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET lmpTimestamp = ?, estimatedDueDateTimestamp = ?, conceptionTimestamp = ?, calculationMethod = ?, updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each index follows the placeholder order in the SQL: lmp, dueDate, conception, method,
      // then updatedAt.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, lmp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dueDate)
      _argIndex = 3
      _stmt.bindLong(_argIndex, conception)
      _argIndex = 4
      _stmt.bindText(_argIndex, method)
      _argIndex = 5
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Stores the given due date and LMP and always sets calculationMethod to the literal 'DUE_DATE';
   * the binding order is dueDate, lmp, updatedAt, which follows the SQL rather than the parameter
   * names.
   */
  public override suspend fun updateCustomDueDate(
    dueDate: Long,
    lmp: Long,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET estimatedDueDateTimestamp = ?, lmpTimestamp = ?, calculationMethod = 'DUE_DATE', updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, dueDate)
      _argIndex = 2
      _stmt.bindLong(_argIndex, lmp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only the baby's name and gender on row 1; every other column keeps its value.
   */
  public override suspend fun updateBabyInfo(
    babyName: String,
    babyGender: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET babyName = ?, babyGender = ?, updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, babyName)
      _argIndex = 2
      _stmt.bindText(_argIndex, babyGender)
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only currentWeightKg, so startingWeightKg and targetWeightGainKg keep whatever values
   * the last full insert wrote.
   */
  public override suspend fun updateWeight(currentWeight: Double, updatedAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET currentWeightKg = ?, updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, currentWeight)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets doctor and hospital together in one statement, so one cannot be changed without passing
   * the other.
   */
  public override suspend fun updateMedicalDetails(
    doctor: String,
    hospital: String,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET doctorName = ?, hospitalName = ?, updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, doctor)
      _argIndex = 2
      _stmt.bindText(_argIndex, hospital)
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the notes text as a whole rather than appending to it.
   */
  public override suspend fun updateNotes(notes: String, updatedAt: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pregnancy_tracker SET notes = ?, updatedAt = ? WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, notes)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes only row 1; rows stored under other ids remain and are still counted by getCount.
   */
  public override suspend fun deleteTracker(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM pregnancy_tracker WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table whatever the ids; like deleteTracker it invalidates pregnancy_tracker, so an
   * active getPregnancyTracker flow re-queries and emits null.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM pregnancy_tracker"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column here maps directly to a Long, Double or text
     * value with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
