/*
 * Keeps photo memories in the memory_photos table through Room. Inserts, updates and deletes of
 * whole entities go through adapters that init builds once. Every write runs in performSuspending
 * as a non-read-only call inside a transaction, while getMemoryById and getCount run once,
 * read-only and without a transaction. The list reads are Flows that re-run after each change to
 * memory_photos and sort by dateTimestamp with the newest first. Each row read passes through the
 * private converter, and toggleFavorite flips the flag in SQL without loading the entity.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.MemoryPhotoEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The DAO's recorded_timestamp and is_favorite are the dateTimestamp and isFavorite columns of
 * memory_photos.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MemoryPhotoDao_Impl(
  __db: RoomDatabase,
) : MemoryPhotoDao {
  private val __db: RoomDatabase

  /**
   * Shared by every insertMemory call.
   */
  private val __insertAdapterOfMemoryPhotoEntity: EntityInsertAdapter<MemoryPhotoEntity>

  private val __deleteAdapterOfMemoryPhotoEntity: EntityDeleteOrUpdateAdapter<MemoryPhotoEntity>

  private val __updateAdapterOfMemoryPhotoEntity: EntityDeleteOrUpdateAdapter<MemoryPhotoEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMemoryPhotoEntity = object : EntityInsertAdapter<MemoryPhotoEntity>() {
      // An id of 0 becomes NULL through nullif, so the row is stored without a caller-chosen key;
      // a nonzero id that already exists replaces that row rather than failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `memory_photos` (`id`,`title`,`imageUri`,`category`,`periodTag`,`dateTimestamp`,`caption`,`badgeEmoji`,`isFavorite`,`locationOrEvent`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 11 follow the INSERT column list. All text fields are bound with bindText,
      // because none of them is nullable here.
      protected override fun bind(statement: SQLiteStatement, entity: MemoryPhotoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.imageUri)
        statement.bindText(4, entity.category)
        statement.bindText(5, entity.periodTag)
        statement.bindLong(6, entity.dateTimestamp)
        statement.bindText(7, entity.caption)
        statement.bindText(8, entity.badgeEmoji)
        // True is stored as 1, which is the value the filter in getFavoriteMemories matches.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.locationOrEvent)
        statement.bindLong(11, entity.createdAt)
      }
    }
    this.__deleteAdapterOfMemoryPhotoEntity = object : EntityDeleteOrUpdateAdapter<MemoryPhotoEntity>() {
      // Only id is used; the other fields of the entity are ignored, and an unknown id deletes
      // nothing.
      protected override fun createQuery(): String = "DELETE FROM `memory_photos` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MemoryPhotoEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfMemoryPhotoEntity = object : EntityDeleteOrUpdateAdapter<MemoryPhotoEntity>() {
      // Sets all 11 columns from the entity and matches the row through a 12th placeholder. A
      // missing id updates nothing; OR ABORT undoes only this statement on a constraint error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `memory_photos` SET `id` = ?,`title` = ?,`imageUri` = ?,`category` = ?,`periodTag` = ?,`dateTimestamp` = ?,`caption` = ?,`badgeEmoji` = ?,`isFavorite` = ?,`locationOrEvent` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MemoryPhotoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.imageUri)
        statement.bindText(4, entity.category)
        statement.bindText(5, entity.periodTag)
        statement.bindLong(6, entity.dateTimestamp)
        statement.bindText(7, entity.caption)
        statement.bindText(8, entity.badgeEmoji)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.locationOrEvent)
        statement.bindLong(11, entity.createdAt)
        // The WHERE id takes the same value as placeholder 1, so the row keeps its id.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the written row, which is the new key when the entity's id was 0.
   */
  public override suspend fun insertMemory(memory: MemoryPhotoEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMemoryPhotoEntity.insertAndReturnId(_connection, memory)
  }

  /**
   * The count from handle is dropped, so a missing row goes unreported.
   */
  public override suspend fun deleteMemory(memory: MemoryPhotoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMemoryPhotoEntity.handle(_connection, memory)
  }

  /**
   * As with deletes, the caller cannot see whether a row was updated.
   */
  public override suspend fun updateMemory(memory: MemoryPhotoEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMemoryPhotoEntity.handle(_connection, memory)
  }

  /**
   * Emits a fresh list, newest dateTimestamp first, after each change to memory_photos.
   */
  public override fun getAllMemories(): Flow<List<MemoryPhotoEntity>> {
    val _sql: String = "SELECT * FROM memory_photos ORDER BY dateTimestamp DESC"
    return createFlow(__db, false, arrayOf("memory_photos")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MemoryPhotoEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityMemoryPhotoEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read that does not observe later changes; it returns null when no row has the id.
   */
  public override suspend fun getMemoryById(id: Long): MemoryPhotoEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM memory_photos WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _result: MemoryPhotoEntity?
      if (_stmt.step()) {
        _result = __entityStatementConverter_comExampleDataLocalEntityMemoryPhotoEntity(_stmt)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only rows whose category equals the argument are returned, newest first.
   */
  public override fun getMemoriesByCategory(category: String): Flow<List<MemoryPhotoEntity>> {
    val _sql: String = "SELECT * FROM memory_photos WHERE category = ? ORDER BY dateTimestamp DESC"
    return createFlow(__db, false, arrayOf("memory_photos")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, category)
        val _result: MutableList<MemoryPhotoEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityMemoryPhotoEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavoriteMemories(): Flow<List<MemoryPhotoEntity>> {
    // The filter matches only rows stored as 1. Both adapters write 1 or 0, and SQL NOT yields 1
    // or 0, so writes made through this class keep the column at those two values.
    val _sql: String = "SELECT * FROM memory_photos WHERE isFavorite = 1 ORDER BY dateTimestamp DESC"
    return createFlow(__db, false, arrayOf("memory_photos")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MemoryPhotoEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_comExampleDataLocalEntityMemoryPhotoEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flips the flag in place: 1 becomes 0 and 0 becomes 1. It needs no entity read first, an
   * unknown id changes nothing, and the Flows above re-emit after the change.
   */
  public override suspend fun toggleFavorite(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE memory_photos SET isFavorite = NOT isFavorite WHERE id = ?"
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
   * Runs once, read-only and outside a transaction. COUNT(*) always returns one row, so 0 is only
   * a fallback, and the Long is narrowed to Int.
   */
  public override suspend fun getCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM memory_photos"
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
   * Clears the table in one statement inside the write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM memory_photos"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds an entity from the current row. Called once per row, it looks up the column indices by
   * name each time and throws if a column is missing.
   */
  private fun __entityStatementConverter_comExampleDataLocalEntityMemoryPhotoEntity(statement: SQLiteStatement): MemoryPhotoEntity {
    val _entity: MemoryPhotoEntity
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
    val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(statement, "imageUri")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(statement, "category")
    val _columnIndexOfPeriodTag: Int = getColumnIndexOrThrow(statement, "periodTag")
    val _columnIndexOfDateTimestamp: Int = getColumnIndexOrThrow(statement, "dateTimestamp")
    val _columnIndexOfCaption: Int = getColumnIndexOrThrow(statement, "caption")
    val _columnIndexOfBadgeEmoji: Int = getColumnIndexOrThrow(statement, "badgeEmoji")
    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(statement, "isFavorite")
    val _columnIndexOfLocationOrEvent: Int = getColumnIndexOrThrow(statement, "locationOrEvent")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
    val _tmpId: Long
    _tmpId = statement.getLong(_columnIndexOfId)
    val _tmpTitle: String
    _tmpTitle = statement.getText(_columnIndexOfTitle)
    val _tmpImageUri: String
    _tmpImageUri = statement.getText(_columnIndexOfImageUri)
    val _tmpCategory: String
    _tmpCategory = statement.getText(_columnIndexOfCategory)
    val _tmpPeriodTag: String
    _tmpPeriodTag = statement.getText(_columnIndexOfPeriodTag)
    val _tmpDateTimestamp: Long
    _tmpDateTimestamp = statement.getLong(_columnIndexOfDateTimestamp)
    val _tmpCaption: String
    _tmpCaption = statement.getText(_columnIndexOfCaption)
    val _tmpBadgeEmoji: String
    _tmpBadgeEmoji = statement.getText(_columnIndexOfBadgeEmoji)
    val _tmpIsFavorite: Boolean
    val _tmp: Int
    _tmp = statement.getLong(_columnIndexOfIsFavorite).toInt()
    // Any nonzero value reads as true.
    _tmpIsFavorite = _tmp != 0
    val _tmpLocationOrEvent: String
    _tmpLocationOrEvent = statement.getText(_columnIndexOfLocationOrEvent)
    val _tmpCreatedAt: Long
    _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
    // Positional arguments; they must follow the constructor's parameter order.
    _entity = MemoryPhotoEntity(_tmpId,_tmpTitle,_tmpImageUri,_tmpCategory,_tmpPeriodTag,_tmpDateTimestamp,_tmpCaption,_tmpBadgeEmoji,_tmpIsFavorite,_tmpLocationOrEvent,_tmpCreatedAt)
    return _entity
  }

  public companion object {
    /**
     * Empty, because all fields map to SQLite integers or text, and the boolean is converted
     * inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
