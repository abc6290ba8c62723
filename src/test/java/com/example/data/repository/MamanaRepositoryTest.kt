/*
 * Exercises MamanaRepository against its database under Robolectric. It covers the seeding of
 * checklists, medical records, pregnancy weeks and baby months, and checks that user ticks and
 * bookmarks survive into a second repository instance. It also checks that partial profile and
 * tracker updates create their rows, and that contractions and fetal movements come back newest
 * first. Each test builds the repository through repository(), which waits for the seeding job,
 * and closeDatabase forgets the shared database after every test.
 */
package com.example.data.repository

import androidx.test.core.app.ApplicationProvider
import com.example.forgetAppDatabase
import com.example.data.local.entity.FetalMovementEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MamanaRepositoryTest {
    private fun repository() = MamanaRepository(ApplicationProvider.getApplicationContext()).also {
        // Joining seeding before returning makes the seeded rows visible to the first query;
        // without it the counts could be taken from lists that are still empty.
        runBlocking { it.seeding.join() }
    }

    @After
    fun closeDatabase() {
        forgetAppDatabase()
    }

    @Test
    fun seedsOnceAndKeepsWhatTheUserTicked() = runBlocking {
        val first = repository()
        val types = listOf("SISEMONI", "HOSPITAL_BAG", "VACCINES")
        val counts = types.map { first.getChecklistItems(it).first().size }
        assertTrue(counts.all { it > 0 })
        assertTrue(first.getMedicalRecords("ULTRASOUND").first().isNotEmpty())
        assertTrue(first.getMedicalRecords("LAB_TEST").first().isNotEmpty())
        // The encyclopedia holds the free weeks only; 21 to 40 are VIP.
        assertEquals((1..20).toList(), first.getAllPregnancyWeeks().first().map { it.week })
        assertEquals((1..12).toList(), first.getAllBabyMonths().first().map { it.month })

        val item = first.getChecklistItems("VACCINES").first().first()
        first.toggleChecklistItem(item.id, true)
        first.togglePregnancyWeekBookmark(5, true)

        // A second repository over the same database must not seed again: the counts stay equal,
        // and the tick and the week 5 bookmark are still there.
        val second = repository()
        assertEquals(counts, types.map { second.getChecklistItems(it).first().size })
        assertTrue(second.getChecklistItems("VACCINES").first().first { it.id == item.id }.isChecked)
        assertEquals(listOf(5), second.getBookmarkedPregnancyWeeks().first().map { it.week })
    }

    @Test
    fun partialUpdatesBeforeTheRowExistsAreKept() = runBlocking {
        val repository = repository()
        // Both updates run before any tracker or profile row exists, so each must create its row
        // rather than drop the value.
        repository.updatePregnancyWeight(71.5)
        repository.updateBabyBirth(1_000L)

        assertEquals(71.5, repository.pregnancyTracker.first()!!.currentWeightKg, 0.0)
        val profile = repository.userProfile.first()!!
        assertEquals(1_000L, profile.babyBirthTimestamp)
        // Setting a birth timestamp is expected to also mark the baby as born.
        assertTrue(profile.isBabyBorn)
    }

    @Test
    fun newestComesFirst() = runBlocking {
        val repository = repository()
        repository.addContraction(10_000L, 70_000L)
        repository.addContraction(400_000L, 430_000L)
        val contractions = repository.allContractions.first()
        assertEquals(listOf(400_000L, 10_000L), contractions.map { it.startTimestamp })
        // The interval is the gap between the two starts: 400,000 minus 10,000 ms is 390,000 ms,
        // or 390 seconds.
        assertEquals(390, contractions.first().intervalSeconds)

        // The dates are inserted out of order, so only a newest-first sort can produce 3,000,
        // 2,000, 1,000.
        for (date in listOf(2_000L, 3_000L, 1_000L)) {
            repository.insertFetalMovement(FetalMovementEntity(count = 10, durationSeconds = 60, startTime = date, endTime = date, date = date))
        }
        assertEquals(listOf(3_000L, 2_000L, 1_000L), repository.allFetalMovements.first().map { it.date })
        assertEquals(3_000L, repository.getLatestFetalMovement().first()!!.date)
    }
}
