/*
 * Defines the app's Room database, with one table per listed entity and one DAO accessor per data
 * area. The encyclopedia converters let list-valued columns be stored as JSON text. getInstance
 * keeps a single process-wide instance, built lazily with double-checked locking. Version 8 uses
 * destructive fallback, so a version change with no migration drops and recreates the tables, and
 * all local data is lost.
 */
package com.example.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.data.local.converters.EncyclopediaConverters
import com.example.data.local.dao.ChecklistItemDao
import com.example.data.local.dao.CommunityPostDao
import com.example.data.local.dao.ContractionDao
import com.example.data.local.dao.EncyclopediaDao
import com.example.data.local.dao.FeedingLogDao
import com.example.data.local.dao.FetalMovementDao
import com.example.data.local.dao.MedicalRecordDao
import com.example.data.local.dao.MemoryPhotoDao
import com.example.data.local.dao.MoodEntryDao
import com.example.data.local.dao.PregnancyDao
import com.example.data.local.dao.ReminderDao
import com.example.data.local.dao.UserProfileDao
import com.example.data.local.dao.WaterIntakeDao
import com.example.data.local.entity.BabyMonth
import com.example.data.local.entity.ChecklistItemEntity
import com.example.data.local.entity.CommunityPostEntity
import com.example.data.local.entity.ContractionEntity
import com.example.data.local.entity.FeedingLogEntity
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.local.entity.MedicalRecordEntity
import com.example.data.local.entity.MemoryPhotoEntity
import com.example.data.local.entity.MoodEntryEntity
import com.example.data.local.entity.PregnancyTrackerEntity
import com.example.data.local.entity.PregnancyWeek
import com.example.data.local.entity.ReminderEntity
import com.example.data.local.entity.UserProfileEntity
import com.example.data.local.entity.WaterIntakeEntity

/**
 * Listing an entity here makes Room create its table. Any change to entities or columns needs a
 * version bump, and because there are no migrations, that upgrade wipes existing rows.
 */
@Database(
    entities = [
        PregnancyTrackerEntity::class,
        MoodEntryEntity::class,
        WaterIntakeEntity::class,
        FeedingLogEntity::class,
        ChecklistItemEntity::class,
        ReminderEntity::class,
        UserProfileEntity::class,
        MemoryPhotoEntity::class,
        MedicalRecordEntity::class,
        FetalMovementEntity::class,
        ContractionEntity::class,
        PregnancyWeek::class,
        BabyMonth::class,
        CommunityPostEntity::class
    ],
    version = 8,
    exportSchema = false
)
/**
 * Registered at database level, so these converters apply to every entity and DAO that uses
 * List<String> or List<Vaccine> fields.
 */
@TypeConverters(EncyclopediaConverters::class)
abstract class MamanaDatabase : RoomDatabase() {

    /**
     * Room generates the implementations of these accessors at build time.
     */
    abstract fun pregnancyDao(): PregnancyDao
    abstract fun moodEntryDao(): MoodEntryDao
    abstract fun waterIntakeDao(): WaterIntakeDao
    abstract fun feedingLogDao(): FeedingLogDao
    abstract fun checklistItemDao(): ChecklistItemDao
    abstract fun reminderDao(): ReminderDao
    abstract fun userProfileDao(): UserProfileDao
    abstract fun memoryPhotoDao(): MemoryPhotoDao
    abstract fun medicalRecordDao(): MedicalRecordDao
    abstract fun fetalMovementDao(): FetalMovementDao
    abstract fun contractionDao(): ContractionDao
    abstract fun encyclopediaDao(): EncyclopediaDao
    abstract fun communityPostDao(): CommunityPostDao

    companion object {
        @Volatile
        private var INSTANCE: MamanaDatabase? = null

        fun getInstance(context: Context): MamanaDatabase {
            // The fast path reads INSTANCE without locking; only the first callers contend for the
            // lock.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built the database while this one waited for the lock
                INSTANCE?.let { return it }
                // Using applicationContext keeps the singleton from holding an Activity for the
                // life of the process.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MamanaDatabase::class.java,
                    "mamana_local_db.db"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                // INSTANCE is stored before returning, so later calls take the lock-free path.
                INSTANCE = instance
                instance
            }
        }
    }
}
