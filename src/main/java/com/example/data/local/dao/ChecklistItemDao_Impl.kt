/*
 * Implements ChecklistItemDao for the checklist_items table on Room's connection API. Writes run
 * through performSuspending with a writable transaction, counts run read-only, and the per-type
 * listing is a Flow that re-queries whenever the table changes. Three adapters created once in
 * init hold the insert, delete and update SQL and bind entity fields by position; booleans are
 * stored as 1 or 0 and read back as non-zero tests. Every hand-written statement is prepared,
 * bound, stepped and closed inside try/finally.
 */
package com.example.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.local.entity.ChecklistItemEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The adapters' SQL and bind indices follow the column order of checklist_items. Adding or
 * reordering entity fields means changing both together.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChecklistItemDao_Impl(
  __db: RoomDatabase,
) : ChecklistItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfChecklistItemEntity: EntityInsertAdapter<ChecklistItemEntity>

  private val __deleteAdapterOfChecklistItemEntity: EntityDeleteOrUpdateAdapter<ChecklistItemEntity>

  private val __updateAdapterOfChecklistItemEntity: EntityDeleteOrUpdateAdapter<ChecklistItemEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfChecklistItemEntity = object : EntityInsertAdapter<ChecklistItemEntity>() {
      // nullif(?, 0) sends an id of 0 as NULL so the table supplies the key. With OR REPLACE, a
      // nonzero id that already exists overwrites that row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `checklist_items` (`id`,`title`,`category`,`checklistType`,`isChecked`,`note`,`isEssential`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Indices 1 to 7 match the column list in order; isChecked and isEssential bind 1 for true
      // and 0 for false.
      protected override fun bind(statement: SQLiteStatement, entity: ChecklistItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.checklistType)
        val _tmp: Int = if (entity.isChecked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.note)
        val _tmp_1: Int = if (entity.isEssential) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfChecklistItemEntity = object : EntityDeleteOrUpdateAdapter<ChecklistItemEntity>() {
      // Only the id is bound, so the other fields of the passed entity are ignored; even a stale
      // copy deletes the row.
      protected override fun createQuery(): String = "DELETE FROM `checklist_items` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChecklistItemEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfChecklistItemEntity = object : EntityDeleteOrUpdateAdapter<ChecklistItemEntity>() {
      // The id is bound twice: parameter 1 writes it back unchanged and parameter 8 selects the
      // row, so the key never moves. An id with no matching row updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `checklist_items` SET `id` = ?,`title` = ?,`category` = ?,`checklistType` = ?,`isChecked` = ?,`note` = ?,`isEssential` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChecklistItemEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.checklistType)
        val _tmp: Int = if (entity.isChecked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.note)
        val _tmp_1: Int = if (entity.isEssential) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Returns the inserted row's id. For an entity whose id is 0, this is the table-assigned key
   * rather than 0.
   */
  public override suspend fun insertItem(item: ChecklistItemEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChecklistItemEntity.insertAndReturnId(_connection, item)
  }

  /**
   * The whole list is inserted inside one transaction, so an exception partway leaves none of the
   * batch written.
   */
  public override suspend fun insertAll(items: List<ChecklistItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChecklistItemEntity.insert(_connection, items)
  }

  /**
   * Does nothing if no row has the entity's id.
   */
  public override suspend fun deleteItem(item: ChecklistItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfChecklistItemEntity.handle(_connection, item)
  }

  public override suspend fun updateItem(item: ChecklistItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfChecklistItemEntity.handle(_connection, item)
  }

  public override fun getItemsByType(type: String): Flow<List<ChecklistItemEntity>> {
    // Ascending id gives insertion order for rows whose keys the table assigned.
    val _sql: String = "SELECT * FROM checklist_items WHERE checklistType = ? ORDER BY id ASC"
    // Watches the whole checklist_items table. A write to any checklist type re-runs this query
    // and emits a new list, even when rows of this type are unchanged.
    return createFlow(__db, false, arrayOf("checklist_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        // Column positions are resolved once before the loop, so a missing column throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfChecklistType: Int = getColumnIndexOrThrow(_stmt, "checklistType")
        val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfIsEssential: Int = getColumnIndexOrThrow(_stmt, "isEssential")
        val _result: MutableList<ChecklistItemEntity> = mutableListOf()
        // Each step reads one row; no matches leave an empty list, never null.
        while (_stmt.step()) {
          val _item: ChecklistItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpChecklistType: String
          _tmpChecklistType = _stmt.getText(_columnIndexOfChecklistType)
          val _tmpIsChecked: Boolean
          val _tmp: Int
          // Any non-zero stored value reads as checked, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
          _tmpIsChecked = _tmp != 0
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpIsEssential: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEssential).toInt()
          _tmpIsEssential = _tmp_1 != 0
          _item = ChecklistItemEntity(_tmpId,_tmpTitle,_tmpCategory,_tmpChecklistType,_tmpIsChecked,_tmpNote,_tmpIsEssential)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction, unlike the write methods.
   */
  public override suspend fun getCountByType(type: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM checklist_items WHERE checklistType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, type)
      val _result: Int
      // COUNT(*) always yields one row, 0 for an unknown type; the else branch returns 0 only if
      // no row comes back at all.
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

  public override suspend fun toggleItem(id: Long, isChecked: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE checklist_items SET isChecked = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // For example, toggleItem(7, true) binds 1 then 7 and runs SET isChecked = 1 WHERE id = 7;
      // only that column changes.
      val _tmp: Int = if (isChecked) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * There is no WHERE clause, so this clears the check on items of every checklistType, not one
   * list.
   */
  public override suspend fun uncheckAllItems(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE checklist_items SET isChecked = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes by key without loading the entity first; an unknown id changes nothing.
   */
  public override suspend fun deleteItemById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM checklist_items WHERE id = ?"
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
     * Returns an empty list because every column maps directly to a Long, Int, Boolean or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
