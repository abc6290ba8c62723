/*
 * Declares Room access to two reference tables, pregnancy_weeks keyed by week number and
 * baby_months keyed by month number, with matching sets of queries for each. Full lists, bookmarks
 * and searches are Flows sorted ascending by number, so they emit again after bookmark edits or
 * bulk inserts. Single-entry lookups come both as a Flow and as a one-shot suspend call, and the
 * counts are one-shot.
 */
package com.example.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.local.entity.BabyMonth
import com.example.data.local.entity.PregnancyWeek
import kotlinx.coroutines.flow.Flow

@Dao
interface EncyclopediaDao {
    // Pregnancy Weeks
    @Query("SELECT * FROM pregnancy_weeks ORDER BY week ASC")
    fun getAllPregnancyWeeks(): Flow<List<PregnancyWeek>>

    /**
     * Emits null while no row has this week number, and emits again after any change to the table.
     */
    @Query("SELECT * FROM pregnancy_weeks WHERE week = :week")
    fun getPregnancyWeekByNumber(week: Int): Flow<PregnancyWeek?>

    /**
     * One-shot read of the same row, returning null when absent.
     */
    @Query("SELECT * FROM pregnancy_weeks WHERE week = :week")
    suspend fun getPregnancyWeekByNumberOnce(week: Int): PregnancyWeek?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPregnancyWeeks(weeks: List<PregnancyWeek>)

    /**
     * A week number with no row updates nothing and raises no error.
     */
    @Query("UPDATE pregnancy_weeks SET isBookmarked = :isBookmarked WHERE week = :week")
    suspend fun updatePregnancyBookmark(week: Int, isBookmarked: Boolean)

    @Query("SELECT * FROM pregnancy_weeks WHERE isBookmarked = 1 ORDER BY week ASC")
    fun getBookmarkedPregnancyWeeks(): Flow<List<PregnancyWeek>>

    /**
     * The query text is bound as given and matched with LIKE against title and description, so the
     * caller adds % wildcards for a substring search; "%sleep%" matches any row whose title or
     * description contains sleep.
     */
    @Query("SELECT * FROM pregnancy_weeks WHERE title LIKE :query OR description LIKE :query ORDER BY week ASC")
    fun searchPregnancyWeeks(query: String): Flow<List<PregnancyWeek>>

    @Query("SELECT COUNT(*) FROM pregnancy_weeks")
    suspend fun getPregnancyWeeksCount(): Int

    // Baby Months
    @Query("SELECT * FROM baby_months ORDER BY month ASC")
    fun getAllBabyMonths(): Flow<List<BabyMonth>>

    /**
     * Emits null while no row has this month number.
     */
    @Query("SELECT * FROM baby_months WHERE month = :month")
    fun getBabyMonthByNumber(month: Int): Flow<BabyMonth?>

    @Query("SELECT * FROM baby_months WHERE month = :month")
    suspend fun getBabyMonthByNumberOnce(month: Int): BabyMonth?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBabyMonths(months: List<BabyMonth>)

    @Query("UPDATE baby_months SET isBookmarked = :isBookmarked WHERE month = :month")
    suspend fun updateBabyMonthBookmark(month: Int, isBookmarked: Boolean)

    @Query("SELECT * FROM baby_months WHERE isBookmarked = 1 ORDER BY month ASC")
    fun getBookmarkedBabyMonths(): Flow<List<BabyMonth>>

    /**
     * The same pattern is checked against three columns; a row matching several of them still
     * appears once.
     */
    @Query("SELECT * FROM baby_months WHERE title LIKE :query OR developmentTitle LIKE :query OR description LIKE :query ORDER BY month ASC")
    fun searchBabyMonths(query: String): Flow<List<BabyMonth>>

    @Query("SELECT COUNT(*) FROM baby_months")
    suspend fun getBabyMonthsCount(): Int
}
