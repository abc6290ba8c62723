/*
 * Stores mood entries in the mood_entries table through Room, using an insert adapter and a delete
 * adapter that init builds once. The class has no update statement, so insertMood with the nonzero
 * id of an existing row overwrites that row through INSERT OR REPLACE. Writes run in
 * performSuspending inside a transaction, and both reads are Flows that re-run after each change
 * to mood_entries. Each read maps its rows inline and finds the column indices by name once,
 * before stepping through the rows.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.MoodEntryEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MoodEntryDao_Impl(
  __db: RoomDatabase,
) : MoodEntryDao {
  private val __db: RoomDatabase

  /**
   * Shared by every insertMood call.
   */
  private val __insertAdapterOfMoodEntryEntity: EntityInsertAdapter<MoodEntryEntity>

  private val __deleteAdapterOfMoodEntryEntity: EntityDeleteOrUpdateAdapter<MoodEntryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMoodEntryEntity = object : EntityInsertAdapter<MoodEntryEntity>() {
      // nullif turns an id of 0 into NULL, so the row is stored without a caller-chosen key. An
      // existing nonzero id, say 3, replaces row 3, the only way this class changes a stored
      // entry.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `mood_entries` (`id`,`moodEmoji`,`moodTitle`,`note`,`symptoms`,`pregnancyWeek`,`dateString`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Every text field, note included, is bound with bindText and is never NULL. pregnancyWeek
      // is widened to Long for binding.
      protected override fun bind(statement: SQLiteStatement, entity: MoodEntryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.moodEmoji)
        statement.bindText(3, entity.moodTitle)
        statement.bindText(4, entity.note)
        statement.bindText(5, entity.symptoms)
        statement.bindLong(6, entity.pregnancyWeek.toLong())
        statement.bindText(7, entity.dateString)
        statement.bindLong(8, entity.timestamp)
      }
    }
    this.__deleteAdapterOfMoodEntryEntity = object : EntityDeleteOrUpdateAdapter<MoodEntryEntity>() {
      // Deletes by id only; an unknown id removes nothing.
      protected override fun createQuery(): String = "DELETE FROM `mood_entries` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MoodEntryEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the written row.
   */
  public override suspend fun insertMood(mood: MoodEntryEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMoodEntryEntity.insertAndReturnId(_connection, mood)
  }

  /**
   * The count from handle is dropped, so deleting a missing row is silent.
   */
  public override suspend fun deleteMood(mood: MoodEntryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMoodEntryEntity.handle(_connection, mood)
  }

  public override fun getAllMoods(): Flow<List<MoodEntryEntity>> {
    // Newest timestamp first; the list is rebuilt after each change to mood_entries.
    val _sql: String = "SELECT * FROM mood_entries ORDER BY timestamp DESC"
    return createFlow(__db, false, arrayOf("mood_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Every row has the same columns, so the indices are looked up once per query run rather
        // than per row, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMoodEmoji: Int = getColumnIndexOrThrow(_stmt, "moodEmoji")
        val _columnIndexOfMoodTitle: Int = getColumnIndexOrThrow(_stmt, "moodTitle")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSymptoms: Int = getColumnIndexOrThrow(_stmt, "symptoms")
        val _columnIndexOfPregnancyWeek: Int = getColumnIndexOrThrow(_stmt, "pregnancyWeek")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(_stmt, "dateString")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<MoodEntryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MoodEntryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMoodEmoji: String
          _tmpMoodEmoji = _stmt.getText(_columnIndexOfMoodEmoji)
          val _tmpMoodTitle: String
          _tmpMoodTitle = _stmt.getText(_columnIndexOfMoodTitle)
          val _tmpNote: String
          // note is read with getText and no NULL check, matching the non-null bind in the insert
          // adapter.
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSymptoms: String
          _tmpSymptoms = _stmt.getText(_columnIndexOfSymptoms)
          val _tmpPregnancyWeek: Int
          // pregnancyWeek was written from an Int, so toInt restores it.
          _tmpPregnancyWeek = _stmt.getLong(_columnIndexOfPregnancyWeek).toInt()
          val _tmpDateString: String
          _tmpDateString = _stmt.getText(_columnIndexOfDateString)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = MoodEntryEntity(_tmpId,_tmpMoodEmoji,_tmpMoodTitle,_tmpNote,_tmpSymptoms,_tmpPregnancyWeek,_tmpDateString,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLatestMood(): Flow<MoodEntryEntity?> {
    // LIMIT 1 keeps the largest timestamp; an empty table emits null.
    val _sql: String = "SELECT * FROM mood_entries ORDER BY timestamp DESC LIMIT 1"
    return createFlow(__db, false, arrayOf("mood_entries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMoodEmoji: Int = getColumnIndexOrThrow(_stmt, "moodEmoji")
        val _columnIndexOfMoodTitle: Int = getColumnIndexOrThrow(_stmt, "moodTitle")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfSymptoms: Int = getColumnIndexOrThrow(_stmt, "symptoms")
        val _columnIndexOfPregnancyWeek: Int = getColumnIndexOrThrow(_stmt, "pregnancyWeek")
        val _columnIndexOfDateString: Int = getColumnIndexOrThrow(_stmt, "dateString")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MoodEntryEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMoodEmoji: String
          _tmpMoodEmoji = _stmt.getText(_columnIndexOfMoodEmoji)
          val _tmpMoodTitle: String
          _tmpMoodTitle = _stmt.getText(_columnIndexOfMoodTitle)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpSymptoms: String
          _tmpSymptoms = _stmt.getText(_columnIndexOfSymptoms)
          val _tmpPregnancyWeek: Int
          _tmpPregnancyWeek = _stmt.getLong(_columnIndexOfPregnancyWeek).toInt()
          val _tmpDateString: String
          _tmpDateString = _stmt.getText(_columnIndexOfDateString)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = MoodEntryEntity(_tmpId,_tmpMoodEmoji,_tmpMoodTitle,_tmpNote,_tmpSymptoms,_tmpPregnancyWeek,_tmpDateString,_tmpTimestamp)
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
   * One step runs the DELETE; an unknown id changes nothing and raises no error.
   */
  public override suspend fun deleteMoodById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM mood_entries WHERE id = ?"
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
   * Clears the table with one statement inside the write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM mood_entries"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty, because every field is bound and read as SQLite integer or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
