/*
 * Implements the encyclopedia data-access interface over two SQLite tables, pregnancy_weeks and
 * baby_months. It maps each row to a PregnancyWeek or BabyMonth and back. Writes go through two
 * insert adapters built in init, which bind every entity field in column order. Reads prepare a
 * statement, find column positions by name, step through the rows and rebuild entities.
 * List-valued columns pass through one shared EncyclopediaConverters instance in both directions.
 * Methods returning Flow run again whenever their table changes, while the suspend lookups and
 * counts run once and return.
 */
package com.example.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.example.data.local.converters.EncyclopediaConverters
import com.example.data.local.entity.BabyMonth
import com.example.data.local.entity.PregnancyWeek
import com.example.data.local.entity.Vaccine

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The suppressions silence unchecked-cast, deprecation and redundant-projection warnings across
 * the whole class and change no behaviour.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EncyclopediaDao_Impl(
  __db: RoomDatabase,
) : EncyclopediaDao {
  /**
   * The database handed in by the constructor; every method passes it to performSuspending or
   * createFlow, which supply the connection each statement is prepared on.
   */
  private val __db: RoomDatabase

  /**
   * Performs the replace-on-conflict insert into pregnancy_weeks; it is set once in init and
   * reused by every insertPregnancyWeeks call.
   */
  private val __insertAdapterOfPregnancyWeek: EntityInsertAdapter<PregnancyWeek>
  /**
   * Performs the replace-on-conflict insert into baby_months, including the vaccines column that
   * holds Vaccine objects; it is set once in init.
   */
  private val __insertAdapterOfBabyMonth: EntityInsertAdapter<BabyMonth>

  /**
   * One converter instance is shared by both binders and every read. A list written by
   * fromStringList or fromVaccineList is therefore read back by toStringList or toVaccineList of
   * the same class. Changing the text format on one side only would make rows already stored
   * unreadable.
   */
  private val __encyclopediaConverters: EncyclopediaConverters = EncyclopediaConverters()
  /**
   * This block assigns the database and then both adapters. The converter field is declared above
   * this block, so it is already initialized before either bind method can use it.
   */
  init {
    this.__db = __db
    // This anonymous subclass supplies the SQL text and the binding; the adapter prepares the
    // statement from createQuery and calls bind once for each entity.
    this.__insertAdapterOfPregnancyWeek = object : EntityInsertAdapter<PregnancyWeek>() {
      // With INSERT OR REPLACE, a row that collides with an existing one on a unique key replaces
      // it. Re-inserting a week therefore overwrites all fifteen columns, isBookmarked included,
      // with the new entity's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pregnancy_weeks` (`week`,`title`,`fetusDescription`,`motherChanges`,`recommendations`,`tests`,`supplements`,`nutrition`,`exercise`,`tips`,`dangerSigns`,`fruitComparison`,`fetusLength`,`fetusWeight`,`isBookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the fifteen placeholders in the exact order of the column list above. SQLite
      // parameters are 1-based, so week is 1 and isBookmarked is 15. Moving a column in the query
      // without moving its bind would store values in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: PregnancyWeek) {
        // The week bound here is the value that getPregnancyWeekByNumber,
        // getPregnancyWeekByNumberOnce and updatePregnancyBookmark later match in their WHERE
        // clauses.
        statement.bindLong(1, entity.week.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.fetusDescription)
        statement.bindText(4, entity.motherChanges)
        statement.bindText(5, entity.recommendations)
        // The tests, supplements and dangerSigns lists are each flattened to one text value before
        // binding; the read methods reverse this with toStringList.
        val _tmp: String = __encyclopediaConverters.fromStringList(entity.tests)
        statement.bindText(6, _tmp)
        val _tmp_1: String = __encyclopediaConverters.fromStringList(entity.supplements)
        statement.bindText(7, _tmp_1)
        statement.bindText(8, entity.nutrition)
        statement.bindText(9, entity.exercise)
        statement.bindText(10, entity.tips)
        val _tmp_2: String = __encyclopediaConverters.fromStringList(entity.dangerSigns)
        statement.bindText(11, _tmp_2)
        statement.bindText(12, entity.fruitComparison)
        statement.bindText(13, entity.fetusLength)
        statement.bindText(14, entity.fetusWeight)
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // bookmarked queries match exactly 1, which this binding keeps.
        val _tmp_3: Int = if (entity.isBookmarked) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
      }
    }
    // The baby_months adapter is built the same way as the pregnancy one, with its own column list
    // and binding order.
    this.__insertAdapterOfBabyMonth = object : EntityInsertAdapter<BabyMonth>() {
      // This insert follows the same replace-on-conflict rule over thirteen columns; re-inserting
      // an existing month resets its isBookmarked to the value in the new entity.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `baby_months` (`month`,`title`,`growthDescription`,`milestones`,`vaccines`,`nutrition`,`breastfeeding`,`sleep`,`safety`,`avgWeightBoy`,`avgWeightGirl`,`avgHeight`,`isBookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds thirteen placeholders in column-list order, from month at index 1 to isBookmarked at
      // index 13.
      protected override fun bind(statement: SQLiteStatement, entity: BabyMonth) {
        statement.bindLong(1, entity.month.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.growthDescription)
        val _tmp: String = __encyclopediaConverters.fromStringList(entity.milestones)
        statement.bindText(4, _tmp)
        // vaccines is the only column holding Vaccine objects rather than strings, so it uses
        // fromVaccineList; milestones and safety use fromStringList.
        val _tmp_1: String = __encyclopediaConverters.fromVaccineList(entity.vaccines)
        statement.bindText(5, _tmp_1)
        statement.bindText(6, entity.nutrition)
        statement.bindText(7, entity.breastfeeding)
        statement.bindText(8, entity.sleep)
        val _tmp_2: String = __encyclopediaConverters.fromStringList(entity.safety)
        statement.bindText(9, _tmp_2)
        statement.bindText(10, entity.avgWeightBoy)
        statement.bindText(11, entity.avgWeightGirl)
        statement.bindText(12, entity.avgHeight)
        val _tmp_3: Int = if (entity.isBookmarked) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
      }
    }
  }

  /**
   * Runs with a writable connection inside a transaction, so the whole batch commits together. The
   * adapter inserts once per list element, and an empty list inserts nothing. When two elements
   * share a key, the later one's values remain because of OR REPLACE.
   */
  public override suspend fun insertPregnancyWeeks(weeks: List<PregnancyWeek>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPregnancyWeek.insert(_connection, weeks)
  }

  /**
   * Works like insertPregnancyWeeks for baby_months: one transaction, one insert per element, and
   * later duplicates replace earlier ones.
   */
  public override suspend fun insertBabyMonths(months: List<BabyMonth>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBabyMonth.insert(_connection, months)
  }

  /**
   * Emits the whole table sorted by week. createFlow watches pregnancy_weeks, so any write to that
   * table makes the query run again and a fresh list be emitted. This includes the inserts and
   * bookmark updates in this class.
   */
  public override fun getAllPregnancyWeeks(): Flow<List<PregnancyWeek>> {
    // Sorting happens in SQL, so the list arrives already in week order and callers need not sort
    // it.
    val _sql: String = "SELECT * FROM pregnancy_weeks ORDER BY week ASC"
    // The false argument runs the query without a surrounding transaction; the lambda is the body
    // run for each emission and receives a connection from the database.
    return createFlow(__db, false, arrayOf("pregnancy_weeks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every run, even when a column lookup or a
      // converter throws, so repeated emissions do not leave statements open.
      try {
        // Column positions are looked up by name instead of being assumed from SELECT *, so they
        // stay correct even if the table's column order differs. A missing column throws rather
        // than yielding a wrong value.
        val _columnIndexOfWeek: Int = getColumnIndexOrThrow(_stmt, "week")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFetusDescription: Int = getColumnIndexOrThrow(_stmt, "fetusDescription")
        val _columnIndexOfMotherChanges: Int = getColumnIndexOrThrow(_stmt, "motherChanges")
        val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfTests: Int = getColumnIndexOrThrow(_stmt, "tests")
        val _columnIndexOfSupplements: Int = getColumnIndexOrThrow(_stmt, "supplements")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfExercise: Int = getColumnIndexOrThrow(_stmt, "exercise")
        val _columnIndexOfTips: Int = getColumnIndexOrThrow(_stmt, "tips")
        val _columnIndexOfDangerSigns: Int = getColumnIndexOrThrow(_stmt, "dangerSigns")
        val _columnIndexOfFruitComparison: Int = getColumnIndexOrThrow(_stmt, "fruitComparison")
        val _columnIndexOfFetusLength: Int = getColumnIndexOrThrow(_stmt, "fetusLength")
        val _columnIndexOfFetusWeight: Int = getColumnIndexOrThrow(_stmt, "fetusWeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        // An empty table yields an empty list rather than null.
        val _result: MutableList<PregnancyWeek> = mutableListOf()
        // step moves to the next row and returns false after the last one, so the loop visits each
        // row once, in ORDER BY order.
        while (_stmt.step()) {
          val _item: PregnancyWeek
          val _tmpWeek: Int
          // Integers come back as Long, and toInt keeps the low 32 bits, so a stored value outside
          // the Int range would wrap instead of failing.
          _tmpWeek = _stmt.getLong(_columnIndexOfWeek).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFetusDescription: String
          _tmpFetusDescription = _stmt.getText(_columnIndexOfFetusDescription)
          val _tmpMotherChanges: String
          _tmpMotherChanges = _stmt.getText(_columnIndexOfMotherChanges)
          val _tmpRecommendations: String
          _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
          val _tmpTests: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTests)
          // The stored text of the tests column is turned back into a list by the same converter
          // that flattened it on insert.
          _tmpTests = __encyclopediaConverters.toStringList(_tmp)
          val _tmpSupplements: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSupplements)
          _tmpSupplements = __encyclopediaConverters.toStringList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpExercise: String
          _tmpExercise = _stmt.getText(_columnIndexOfExercise)
          val _tmpTips: String
          _tmpTips = _stmt.getText(_columnIndexOfTips)
          val _tmpDangerSigns: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDangerSigns)
          _tmpDangerSigns = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpFruitComparison: String
          _tmpFruitComparison = _stmt.getText(_columnIndexOfFruitComparison)
          val _tmpFetusLength: String
          _tmpFetusLength = _stmt.getText(_columnIndexOfFetusLength)
          val _tmpFetusWeight: String
          _tmpFetusWeight = _stmt.getText(_columnIndexOfFetusWeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          // Any nonzero stored value reads as true here, so 1 gives true and 0 gives false.
          _tmpIsBookmarked = _tmp_3 != 0
          // Arguments are positional and follow the PregnancyWeek constructor order, which matches
          // the insert's column list.
          _item = PregnancyWeek(_tmpWeek,_tmpTitle,_tmpFetusDescription,_tmpMotherChanges,_tmpRecommendations,_tmpTests,_tmpSupplements,_tmpNutrition,_tmpExercise,_tmpTips,_tmpDangerSigns,_tmpFruitComparison,_tmpFetusLength,_tmpFetusWeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        // The filled list is the value of the lambda, and createFlow emits it.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches a single week. It emits the entity, or null when no row has that week, and emits again
   * whenever pregnancy_weeks changes, so a bookmark toggle on that week appears here.
   */
  public override fun getPregnancyWeekByNumber(week: Int): Flow<PregnancyWeek?> {
    // LIMIT 1 caps the result at one row, even if several rows held the same week value.
    val _sql: String = "SELECT * FROM pregnancy_weeks WHERE week = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("pregnancy_weeks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The week argument fills the single placeholder, index 1, as a Long.
        _stmt.bindLong(_argIndex, week.toLong())
        val _columnIndexOfWeek: Int = getColumnIndexOrThrow(_stmt, "week")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFetusDescription: Int = getColumnIndexOrThrow(_stmt, "fetusDescription")
        val _columnIndexOfMotherChanges: Int = getColumnIndexOrThrow(_stmt, "motherChanges")
        val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfTests: Int = getColumnIndexOrThrow(_stmt, "tests")
        val _columnIndexOfSupplements: Int = getColumnIndexOrThrow(_stmt, "supplements")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfExercise: Int = getColumnIndexOrThrow(_stmt, "exercise")
        val _columnIndexOfTips: Int = getColumnIndexOrThrow(_stmt, "tips")
        val _columnIndexOfDangerSigns: Int = getColumnIndexOrThrow(_stmt, "dangerSigns")
        val _columnIndexOfFruitComparison: Int = getColumnIndexOrThrow(_stmt, "fruitComparison")
        val _columnIndexOfFetusLength: Int = getColumnIndexOrThrow(_stmt, "fetusLength")
        val _columnIndexOfFetusWeight: Int = getColumnIndexOrThrow(_stmt, "fetusWeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: PregnancyWeek?
        if (_stmt.step()) {
          val _tmpWeek: Int
          _tmpWeek = _stmt.getLong(_columnIndexOfWeek).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFetusDescription: String
          _tmpFetusDescription = _stmt.getText(_columnIndexOfFetusDescription)
          val _tmpMotherChanges: String
          _tmpMotherChanges = _stmt.getText(_columnIndexOfMotherChanges)
          val _tmpRecommendations: String
          _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
          val _tmpTests: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTests)
          _tmpTests = __encyclopediaConverters.toStringList(_tmp)
          val _tmpSupplements: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSupplements)
          _tmpSupplements = __encyclopediaConverters.toStringList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpExercise: String
          _tmpExercise = _stmt.getText(_columnIndexOfExercise)
          val _tmpTips: String
          _tmpTips = _stmt.getText(_columnIndexOfTips)
          val _tmpDangerSigns: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDangerSigns)
          _tmpDangerSigns = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpFruitComparison: String
          _tmpFruitComparison = _stmt.getText(_columnIndexOfFruitComparison)
          val _tmpFetusLength: String
          _tmpFetusLength = _stmt.getText(_columnIndexOfFetusLength)
          val _tmpFetusWeight: String
          _tmpFetusWeight = _stmt.getText(_columnIndexOfFetusWeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _result = PregnancyWeek(_tmpWeek,_tmpTitle,_tmpFetusDescription,_tmpMotherChanges,_tmpRecommendations,_tmpTests,_tmpSupplements,_tmpNutrition,_tmpExercise,_tmpTips,_tmpDangerSigns,_tmpFruitComparison,_tmpFetusLength,_tmpFetusWeight,_tmpIsBookmarked)
        } else {
          // When no row matches, for example week 99 with no such row stored, the flow emits null
          // instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads one week once as a read-only operation (true) outside a transaction (false). It returns
   * the entity or null and does not observe later changes.
   */
  public override suspend fun getPregnancyWeekByNumberOnce(week: Int): PregnancyWeek? {
    val _sql: String = "SELECT * FROM pregnancy_weeks WHERE week = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, week.toLong())
        val _columnIndexOfWeek: Int = getColumnIndexOrThrow(_stmt, "week")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFetusDescription: Int = getColumnIndexOrThrow(_stmt, "fetusDescription")
        val _columnIndexOfMotherChanges: Int = getColumnIndexOrThrow(_stmt, "motherChanges")
        val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfTests: Int = getColumnIndexOrThrow(_stmt, "tests")
        val _columnIndexOfSupplements: Int = getColumnIndexOrThrow(_stmt, "supplements")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfExercise: Int = getColumnIndexOrThrow(_stmt, "exercise")
        val _columnIndexOfTips: Int = getColumnIndexOrThrow(_stmt, "tips")
        val _columnIndexOfDangerSigns: Int = getColumnIndexOrThrow(_stmt, "dangerSigns")
        val _columnIndexOfFruitComparison: Int = getColumnIndexOrThrow(_stmt, "fruitComparison")
        val _columnIndexOfFetusLength: Int = getColumnIndexOrThrow(_stmt, "fetusLength")
        val _columnIndexOfFetusWeight: Int = getColumnIndexOrThrow(_stmt, "fetusWeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: PregnancyWeek?
        if (_stmt.step()) {
          val _tmpWeek: Int
          _tmpWeek = _stmt.getLong(_columnIndexOfWeek).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFetusDescription: String
          _tmpFetusDescription = _stmt.getText(_columnIndexOfFetusDescription)
          val _tmpMotherChanges: String
          _tmpMotherChanges = _stmt.getText(_columnIndexOfMotherChanges)
          val _tmpRecommendations: String
          _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
          val _tmpTests: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTests)
          _tmpTests = __encyclopediaConverters.toStringList(_tmp)
          val _tmpSupplements: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSupplements)
          _tmpSupplements = __encyclopediaConverters.toStringList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpExercise: String
          _tmpExercise = _stmt.getText(_columnIndexOfExercise)
          val _tmpTips: String
          _tmpTips = _stmt.getText(_columnIndexOfTips)
          val _tmpDangerSigns: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDangerSigns)
          _tmpDangerSigns = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpFruitComparison: String
          _tmpFruitComparison = _stmt.getText(_columnIndexOfFruitComparison)
          val _tmpFetusLength: String
          _tmpFetusLength = _stmt.getText(_columnIndexOfFetusLength)
          val _tmpFetusWeight: String
          _tmpFetusWeight = _stmt.getText(_columnIndexOfFetusWeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _result = PregnancyWeek(_tmpWeek,_tmpTitle,_tmpFetusDescription,_tmpMotherChanges,_tmpRecommendations,_tmpTests,_tmpSupplements,_tmpNutrition,_tmpExercise,_tmpTips,_tmpDangerSigns,_tmpFruitComparison,_tmpFetusLength,_tmpFetusWeight,_tmpIsBookmarked)
        } else {
          // An unknown week returns null here, just as in the flow version.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only rows whose isBookmarked holds exactly 1, sorted by week. The binders and
   * updatePregnancyBookmark write only 1 or 0.
   */
  public override fun getBookmarkedPregnancyWeeks(): Flow<List<PregnancyWeek>> {
    val _sql: String = "SELECT * FROM pregnancy_weeks WHERE isBookmarked = 1 ORDER BY week ASC"
    // Watches pregnancy_weeks, the table updatePregnancyBookmark writes, so a bookmark change adds
    // the week to or removes it from the next emitted list.
    return createFlow(__db, false, arrayOf("pregnancy_weeks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfWeek: Int = getColumnIndexOrThrow(_stmt, "week")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFetusDescription: Int = getColumnIndexOrThrow(_stmt, "fetusDescription")
        val _columnIndexOfMotherChanges: Int = getColumnIndexOrThrow(_stmt, "motherChanges")
        val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfTests: Int = getColumnIndexOrThrow(_stmt, "tests")
        val _columnIndexOfSupplements: Int = getColumnIndexOrThrow(_stmt, "supplements")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfExercise: Int = getColumnIndexOrThrow(_stmt, "exercise")
        val _columnIndexOfTips: Int = getColumnIndexOrThrow(_stmt, "tips")
        val _columnIndexOfDangerSigns: Int = getColumnIndexOrThrow(_stmt, "dangerSigns")
        val _columnIndexOfFruitComparison: Int = getColumnIndexOrThrow(_stmt, "fruitComparison")
        val _columnIndexOfFetusLength: Int = getColumnIndexOrThrow(_stmt, "fetusLength")
        val _columnIndexOfFetusWeight: Int = getColumnIndexOrThrow(_stmt, "fetusWeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: MutableList<PregnancyWeek> = mutableListOf()
        while (_stmt.step()) {
          val _item: PregnancyWeek
          val _tmpWeek: Int
          _tmpWeek = _stmt.getLong(_columnIndexOfWeek).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFetusDescription: String
          _tmpFetusDescription = _stmt.getText(_columnIndexOfFetusDescription)
          val _tmpMotherChanges: String
          _tmpMotherChanges = _stmt.getText(_columnIndexOfMotherChanges)
          val _tmpRecommendations: String
          _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
          val _tmpTests: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTests)
          _tmpTests = __encyclopediaConverters.toStringList(_tmp)
          val _tmpSupplements: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSupplements)
          _tmpSupplements = __encyclopediaConverters.toStringList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpExercise: String
          _tmpExercise = _stmt.getText(_columnIndexOfExercise)
          val _tmpTips: String
          _tmpTips = _stmt.getText(_columnIndexOfTips)
          val _tmpDangerSigns: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDangerSigns)
          _tmpDangerSigns = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpFruitComparison: String
          _tmpFruitComparison = _stmt.getText(_columnIndexOfFruitComparison)
          val _tmpFetusLength: String
          _tmpFetusLength = _stmt.getText(_columnIndexOfFetusLength)
          val _tmpFetusWeight: String
          _tmpFetusWeight = _stmt.getText(_columnIndexOfFetusWeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _item = PregnancyWeek(_tmpWeek,_tmpTitle,_tmpFetusDescription,_tmpMotherChanges,_tmpRecommendations,_tmpTests,_tmpSupplements,_tmpNutrition,_tmpExercise,_tmpTips,_tmpDangerSigns,_tmpFruitComparison,_tmpFetusLength,_tmpFetusWeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the query as a substring of any of six text columns. The SQL wraps the argument as '%'
   * || ? || '%', so a query of iron becomes the pattern %iron% in each test.
   */
  public override fun searchPregnancyWeeks(query: String): Flow<List<PregnancyWeek>> {
    // recommendations and the list-valued columns are not searched, and there is no ORDER BY, so
    // SQLite decides the row order. SQLite's LIKE ignores case only for ASCII letters by default.
    // A % or _ in the query acts as a wildcard, and an empty query gives %%, which matches any
    // non-null value.
    val _sql: String = "SELECT * FROM pregnancy_weeks WHERE title LIKE '%' || ? || '%' OR fetusDescription LIKE '%' || ? || '%' OR motherChanges LIKE '%' || ? || '%' OR nutrition LIKE '%' || ? || '%' OR exercise LIKE '%' || ? || '%' OR tips LIKE '%' || ? || '%'"
    // Runs again with the same query string on every change to pregnancy_weeks, so results follow
    // edits made after the search began.
    return createFlow(__db, false, arrayOf("pregnancy_weeks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each of the six placeholders needs its own binding even though all receive the same
        // string. An unbound one would be NULL, which makes its LIKE test never match.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        _argIndex = 6
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfWeek: Int = getColumnIndexOrThrow(_stmt, "week")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFetusDescription: Int = getColumnIndexOrThrow(_stmt, "fetusDescription")
        val _columnIndexOfMotherChanges: Int = getColumnIndexOrThrow(_stmt, "motherChanges")
        val _columnIndexOfRecommendations: Int = getColumnIndexOrThrow(_stmt, "recommendations")
        val _columnIndexOfTests: Int = getColumnIndexOrThrow(_stmt, "tests")
        val _columnIndexOfSupplements: Int = getColumnIndexOrThrow(_stmt, "supplements")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfExercise: Int = getColumnIndexOrThrow(_stmt, "exercise")
        val _columnIndexOfTips: Int = getColumnIndexOrThrow(_stmt, "tips")
        val _columnIndexOfDangerSigns: Int = getColumnIndexOrThrow(_stmt, "dangerSigns")
        val _columnIndexOfFruitComparison: Int = getColumnIndexOrThrow(_stmt, "fruitComparison")
        val _columnIndexOfFetusLength: Int = getColumnIndexOrThrow(_stmt, "fetusLength")
        val _columnIndexOfFetusWeight: Int = getColumnIndexOrThrow(_stmt, "fetusWeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: MutableList<PregnancyWeek> = mutableListOf()
        while (_stmt.step()) {
          val _item: PregnancyWeek
          val _tmpWeek: Int
          _tmpWeek = _stmt.getLong(_columnIndexOfWeek).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFetusDescription: String
          _tmpFetusDescription = _stmt.getText(_columnIndexOfFetusDescription)
          val _tmpMotherChanges: String
          _tmpMotherChanges = _stmt.getText(_columnIndexOfMotherChanges)
          val _tmpRecommendations: String
          _tmpRecommendations = _stmt.getText(_columnIndexOfRecommendations)
          val _tmpTests: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTests)
          _tmpTests = __encyclopediaConverters.toStringList(_tmp)
          val _tmpSupplements: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSupplements)
          _tmpSupplements = __encyclopediaConverters.toStringList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpExercise: String
          _tmpExercise = _stmt.getText(_columnIndexOfExercise)
          val _tmpTips: String
          _tmpTips = _stmt.getText(_columnIndexOfTips)
          val _tmpDangerSigns: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDangerSigns)
          _tmpDangerSigns = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpFruitComparison: String
          _tmpFruitComparison = _stmt.getText(_columnIndexOfFruitComparison)
          val _tmpFetusLength: String
          _tmpFetusLength = _stmt.getText(_columnIndexOfFetusLength)
          val _tmpFetusWeight: String
          _tmpFetusWeight = _stmt.getText(_columnIndexOfFetusWeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _item = PregnancyWeek(_tmpWeek,_tmpTitle,_tmpFetusDescription,_tmpMotherChanges,_tmpRecommendations,_tmpTests,_tmpSupplements,_tmpNutrition,_tmpExercise,_tmpTips,_tmpDangerSigns,_tmpFruitComparison,_tmpFetusLength,_tmpFetusWeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the row count once, read-only and outside a transaction; the result does not update when
   * the table changes.
   */
  public override suspend fun getPregnancyWeeksCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM pregnancy_weeks"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields one row, so this branch is the normal path and the 0 below is
        // only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column, and an empty table gives 0 here.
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
   * Same pattern as getAllPregnancyWeeks over baby_months: ordered by month, ascending, and
   * emitted again on any change to that table.
   */
  public override fun getAllBabyMonths(): Flow<List<BabyMonth>> {
    val _sql: String = "SELECT * FROM baby_months ORDER BY month ASC"
    return createFlow(__db, false, arrayOf("baby_months")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Name-based lookup as in the pregnancy reads, here for the thirteen baby_months columns.
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGrowthDescription: Int = getColumnIndexOrThrow(_stmt, "growthDescription")
        val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
        // vaccines is stored as text and decoded with toVaccineList in the row loop, unlike the
        // string-list columns milestones and safety.
        val _columnIndexOfVaccines: Int = getColumnIndexOrThrow(_stmt, "vaccines")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfBreastfeeding: Int = getColumnIndexOrThrow(_stmt, "breastfeeding")
        val _columnIndexOfSleep: Int = getColumnIndexOrThrow(_stmt, "sleep")
        val _columnIndexOfSafety: Int = getColumnIndexOrThrow(_stmt, "safety")
        val _columnIndexOfAvgWeightBoy: Int = getColumnIndexOrThrow(_stmt, "avgWeightBoy")
        val _columnIndexOfAvgWeightGirl: Int = getColumnIndexOrThrow(_stmt, "avgWeightGirl")
        val _columnIndexOfAvgHeight: Int = getColumnIndexOrThrow(_stmt, "avgHeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: MutableList<BabyMonth> = mutableListOf()
        while (_stmt.step()) {
          val _item: BabyMonth
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGrowthDescription: String
          _tmpGrowthDescription = _stmt.getText(_columnIndexOfGrowthDescription)
          val _tmpMilestones: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMilestones)
          _tmpMilestones = __encyclopediaConverters.toStringList(_tmp)
          val _tmpVaccines: List<Vaccine>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfVaccines)
          // Decodes the vaccines text back into Vaccine objects with the converter that encoded it
          // on insert.
          _tmpVaccines = __encyclopediaConverters.toVaccineList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpBreastfeeding: String
          _tmpBreastfeeding = _stmt.getText(_columnIndexOfBreastfeeding)
          val _tmpSleep: String
          _tmpSleep = _stmt.getText(_columnIndexOfSleep)
          val _tmpSafety: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSafety)
          _tmpSafety = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpAvgWeightBoy: String
          _tmpAvgWeightBoy = _stmt.getText(_columnIndexOfAvgWeightBoy)
          val _tmpAvgWeightGirl: String
          _tmpAvgWeightGirl = _stmt.getText(_columnIndexOfAvgWeightGirl)
          val _tmpAvgHeight: String
          _tmpAvgHeight = _stmt.getText(_columnIndexOfAvgHeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          // Argument order must match the BabyMonth constructor and the insert's column order,
          // from month and title through isBookmarked.
          _item = BabyMonth(_tmpMonth,_tmpTitle,_tmpGrowthDescription,_tmpMilestones,_tmpVaccines,_tmpNutrition,_tmpBreastfeeding,_tmpSleep,_tmpSafety,_tmpAvgWeightBoy,_tmpAvgWeightGirl,_tmpAvgHeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the BabyMonth with this month number, or null if there is none, and emits again whenever
   * baby_months changes.
   */
  public override fun getBabyMonthByNumber(month: Int): Flow<BabyMonth?> {
    val _sql: String = "SELECT * FROM baby_months WHERE month = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("baby_months")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The month number is bound to the one placeholder as a Long.
        _stmt.bindLong(_argIndex, month.toLong())
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGrowthDescription: Int = getColumnIndexOrThrow(_stmt, "growthDescription")
        val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
        val _columnIndexOfVaccines: Int = getColumnIndexOrThrow(_stmt, "vaccines")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfBreastfeeding: Int = getColumnIndexOrThrow(_stmt, "breastfeeding")
        val _columnIndexOfSleep: Int = getColumnIndexOrThrow(_stmt, "sleep")
        val _columnIndexOfSafety: Int = getColumnIndexOrThrow(_stmt, "safety")
        val _columnIndexOfAvgWeightBoy: Int = getColumnIndexOrThrow(_stmt, "avgWeightBoy")
        val _columnIndexOfAvgWeightGirl: Int = getColumnIndexOrThrow(_stmt, "avgWeightGirl")
        val _columnIndexOfAvgHeight: Int = getColumnIndexOrThrow(_stmt, "avgHeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: BabyMonth?
        if (_stmt.step()) {
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGrowthDescription: String
          _tmpGrowthDescription = _stmt.getText(_columnIndexOfGrowthDescription)
          val _tmpMilestones: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMilestones)
          _tmpMilestones = __encyclopediaConverters.toStringList(_tmp)
          val _tmpVaccines: List<Vaccine>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfVaccines)
          _tmpVaccines = __encyclopediaConverters.toVaccineList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpBreastfeeding: String
          _tmpBreastfeeding = _stmt.getText(_columnIndexOfBreastfeeding)
          val _tmpSleep: String
          _tmpSleep = _stmt.getText(_columnIndexOfSleep)
          val _tmpSafety: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSafety)
          _tmpSafety = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpAvgWeightBoy: String
          _tmpAvgWeightBoy = _stmt.getText(_columnIndexOfAvgWeightBoy)
          val _tmpAvgWeightGirl: String
          _tmpAvgWeightGirl = _stmt.getText(_columnIndexOfAvgWeightGirl)
          val _tmpAvgHeight: String
          _tmpAvgHeight = _stmt.getText(_columnIndexOfAvgHeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _result = BabyMonth(_tmpMonth,_tmpTitle,_tmpGrowthDescription,_tmpMilestones,_tmpVaccines,_tmpNutrition,_tmpBreastfeeding,_tmpSleep,_tmpSafety,_tmpAvgWeightBoy,_tmpAvgWeightGirl,_tmpAvgHeight,_tmpIsBookmarked)
        } else {
          // An absent month gives null rather than an error, so observers must handle the empty
          // case.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a month once, read-only and with no change tracking; it returns null when the month
   * is absent.
   */
  public override suspend fun getBabyMonthByNumberOnce(month: Int): BabyMonth? {
    val _sql: String = "SELECT * FROM baby_months WHERE month = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, month.toLong())
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGrowthDescription: Int = getColumnIndexOrThrow(_stmt, "growthDescription")
        val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
        val _columnIndexOfVaccines: Int = getColumnIndexOrThrow(_stmt, "vaccines")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfBreastfeeding: Int = getColumnIndexOrThrow(_stmt, "breastfeeding")
        val _columnIndexOfSleep: Int = getColumnIndexOrThrow(_stmt, "sleep")
        val _columnIndexOfSafety: Int = getColumnIndexOrThrow(_stmt, "safety")
        val _columnIndexOfAvgWeightBoy: Int = getColumnIndexOrThrow(_stmt, "avgWeightBoy")
        val _columnIndexOfAvgWeightGirl: Int = getColumnIndexOrThrow(_stmt, "avgWeightGirl")
        val _columnIndexOfAvgHeight: Int = getColumnIndexOrThrow(_stmt, "avgHeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: BabyMonth?
        if (_stmt.step()) {
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGrowthDescription: String
          _tmpGrowthDescription = _stmt.getText(_columnIndexOfGrowthDescription)
          val _tmpMilestones: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMilestones)
          _tmpMilestones = __encyclopediaConverters.toStringList(_tmp)
          val _tmpVaccines: List<Vaccine>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfVaccines)
          _tmpVaccines = __encyclopediaConverters.toVaccineList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpBreastfeeding: String
          _tmpBreastfeeding = _stmt.getText(_columnIndexOfBreastfeeding)
          val _tmpSleep: String
          _tmpSleep = _stmt.getText(_columnIndexOfSleep)
          val _tmpSafety: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSafety)
          _tmpSafety = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpAvgWeightBoy: String
          _tmpAvgWeightBoy = _stmt.getText(_columnIndexOfAvgWeightBoy)
          val _tmpAvgWeightGirl: String
          _tmpAvgWeightGirl = _stmt.getText(_columnIndexOfAvgWeightGirl)
          val _tmpAvgHeight: String
          _tmpAvgHeight = _stmt.getText(_columnIndexOfAvgHeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _result = BabyMonth(_tmpMonth,_tmpTitle,_tmpGrowthDescription,_tmpMilestones,_tmpVaccines,_tmpNutrition,_tmpBreastfeeding,_tmpSleep,_tmpSafety,_tmpAvgWeightBoy,_tmpAvgWeightGirl,_tmpAvgHeight,_tmpIsBookmarked)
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
   * Returns bookmarked months only (isBookmarked exactly 1), ordered by month.
   * updateBabyMonthBookmark writes this table, so toggling a month runs this flow again.
   */
  public override fun getBookmarkedBabyMonths(): Flow<List<BabyMonth>> {
    val _sql: String = "SELECT * FROM baby_months WHERE isBookmarked = 1 ORDER BY month ASC"
    return createFlow(__db, false, arrayOf("baby_months")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGrowthDescription: Int = getColumnIndexOrThrow(_stmt, "growthDescription")
        val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
        val _columnIndexOfVaccines: Int = getColumnIndexOrThrow(_stmt, "vaccines")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfBreastfeeding: Int = getColumnIndexOrThrow(_stmt, "breastfeeding")
        val _columnIndexOfSleep: Int = getColumnIndexOrThrow(_stmt, "sleep")
        val _columnIndexOfSafety: Int = getColumnIndexOrThrow(_stmt, "safety")
        val _columnIndexOfAvgWeightBoy: Int = getColumnIndexOrThrow(_stmt, "avgWeightBoy")
        val _columnIndexOfAvgWeightGirl: Int = getColumnIndexOrThrow(_stmt, "avgWeightGirl")
        val _columnIndexOfAvgHeight: Int = getColumnIndexOrThrow(_stmt, "avgHeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: MutableList<BabyMonth> = mutableListOf()
        while (_stmt.step()) {
          val _item: BabyMonth
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGrowthDescription: String
          _tmpGrowthDescription = _stmt.getText(_columnIndexOfGrowthDescription)
          val _tmpMilestones: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMilestones)
          _tmpMilestones = __encyclopediaConverters.toStringList(_tmp)
          val _tmpVaccines: List<Vaccine>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfVaccines)
          _tmpVaccines = __encyclopediaConverters.toVaccineList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpBreastfeeding: String
          _tmpBreastfeeding = _stmt.getText(_columnIndexOfBreastfeeding)
          val _tmpSleep: String
          _tmpSleep = _stmt.getText(_columnIndexOfSleep)
          val _tmpSafety: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSafety)
          _tmpSafety = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpAvgWeightBoy: String
          _tmpAvgWeightBoy = _stmt.getText(_columnIndexOfAvgWeightBoy)
          val _tmpAvgWeightGirl: String
          _tmpAvgWeightGirl = _stmt.getText(_columnIndexOfAvgWeightGirl)
          val _tmpAvgHeight: String
          _tmpAvgHeight = _stmt.getText(_columnIndexOfAvgHeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _item = BabyMonth(_tmpMonth,_tmpTitle,_tmpGrowthDescription,_tmpMilestones,_tmpVaccines,_tmpNutrition,_tmpBreastfeeding,_tmpSleep,_tmpSafety,_tmpAvgWeightBoy,_tmpAvgWeightGirl,_tmpAvgHeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Searches five text columns for a substring: title, growthDescription, nutrition, breastfeeding
   * and sleep. milestones, vaccines, safety and the average columns are not searched, and without
   * ORDER BY the row order is left to SQLite.
   */
  public override fun searchBabyMonths(query: String): Flow<List<BabyMonth>> {
    val _sql: String = "SELECT * FROM baby_months WHERE title LIKE '%' || ? || '%' OR growthDescription LIKE '%' || ? || '%' OR nutrition LIKE '%' || ? || '%' OR breastfeeding LIKE '%' || ? || '%' OR sleep LIKE '%' || ? || '%'"
    return createFlow(__db, false, arrayOf("baby_months")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All five placeholders receive the same query. For the query sleep, each test becomes
        // LIKE '%sleep%', and a row is kept if any one of them matches.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGrowthDescription: Int = getColumnIndexOrThrow(_stmt, "growthDescription")
        val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
        val _columnIndexOfVaccines: Int = getColumnIndexOrThrow(_stmt, "vaccines")
        val _columnIndexOfNutrition: Int = getColumnIndexOrThrow(_stmt, "nutrition")
        val _columnIndexOfBreastfeeding: Int = getColumnIndexOrThrow(_stmt, "breastfeeding")
        val _columnIndexOfSleep: Int = getColumnIndexOrThrow(_stmt, "sleep")
        val _columnIndexOfSafety: Int = getColumnIndexOrThrow(_stmt, "safety")
        val _columnIndexOfAvgWeightBoy: Int = getColumnIndexOrThrow(_stmt, "avgWeightBoy")
        val _columnIndexOfAvgWeightGirl: Int = getColumnIndexOrThrow(_stmt, "avgWeightGirl")
        val _columnIndexOfAvgHeight: Int = getColumnIndexOrThrow(_stmt, "avgHeight")
        val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
        val _result: MutableList<BabyMonth> = mutableListOf()
        while (_stmt.step()) {
          val _item: BabyMonth
          val _tmpMonth: Int
          _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGrowthDescription: String
          _tmpGrowthDescription = _stmt.getText(_columnIndexOfGrowthDescription)
          val _tmpMilestones: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMilestones)
          _tmpMilestones = __encyclopediaConverters.toStringList(_tmp)
          val _tmpVaccines: List<Vaccine>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfVaccines)
          _tmpVaccines = __encyclopediaConverters.toVaccineList(_tmp_1)
          val _tmpNutrition: String
          _tmpNutrition = _stmt.getText(_columnIndexOfNutrition)
          val _tmpBreastfeeding: String
          _tmpBreastfeeding = _stmt.getText(_columnIndexOfBreastfeeding)
          val _tmpSleep: String
          _tmpSleep = _stmt.getText(_columnIndexOfSleep)
          val _tmpSafety: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSafety)
          _tmpSafety = __encyclopediaConverters.toStringList(_tmp_2)
          val _tmpAvgWeightBoy: String
          _tmpAvgWeightBoy = _stmt.getText(_columnIndexOfAvgWeightBoy)
          val _tmpAvgWeightGirl: String
          _tmpAvgWeightGirl = _stmt.getText(_columnIndexOfAvgWeightGirl)
          val _tmpAvgHeight: String
          _tmpAvgHeight = _stmt.getText(_columnIndexOfAvgHeight)
          val _tmpIsBookmarked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked = _tmp_3 != 0
          _item = BabyMonth(_tmpMonth,_tmpTitle,_tmpGrowthDescription,_tmpMilestones,_tmpVaccines,_tmpNutrition,_tmpBreastfeeding,_tmpSleep,_tmpSafety,_tmpAvgWeightBoy,_tmpAvgWeightGirl,_tmpAvgHeight,_tmpIsBookmarked)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the baby_months rows once, read-only; the result is 0 for an empty table.
   */
  public override suspend fun getBabyMonthsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM baby_months"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // As with the pregnancy count, COUNT(*) always returns a row, so the else branch is only a
        // fallback.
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
  }

  /**
   * Sets the flag on the row with this week. If no row has that week, nothing changes and no error
   * is raised. The write touches pregnancy_weeks, so every flow watching that table emits again.
   */
  public override suspend fun updatePregnancyBookmark(week: Int, isBookmarked: Boolean) {
    // The SET placeholder comes first and the WHERE placeholder second; the bindings below follow
    // that order.
    val _sql: String = "UPDATE pregnancy_weeks SET isBookmarked = ? WHERE week = ?"
    // The false and true arguments give a writable connection inside a transaction, so the update
    // is committed before the method returns.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Converts the Boolean to the 1/0 form that getBookmarkedPregnancyWeeks tests for.
        val _tmp: Int = if (isBookmarked) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        // Parameter 2 is the WHERE clause's week, which identifies the row to change.
        _stmt.bindLong(_argIndex, week.toLong())
        // A single step executes the UPDATE; it produces no rows, so its return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The month counterpart of updatePregnancyBookmark, with the same rules: 1/0 storage, no error
   * for a missing month, and a new emission from flows watching baby_months.
   */
  public override suspend fun updateBabyMonthBookmark(month: Int, isBookmarked: Boolean) {
    val _sql: String = "UPDATE baby_months SET isBookmarked = ? WHERE month = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isBookmarked) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, month.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list: the one converter this class uses is created by its own field, so no
     * converter instance has to be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
