/*
 * Builds the concrete SQLite schema behind MamanaDatabase: fourteen tables, each DAO instance
 * created lazily, and the hooks the base class calls while opening a connection. The anonymous
 * open delegate creates every table and a master row on first use and can drop them again. On each
 * open it compares every live table with an expected column description and stops at the first
 * mismatch with an Expected/Found message. onOpen hands the connection to the invalidation
 * tracker, which watches the same fourteen table names that clearAllTables empties. Each DAO
 * receives this database instance, is built on first request and is reused after that.
 */
package com.example.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.example.data.local.dao.ChecklistItemDao
import com.example.data.local.dao.ChecklistItemDao_Impl
import com.example.data.local.dao.CommunityPostDao
import com.example.data.local.dao.CommunityPostDao_Impl
import com.example.data.local.dao.ContractionDao
import com.example.data.local.dao.ContractionDao_Impl
import com.example.data.local.dao.EncyclopediaDao
import com.example.data.local.dao.EncyclopediaDao_Impl
import com.example.data.local.dao.FeedingLogDao
import com.example.data.local.dao.FeedingLogDao_Impl
import com.example.data.local.dao.FetalMovementDao
import com.example.data.local.dao.FetalMovementDao_Impl
import com.example.data.local.dao.MedicalRecordDao
import com.example.data.local.dao.MedicalRecordDao_Impl
import com.example.data.local.dao.MemoryPhotoDao
import com.example.data.local.dao.MemoryPhotoDao_Impl
import com.example.data.local.dao.MoodEntryDao
import com.example.data.local.dao.MoodEntryDao_Impl
import com.example.data.local.dao.PregnancyDao
import com.example.data.local.dao.PregnancyDao_Impl
import com.example.data.local.dao.ReminderDao
import com.example.data.local.dao.ReminderDao_Impl
import com.example.data.local.dao.UserProfileDao
import com.example.data.local.dao.UserProfileDao_Impl
import com.example.data.local.dao.WaterIntakeDao
import com.example.data.local.dao.WaterIntakeDao_Impl

import kotlin.reflect.KClass

/**
 * Implements every abstract DAO getter and schema hook of MamanaDatabase. The database object
 * itself is passed into each DAO constructor, so all DAOs share its connections and its
 * invalidation tracker. The suppressions cover unchecked casts and deprecated or removal-marked
 * library calls used in the overrides below. The class adds no public state beyond what
 * MamanaDatabase declares.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MamanaDatabase_Impl : MamanaDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialization, so MoodEntryDao_Impl is built once, on
   * the first moodEntryDao() call, even if several threads ask at once. Later calls return the
   * same instance. Nothing is built for a DAO the app never requests.
   */
  private val _moodEntryDao: Lazy<MoodEntryDao> = lazy {
    MoodEntryDao_Impl(this)
  }

  /**
   * Same one-time lazy pattern as above. Construction is deferred until checklistItemDao() is
   * first called.
   */
  private val _checklistItemDao: Lazy<ChecklistItemDao> = lazy {
    ChecklistItemDao_Impl(this)
  }

  /**
   * Built with this database on first request. The cached instance then serves every later
   * medicalRecordDao() call.
   */
  private val _medicalRecordDao: Lazy<MedicalRecordDao> = lazy {
    MedicalRecordDao_Impl(this)
  }

  /**
   * The lazy holder keeps a single UserProfileDao_Impl for the lifetime of this database object.
   */
  private val _userProfileDao: Lazy<UserProfileDao> = lazy {
    UserProfileDao_Impl(this)
  }

  /**
   * Deferred like the others. If construction throws, lazy stores no value and the next access
   * tries again.
   */
  private val _communityPostDao: Lazy<CommunityPostDao> = lazy {
    CommunityPostDao_Impl(this)
  }

  /**
   * Backs reminderDao(). The instance is created with this database as its only constructor
   * argument.
   */
  private val _reminderDao: Lazy<ReminderDao> = lazy {
    ReminderDao_Impl(this)
  }

  /**
   * One shared FeedingLogDao_Impl, built on first use and returned unchanged afterwards.
   */
  private val _feedingLogDao: Lazy<FeedingLogDao> = lazy {
    FeedingLogDao_Impl(this)
  }

  /**
   * Lazily created and then cached. pregnancyDao() never builds a second instance.
   */
  private val _pregnancyDao: Lazy<PregnancyDao> = lazy {
    PregnancyDao_Impl(this)
  }

  /**
   * Same deferred, cached construction for memory photo access.
   */
  private val _memoryPhotoDao: Lazy<MemoryPhotoDao> = lazy {
    MemoryPhotoDao_Impl(this)
  }

  /**
   * One cached EncyclopediaDao_Impl. Which of the tables it reads is decided inside that class,
   * not here.
   */
  private val _encyclopediaDao: Lazy<EncyclopediaDao> = lazy {
    EncyclopediaDao_Impl(this)
  }

  /**
   * Lazily built the first time fetalMovementDao() is read.
   */
  private val _fetalMovementDao: Lazy<FetalMovementDao> = lazy {
    FetalMovementDao_Impl(this)
  }

  /**
   * Cached after first use, like every DAO holder in this class.
   */
  private val _contractionDao: Lazy<ContractionDao> = lazy {
    ContractionDao_Impl(this)
  }

  /**
   * The last DAO holder. There are thirteen holders in total, each matched by one getter at the
   * end of the class.
   */
  private val _waterIntakeDao: Lazy<WaterIntakeDao> = lazy {
    WaterIntakeDao_Impl(this)
  }

  /**
   * Returns the delegate the base class uses to create, drop, open and check the schema. It is a
   * fresh object whose overrides reach this database instance through
   * internalInitInvalidationTracker.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 8. The first hash is the same string
    // createAllTables writes into room_master_table. When a column or table changes, the version,
    // both hashes, the CREATE statements and onValidateSchema must all change together, or
    // validation or the identity check fails on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "ab4bd9912cae022da49cb91050640613", "eda753a491f0ecb6047456a8d2ccce49") {
      // Runs on a connection with no schema yet. Because every statement uses IF NOT EXISTS,
      // running it against a database that already has some of these tables skips them rather than
      // failing. The tables are created in the same order in which onValidateSchema checks them.
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite track the highest id in sqlite_sequence, so ids of deleted
        // mood rows are never handed out again. The other columns are NOT NULL, which the
        // validation block for this table mirrors with notNull true.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mood_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moodEmoji` TEXT NOT NULL, `moodTitle` TEXT NOT NULL, `note` TEXT NOT NULL, `symptoms` TEXT NOT NULL, `pregnancyWeek` INTEGER NOT NULL, `dateString` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Flag-like columns such as isChecked and isEssential are INTEGER because SQLite has no
        // separate boolean storage type. onValidateSchema expects exactly INTEGER for them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `checklist_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `category` TEXT NOT NULL, `checklistType` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `note` TEXT NOT NULL, `isEssential` INTEGER NOT NULL)")
        // Every column is NOT NULL, so an insert that supplies null for any of the nine columns is
        // rejected by SQLite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medical_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `type` TEXT NOT NULL, `scheduledWeekOrPeriod` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `resultSummary` TEXT NOT NULL, `doctorNote` TEXT NOT NULL, `recordedDate` TEXT NOT NULL)")
        // The id here is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so the row id is
        // whatever the caller supplies, and SQLite picks one only when none is given.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `motherName` TEXT NOT NULL, `babyName` TEXT NOT NULL, `isBabyBorn` INTEGER NOT NULL, `lmpTimestamp` INTEGER NOT NULL, `babyBirthTimestamp` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, `isProfileConfigured` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The replies are kept as one TEXT column, repliesJson, rather than in a separate table.
        // That is why the foreign-key set for this table in onValidateSchema is empty.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `community_posts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authorName` TEXT NOT NULL, `avatarEmoji` TEXT NOT NULL, `topicTag` TEXT NOT NULL, `content` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `isLikedByUser` INTEGER NOT NULL, `repliesJson` TEXT NOT NULL, `timeAgo` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Table name care_reminders differs from the DAO name. The validation message ties it to
        // ReminderEntity, so a rename must update this statement, dropAllTables, the tracker list
        // and clearAllTables together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `care_reminders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `target` TEXT NOT NULL, `category` TEXT NOT NULL, `timeString` TEXT NOT NULL, `intervalHours` INTEGER NOT NULL, `dosage` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `isCompletedToday` INTEGER NOT NULL, `lastTakenTimestamp` INTEGER NOT NULL, `details` TEXT NOT NULL, `emoji` TEXT NOT NULL)")
        // Six NOT NULL columns. An id of zero or absent lets SQLite assign the next AUTOINCREMENT
        // value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `feeding_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sideOrType` TEXT NOT NULL, `durationMinutes` INTEGER NOT NULL, `amountMl` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `note` TEXT NOT NULL)")
        // The only table with REAL columns, the three weight fields. Validation expects REAL for
        // each, so changing one to INTEGER would fail the schema check on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pregnancy_tracker` (`id` INTEGER NOT NULL, `motherName` TEXT NOT NULL, `babyName` TEXT NOT NULL, `babyGender` TEXT NOT NULL, `calculationMethod` TEXT NOT NULL, `lmpTimestamp` INTEGER NOT NULL, `estimatedDueDateTimestamp` INTEGER NOT NULL, `conceptionTimestamp` INTEGER NOT NULL, `startingWeightKg` REAL NOT NULL, `currentWeightKg` REAL NOT NULL, `targetWeightGainKg` REAL NOT NULL, `bloodType` TEXT NOT NULL, `doctorName` TEXT NOT NULL, `hospitalName` TEXT NOT NULL, `kickCountDailyGoal` INTEGER NOT NULL, `notes` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by an AUTOINCREMENT id. imageUri is stored as TEXT, so this table holds a
        // reference and no image bytes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `memory_photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `category` TEXT NOT NULL, `periodTag` TEXT NOT NULL, `dateTimestamp` INTEGER NOT NULL, `caption` TEXT NOT NULL, `badgeEmoji` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `locationOrEvent` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // Keyed by the week column rather than an id, so at most one row exists per week value.
        // The column order here must match the fifteen entries the validation block expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pregnancy_weeks` (`week` INTEGER NOT NULL, `title` TEXT NOT NULL, `fetusDescription` TEXT NOT NULL, `motherChanges` TEXT NOT NULL, `recommendations` TEXT NOT NULL, `tests` TEXT NOT NULL, `supplements` TEXT NOT NULL, `nutrition` TEXT NOT NULL, `exercise` TEXT NOT NULL, `tips` TEXT NOT NULL, `dangerSigns` TEXT NOT NULL, `fruitComparison` TEXT NOT NULL, `fetusLength` TEXT NOT NULL, `fetusWeight` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, PRIMARY KEY(`week`))")
        // Keyed by month, which allows one row per month value. Its layout resembles
        // pregnancy_weeks, but the two tables have different column sets.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `baby_months` (`month` INTEGER NOT NULL, `title` TEXT NOT NULL, `growthDescription` TEXT NOT NULL, `milestones` TEXT NOT NULL, `vaccines` TEXT NOT NULL, `nutrition` TEXT NOT NULL, `breastfeeding` TEXT NOT NULL, `sleep` TEXT NOT NULL, `safety` TEXT NOT NULL, `avgWeightBoy` TEXT NOT NULL, `avgWeightGirl` TEXT NOT NULL, `avgHeight` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, PRIMARY KEY(`month`))")
        // note is the one column in the whole schema declared without NOT NULL. The validation
        // block for this table matches it with notNull false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fetal_movements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `method` TEXT NOT NULL, `isNormalDuration` INTEGER NOT NULL, `note` TEXT, `kickTimestampsJson` TEXT NOT NULL, `date` INTEGER NOT NULL)")
        // durationSeconds and intervalSeconds are stored columns alongside the two timestamps.
        // Nothing here derives them from the timestamps.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contraction_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `intervalSeconds` INTEGER NOT NULL, `intensity` TEXT NOT NULL, `note` TEXT NOT NULL)")
        // The primary key is the TEXT dateString, so each date string maps to at most one row. A
        // second insert with the same dateString conflicts on the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `water_intake_logs` (`dateString` TEXT NOT NULL, `cupsDrank` INTEGER NOT NULL, `targetCups` INTEGER NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`dateString`))")
        // The master table sits outside the fourteen entity tables and is left alone by
        // dropAllTables, clearAllTables and the tracker list.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one master row at id 42, overwriting any earlier hash.
        // The stored hash must equal the first hash passed to the delegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab4bd9912cae022da49cb91050640613')")
      }

      // Removes the fourteen entity tables and keeps room_master_table. The statements use IF
      // EXISTS, so a database missing some of these tables does not make the drop fail. Afterwards
      // createAllTables can rebuild them.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // The tables are dropped in the same order as they are created. No foreign keys exist, so
        // the order has no dependency effect.
        connection.execSQL("DROP TABLE IF EXISTS `mood_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `checklist_items`")
        connection.execSQL("DROP TABLE IF EXISTS `medical_records`")
        connection.execSQL("DROP TABLE IF EXISTS `user_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `community_posts`")
        connection.execSQL("DROP TABLE IF EXISTS `care_reminders`")
        connection.execSQL("DROP TABLE IF EXISTS `feeding_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `pregnancy_tracker`")
        connection.execSQL("DROP TABLE IF EXISTS `memory_photos`")
        connection.execSQL("DROP TABLE IF EXISTS `pregnancy_weeks`")
        connection.execSQL("DROP TABLE IF EXISTS `baby_months`")
        connection.execSQL("DROP TABLE IF EXISTS `fetal_movements`")
        connection.execSQL("DROP TABLE IF EXISTS `contraction_logs`")
        // The last table created is also dropped last. Any new table must be added here as well,
        // or it outlives a drop-and-recreate.
        connection.execSQL("DROP TABLE IF EXISTS `water_intake_logs`")
      }

      // Runs on each open. It gives the connection to the invalidation tracker so writes to the
      // fourteen tracked tables can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Called before migrations run, to remove FTS sync triggers so they do not interfere. With
      // no FTS tables declared here, there are none of this schema's own to remove.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // There are no extra seed rows or statements on first creation. Only the tables and the
      // master row from createAllTables exist afterwards.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // There is no post-migration step. A migration's result is checked only by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Checks the live schema table by table in a fixed order and returns at the first mismatch,
      // so a second broken table is reported only after the first is corrected. The result is
      // valid only if all fourteen checks pass.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The expected columns for mood_entries. The map is keyed by column name, so a duplicate
        // put for the same name would silently replace the earlier entry.
        val _columnsMoodEntries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type affinity, notNull, primary-key position, default value and
        // origin. A position of 1 marks the only key column and 0 marks a non-key column. A null
        // default means no DEFAULT clause is expected.
        _columnsMoodEntries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("moodEmoji", TableInfo.Column("moodEmoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("moodTitle", TableInfo.Column("moodTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("symptoms", TableInfo.Column("symptoms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("pregnancyWeek", TableInfo.Column("pregnancyWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("dateString", TableInfo.Column("dateString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoodEntries.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because no table in this schema declares a foreign key or an index.
        // A live database with an extra index would then differ from this expectation.
        val _foreignKeysMoodEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMoodEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        // Bundles the expected name, columns, foreign keys and indices into one description for
        // comparison.
        val _infoMoodEntries: TableInfo = TableInfo("mood_entries", _columnsMoodEntries, _foreignKeysMoodEntries, _indicesMoodEntries)
        // read queries the connection for the table's actual columns, foreign keys and indices as
        // they exist on disk right now.
        val _existingMoodEntries: TableInfo = read(connection, "mood_entries")
        // If the live table lacked symptoms, the expected map would hold eight columns against
        // seven read back, and this check would fail.
        if (!_infoMoodEntries.equals(_existingMoodEntries)) {
          // trimMargin strips everything up to each pipe, so the message becomes
          // "mood_entries(com.example.data.local.entity.MoodEntryEntity).", a newline, "
          // Expected:", a newline, the expected description, then a newline, " Found:", a newline
          // and the live description.
          return ValidationResult(false, """
              |mood_entries(com.example.data.local.entity.MoodEntryEntity).
              | Expected:
              |""".trimMargin() + _infoMoodEntries + """
              |
              | Found:
              |""".trimMargin() + _existingMoodEntries)
        }
        // The checklist check runs only after mood_entries matched. Its seven columns must agree
        // with the CREATE statement in name, type and NOT NULL.
        val _columnsChecklistItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChecklistItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("checklistType", TableInfo.Column("checklistType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("isEssential", TableInfo.Column("isEssential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChecklistItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChecklistItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChecklistItems: TableInfo = TableInfo("checklist_items", _columnsChecklistItems, _foreignKeysChecklistItems, _indicesChecklistItems)
        val _existingChecklistItems: TableInfo = read(connection, "checklist_items")
        if (!_infoChecklistItems.equals(_existingChecklistItems)) {
          return ValidationResult(false, """
              |checklist_items(com.example.data.local.entity.ChecklistItemEntity).
              | Expected:
              |""".trimMargin() + _infoChecklistItems + """
              |
              | Found:
              |""".trimMargin() + _existingChecklistItems)
        }
        // medical_records has nine expected columns. Only id carries key position 1.
        val _columnsMedicalRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMedicalRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("subtitle", TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("scheduledWeekOrPeriod", TableInfo.Column("scheduledWeekOrPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("resultSummary", TableInfo.Column("resultSummary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("doctorNote", TableInfo.Column("doctorNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMedicalRecords.put("recordedDate", TableInfo.Column("recordedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMedicalRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMedicalRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMedicalRecords: TableInfo = TableInfo("medical_records", _columnsMedicalRecords, _foreignKeysMedicalRecords, _indicesMedicalRecords)
        val _existingMedicalRecords: TableInfo = read(connection, "medical_records")
        if (!_infoMedicalRecords.equals(_existingMedicalRecords)) {
          return ValidationResult(false, """
              |medical_records(com.example.data.local.entity.MedicalRecordEntity).
              | Expected:
              |""".trimMargin() + _infoMedicalRecords + """
              |
              | Found:
              |""".trimMargin() + _existingMedicalRecords)
        }
        // The user_profile key column id is expected with position 1. AUTOINCREMENT is not part of
        // TableInfo, so it plays no part in this comparison.
        val _columnsUserProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("motherName", TableInfo.Column("motherName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("babyName", TableInfo.Column("babyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("isBabyBorn", TableInfo.Column("isBabyBorn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("lmpTimestamp", TableInfo.Column("lmpTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("babyBirthTimestamp", TableInfo.Column("babyBirthTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("isSubscribed", TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("isProfileConfigured", TableInfo.Column("isProfileConfigured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: TableInfo = read(connection, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return ValidationResult(false, """
              |user_profile(com.example.data.local.entity.UserProfileEntity).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        // community_posts has ten columns, and repliesJson is expected as TEXT.
        val _columnsCommunityPosts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCommunityPosts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("avatarEmoji", TableInfo.Column("avatarEmoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("topicTag", TableInfo.Column("topicTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("isLikedByUser", TableInfo.Column("isLikedByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("repliesJson", TableInfo.Column("repliesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("timeAgo", TableInfo.Column("timeAgo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityPosts.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommunityPosts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCommunityPosts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCommunityPosts: TableInfo = TableInfo("community_posts", _columnsCommunityPosts, _foreignKeysCommunityPosts, _indicesCommunityPosts)
        val _existingCommunityPosts: TableInfo = read(connection, "community_posts")
        if (!_infoCommunityPosts.equals(_existingCommunityPosts)) {
          return ValidationResult(false, """
              |community_posts(com.example.data.local.entity.CommunityPostEntity).
              | Expected:
              |""".trimMargin() + _infoCommunityPosts + """
              |
              | Found:
              |""".trimMargin() + _existingCommunityPosts)
        }
        // This block checks care_reminders. The failure message names ReminderEntity, the class
        // this table's layout is compared against.
        val _columnsCareReminders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCareReminders.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("target", TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("timeString", TableInfo.Column("timeString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("intervalHours", TableInfo.Column("intervalHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("dosage", TableInfo.Column("dosage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("isCompletedToday", TableInfo.Column("isCompletedToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("lastTakenTimestamp", TableInfo.Column("lastTakenTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("details", TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCareReminders.put("emoji", TableInfo.Column("emoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCareReminders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCareReminders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCareReminders: TableInfo = TableInfo("care_reminders", _columnsCareReminders, _foreignKeysCareReminders, _indicesCareReminders)
        val _existingCareReminders: TableInfo = read(connection, "care_reminders")
        if (!_infoCareReminders.equals(_existingCareReminders)) {
          return ValidationResult(false, """
              |care_reminders(com.example.data.local.entity.ReminderEntity).
              | Expected:
              |""".trimMargin() + _infoCareReminders + """
              |
              | Found:
              |""".trimMargin() + _existingCareReminders)
        }
        // feeding_logs has six expected columns. A column added on disk but not here would also
        // count as a mismatch, since the equality covers the full column set.
        val _columnsFeedingLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFeedingLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedingLogs.put("sideOrType", TableInfo.Column("sideOrType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedingLogs.put("durationMinutes", TableInfo.Column("durationMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedingLogs.put("amountMl", TableInfo.Column("amountMl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedingLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedingLogs.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeedingLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFeedingLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFeedingLogs: TableInfo = TableInfo("feeding_logs", _columnsFeedingLogs, _foreignKeysFeedingLogs, _indicesFeedingLogs)
        val _existingFeedingLogs: TableInfo = read(connection, "feeding_logs")
        if (!_infoFeedingLogs.equals(_existingFeedingLogs)) {
          return ValidationResult(false, """
              |feeding_logs(com.example.data.local.entity.FeedingLogEntity).
              | Expected:
              |""".trimMargin() + _infoFeedingLogs + """
              |
              | Found:
              |""".trimMargin() + _existingFeedingLogs)
        }
        // pregnancy_tracker has seventeen columns. The three weight fields must be read back with
        // REAL affinity to pass.
        val _columnsPregnancyTracker: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPregnancyTracker.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("motherName", TableInfo.Column("motherName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("babyName", TableInfo.Column("babyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("babyGender", TableInfo.Column("babyGender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("calculationMethod", TableInfo.Column("calculationMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("lmpTimestamp", TableInfo.Column("lmpTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("estimatedDueDateTimestamp", TableInfo.Column("estimatedDueDateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("conceptionTimestamp", TableInfo.Column("conceptionTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("startingWeightKg", TableInfo.Column("startingWeightKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("currentWeightKg", TableInfo.Column("currentWeightKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("targetWeightGainKg", TableInfo.Column("targetWeightGainKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("bloodType", TableInfo.Column("bloodType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("doctorName", TableInfo.Column("doctorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("hospitalName", TableInfo.Column("hospitalName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("kickCountDailyGoal", TableInfo.Column("kickCountDailyGoal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyTracker.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPregnancyTracker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPregnancyTracker: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPregnancyTracker: TableInfo = TableInfo("pregnancy_tracker", _columnsPregnancyTracker, _foreignKeysPregnancyTracker, _indicesPregnancyTracker)
        val _existingPregnancyTracker: TableInfo = read(connection, "pregnancy_tracker")
        if (!_infoPregnancyTracker.equals(_existingPregnancyTracker)) {
          return ValidationResult(false, """
              |pregnancy_tracker(com.example.data.local.entity.PregnancyTrackerEntity).
              | Expected:
              |""".trimMargin() + _infoPregnancyTracker + """
              |
              | Found:
              |""".trimMargin() + _existingPregnancyTracker)
        }
        // memory_photos has eleven columns, all notNull true.
        val _columnsMemoryPhotos: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMemoryPhotos.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("imageUri", TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("periodTag", TableInfo.Column("periodTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("dateTimestamp", TableInfo.Column("dateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("caption", TableInfo.Column("caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("badgeEmoji", TableInfo.Column("badgeEmoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("locationOrEvent", TableInfo.Column("locationOrEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryPhotos.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMemoryPhotos: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMemoryPhotos: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMemoryPhotos: TableInfo = TableInfo("memory_photos", _columnsMemoryPhotos, _foreignKeysMemoryPhotos, _indicesMemoryPhotos)
        val _existingMemoryPhotos: TableInfo = read(connection, "memory_photos")
        if (!_infoMemoryPhotos.equals(_existingMemoryPhotos)) {
          return ValidationResult(false, """
              |memory_photos(com.example.data.local.entity.MemoryPhotoEntity).
              | Expected:
              |""".trimMargin() + _infoMemoryPhotos + """
              |
              | Found:
              |""".trimMargin() + _existingMemoryPhotos)
        }
        // Here the key is week rather than id, with position 1. Renaming that column would fail
        // this check even if the data were intact.
        val _columnsPregnancyWeeks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPregnancyWeeks.put("week", TableInfo.Column("week", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("fetusDescription", TableInfo.Column("fetusDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("motherChanges", TableInfo.Column("motherChanges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("recommendations", TableInfo.Column("recommendations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("tests", TableInfo.Column("tests", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("supplements", TableInfo.Column("supplements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("nutrition", TableInfo.Column("nutrition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("exercise", TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("tips", TableInfo.Column("tips", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("dangerSigns", TableInfo.Column("dangerSigns", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("fruitComparison", TableInfo.Column("fruitComparison", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("fetusLength", TableInfo.Column("fetusLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("fetusWeight", TableInfo.Column("fetusWeight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPregnancyWeeks.put("isBookmarked", TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPregnancyWeeks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPregnancyWeeks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPregnancyWeeks: TableInfo = TableInfo("pregnancy_weeks", _columnsPregnancyWeeks, _foreignKeysPregnancyWeeks, _indicesPregnancyWeeks)
        val _existingPregnancyWeeks: TableInfo = read(connection, "pregnancy_weeks")
        if (!_infoPregnancyWeeks.equals(_existingPregnancyWeeks)) {
          return ValidationResult(false, """
              |pregnancy_weeks(com.example.data.local.entity.PregnancyWeek).
              | Expected:
              |""".trimMargin() + _infoPregnancyWeeks + """
              |
              | Found:
              |""".trimMargin() + _existingPregnancyWeeks)
        }
        // baby_months is keyed by month. Its expected map has thirteen entries.
        val _columnsBabyMonths: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBabyMonths.put("month", TableInfo.Column("month", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("growthDescription", TableInfo.Column("growthDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("milestones", TableInfo.Column("milestones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("vaccines", TableInfo.Column("vaccines", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("nutrition", TableInfo.Column("nutrition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("breastfeeding", TableInfo.Column("breastfeeding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("sleep", TableInfo.Column("sleep", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("safety", TableInfo.Column("safety", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("avgWeightBoy", TableInfo.Column("avgWeightBoy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("avgWeightGirl", TableInfo.Column("avgWeightGirl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("avgHeight", TableInfo.Column("avgHeight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBabyMonths.put("isBookmarked", TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBabyMonths: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBabyMonths: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBabyMonths: TableInfo = TableInfo("baby_months", _columnsBabyMonths, _foreignKeysBabyMonths, _indicesBabyMonths)
        val _existingBabyMonths: TableInfo = read(connection, "baby_months")
        if (!_infoBabyMonths.equals(_existingBabyMonths)) {
          return ValidationResult(false, """
              |baby_months(com.example.data.local.entity.BabyMonth).
              | Expected:
              |""".trimMargin() + _infoBabyMonths + """
              |
              | Found:
              |""".trimMargin() + _existingBabyMonths)
        }
        // fetal_movements has ten columns, one of which is nullable.
        val _columnsFetalMovements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFetalMovements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("endTime", TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("method", TableInfo.Column("method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("isNormalDuration", TableInfo.Column("isNormalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false only here, matching "note TEXT" with no NOT NULL in createAllTables.
        // Making the column NOT NULL in one place and not the other fails validation.
        _columnsFetalMovements.put("note", TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("kickTimestampsJson", TableInfo.Column("kickTimestampsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFetalMovements.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFetalMovements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFetalMovements: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFetalMovements: TableInfo = TableInfo("fetal_movements", _columnsFetalMovements, _foreignKeysFetalMovements, _indicesFetalMovements)
        val _existingFetalMovements: TableInfo = read(connection, "fetal_movements")
        if (!_infoFetalMovements.equals(_existingFetalMovements)) {
          return ValidationResult(false, """
              |fetal_movements(com.example.data.local.entity.FetalMovementEntity).
              | Expected:
              |""".trimMargin() + _infoFetalMovements + """
              |
              | Found:
              |""".trimMargin() + _existingFetalMovements)
        }
        // contraction_logs has seven columns. Here note is NOT NULL, unlike in fetal_movements.
        val _columnsContractionLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsContractionLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("startTimestamp", TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("endTimestamp", TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("intervalSeconds", TableInfo.Column("intervalSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("intensity", TableInfo.Column("intensity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContractionLogs.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContractionLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesContractionLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoContractionLogs: TableInfo = TableInfo("contraction_logs", _columnsContractionLogs, _foreignKeysContractionLogs, _indicesContractionLogs)
        val _existingContractionLogs: TableInfo = read(connection, "contraction_logs")
        if (!_infoContractionLogs.equals(_existingContractionLogs)) {
          return ValidationResult(false, """
              |contraction_logs(com.example.data.local.entity.ContractionEntity).
              | Expected:
              |""".trimMargin() + _infoContractionLogs + """
              |
              | Found:
              |""".trimMargin() + _existingContractionLogs)
        }
        // water_intake_logs uses a TEXT primary key, dateString at position 1. It is the only
        // table here whose key is not INTEGER.
        val _columnsWaterIntakeLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWaterIntakeLogs.put("dateString", TableInfo.Column("dateString", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterIntakeLogs.put("cupsDrank", TableInfo.Column("cupsDrank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterIntakeLogs.put("targetCups", TableInfo.Column("targetCups", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterIntakeLogs.put("lastUpdatedTimestamp", TableInfo.Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaterIntakeLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWaterIntakeLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWaterIntakeLogs: TableInfo = TableInfo("water_intake_logs", _columnsWaterIntakeLogs, _foreignKeysWaterIntakeLogs, _indicesWaterIntakeLogs)
        val _existingWaterIntakeLogs: TableInfo = read(connection, "water_intake_logs")
        if (!_infoWaterIntakeLogs.equals(_existingWaterIntakeLogs)) {
          return ValidationResult(false, """
              |water_intake_logs(com.example.data.local.entity.WaterIntakeEntity).
              | Expected:
              |""".trimMargin() + _infoWaterIntakeLogs + """
              |
              | Found:
              |""".trimMargin() + _existingWaterIntakeLogs)
        }
        // All fourteen tables matched. A null message accompanies success.
        return ValidationResult(true, null)
      }
    }
    // Hands the delegate to the base class, which drives create, drop, open, migrate and validate
    // through it.
    return _openDelegate
  }

  /**
   * Lists the tables whose writes the tracker observes. The list must name the same tables as
   * createAllTables, or changes to a missing table never reach observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no FTS tables exist, so no table needs mapping to a shadow table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema defines no views, so no view depends on these tables.
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // The names are passed as varargs, fourteen in the same order as creation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "mood_entries",
        "checklist_items", "medical_records", "user_profile", "community_posts", "care_reminders",
        "feeding_logs", "pregnancy_tracker", "memory_photos", "pregnancy_weeks", "baby_months",
        "fetal_movements", "contraction_logs", "water_intake_logs")
  }

  /**
   * Deletes all rows but keeps the tables and room_master_table, unlike dropAllTables, which
   * removes the tables themselves.
   */
  public override fun clearAllTables() {
    // The first argument is false because no table declares foreign keys, so no foreign-key
    // handling is needed while clearing. The fourteen names match the tracker list, so observers
    // can be told about the cleared tables.
    super.performClear(false, "mood_entries", "checklist_items", "medical_records", "user_profile",
        "community_posts", "care_reminders", "feeding_logs", "pregnancy_tracker", "memory_photos",
        "pregnancy_weeks", "baby_months", "fetal_movements", "contraction_logs",
        "water_intake_logs")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. The base class
   * can then check that the converters those DAOs need have been supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Each DAO gets one entry keyed by its interface class, not by its implementation class.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // getRequiredConverters is a companion call on the implementation class, so no DAO instance is
    // built here and the lazy holders above stay untouched.
    _typeConvertersMap.put(MoodEntryDao::class, MoodEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChecklistItemDao::class, ChecklistItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MedicalRecordDao::class, MedicalRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserProfileDao::class, UserProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityPostDao::class, CommunityPostDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReminderDao::class, ReminderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeedingLogDao::class, FeedingLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PregnancyDao::class, PregnancyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MemoryPhotoDao::class, MemoryPhotoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EncyclopediaDao::class, EncyclopediaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FetalMovementDao::class, FetalMovementDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContractionDao::class, ContractionDao_Impl.getRequiredConverters())
    // The last of thirteen entries, one per DAO holder in this class.
    _typeConvertersMap.put(WaterIntakeDao::class, WaterIntakeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes are expected for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list. Any upgrade path to version 8 does not come from auto-migrations
   * declared here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value triggers the one-time construction on the first call. Every later call returns
   * that same object.
   */
  public override fun moodEntryDao(): MoodEntryDao = _moodEntryDao.value

  /**
   * Returns the cached checklist DAO, building it with this database on the first call.
   */
  public override fun checklistItemDao(): ChecklistItemDao = _checklistItemDao.value

  /**
   * Returns the single shared medical record DAO.
   */
  public override fun medicalRecordDao(): MedicalRecordDao = _medicalRecordDao.value

  /**
   * Same lazy access. All callers share one instance.
   */
  public override fun userProfileDao(): UserProfileDao = _userProfileDao.value

  /**
   * Returns the lazily built community post DAO.
   */
  public override fun communityPostDao(): CommunityPostDao = _communityPostDao.value

  /**
   * Returns the reminder DAO. Its table is care_reminders, as the validation message shows.
   */
  public override fun reminderDao(): ReminderDao = _reminderDao.value

  /**
   * Returns the cached feeding log DAO.
   */
  public override fun feedingLogDao(): FeedingLogDao = _feedingLogDao.value

  /**
   * Returns the pregnancy DAO, built once on first request.
   */
  public override fun pregnancyDao(): PregnancyDao = _pregnancyDao.value

  /**
   * Returns the memory photo DAO from its lazy holder.
   */
  public override fun memoryPhotoDao(): MemoryPhotoDao = _memoryPhotoDao.value

  /**
   * Returns the encyclopedia DAO, created on first access.
   */
  public override fun encyclopediaDao(): EncyclopediaDao = _encyclopediaDao.value

  /**
   * Returns the fetal movement DAO, shared across all callers.
   */
  public override fun fetalMovementDao(): FetalMovementDao = _fetalMovementDao.value

  /**
   * Returns the contraction DAO from its cached holder.
   */
  public override fun contractionDao(): ContractionDao = _contractionDao.value

  /**
   * Returns the water intake DAO, the last of the thirteen lazily built accessors.
   */
  public override fun waterIntakeDao(): WaterIntakeDao = _waterIntakeDao.value
}
