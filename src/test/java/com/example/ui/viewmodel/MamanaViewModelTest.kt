/*
 * Tests MamanaViewModel under Robolectric against its real repository and database. Each test gets
 * the view model from a fresh ViewModelStore with the Android factory, feeds it through public
 * methods or direct repository inserts, and reads derived StateFlows with await. await starts a
 * collector in viewModelScope and pumps the main looper until a predicate holds. tearDown clears
 * the store, cancelling viewModelScope and those collectors, before forgetAppDatabase.
 */
package com.example.ui.viewmodel

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.example.forgetAppDatabase
import com.example.data.local.entity.ContractionEntity
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.model.BabyDataProvider
import com.example.notification.MamanaNotificationScheduler
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MamanaViewModelTest {
    /**
     * Owned by the test so tearDown can clear it, which calls the view model's onCleared.
     */
    private val store = ViewModelStore()
    private lateinit var vm: MamanaViewModel

    @Before
    fun setUp() {
        // The same default factory that MainActivity's viewModels() uses.
        val app = ApplicationProvider.getApplicationContext<Application>()
        vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[MamanaViewModel::class.java]
    }

    @After
    fun tearDown() {
        store.clear()
        forgetAppDatabase()
    }

    /** Collects the flow as a screen would, and waits until its value passes the check. */
    private fun <T> await(flow: StateFlow<T>, check: (T) -> Boolean): T {
        // Each call adds a collector that lives until the store is cleared, giving the flow a
        // subscriber as a screen would.
        vm.viewModelScope.launch { flow.collect {} }
        return awaitValue { flow.value.takeIf(check) }
    }

    /** Runs the main looper until the value is there. */
    private fun <T> awaitValue(get: () -> T?): T {
        // Each round runs queued main-looper work, checks the value, and sleeps 20 ms so work on
        // other threads can land; it fails after five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * Local time at hour:00:00 on the day that many days back, so daysAgo(1, 20) is yesterday at
     * 20:00; milliseconds keep the current value.
     */
    private fun daysAgo(days: Int, hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.timeInMillis

    @Test
    fun lmpGivesPregnancyWeekAndCountdown() {
        // An LMP 100.5 days back gives 100 whole days; 100 = 14 × 7 + 2 is expected as week 15,
        // day 2, trimester 2.
        vm.setPregnancyLmp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(100 * 24 + 12))

        val state = await(vm.calculatedPregnancyState) { it.totalDaysElapsed == 100 }
        assertEquals(listOf(15, 2, 2), listOf(state.currentWeek, state.dayInWeek, state.trimester))
        assertEquals(15, await(vm.selectedPregnancyWeek) { it == 15 })

        // 179.5 days are left: 179 days, 11 hours and some minutes.
        val countdown = await(vm.pregnancyCountdownDetails) { it.totalDaysElapsed == 100 }
        // 280 − 100.5 = 179.5 days left: 179 whole days and 25 whole weeks, since 179 / 7 = 25.57.
        assertEquals(listOf(179, 25), listOf(countdown.daysRemaining, countdown.weeksRemaining))
        assertEquals(11L, countdown.hoursRemaining)
        assertEquals(listOf(2, 6, 12, 14), countdown.milestones.filter { it.isPassed }.map { it.week })
    }

    @Test
    fun birthDateGivesBabyAge() {
        // A birth 75.5 days back gives 75 days; the expected month 3, day 15 matches 75 = 2 × 30 +
        // 15.
        vm.setBabyBirthDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(75 * 24 + 12))

        val age = await(vm.calculatedBabyAgeState) { it.totalDays == 75 }
        assertEquals(listOf(3, 15), listOf(age.currentMonth, age.daysInMonth))
        assertEquals(BabyDataProvider.getMonth(3).title, age.title)
    }

    @Test
    fun storedZeroDatesFallBackAsNoDate() {
        // Home's baby switch and a saved weight leave rows whose dates are still 0.
        vm.toggleAppMode(true)
        vm.updatePregnancyWeight(70.0)
        await(vm.userProfile) { it?.isBabyBorn == true }
        await(vm.pregnancyTracker) { it != null }

        // Expected: no baby days, and 98 pregnancy days for an LMP of 0; the 181..182 range allows
        // for 280 − 98 with the time of day.
        assertEquals(0, await(vm.calculatedBabyAgeState) { true }.totalDays)
        assertEquals(98, await(vm.calculatedPregnancyState) { true }.totalDaysElapsed)
        val countdown = await(vm.pregnancyCountdownDetails) { true }
        assertEquals(98, countdown.totalDaysElapsed)
        assertTrue(countdown.daysRemaining in 181..182)
    }

    @Test
    fun dailyAdviceFollowsTheLatestJournalMood() {
        // latestMood must arrive before getDailyRecommendation is read, as the advice follows it.
        vm.addMoodEntry("😟", "نگران", "", emptyList())
        await(vm.latestMood) { it != null }
        assertEquals("نگرانی و اضطراب", vm.getDailyRecommendation().title)
    }

    @Test
    fun kickSessionsGiveAnalytics() {
        // Today 10 kicks in 25 minutes and 5 hourly kicks at 14:00, yesterday 12 kicks in 35
        // minutes, and 9 hourly kicks ten days ago; 10 + 5 + 12 + 9 = 36.
        runBlocking {
            listOf(
                FetalMovementEntity(count = 10, durationSeconds = 1500, startTime = daysAgo(0, 9), endTime = daysAgo(0, 9) + 1_500_000),
                FetalMovementEntity(count = 5, durationSeconds = 3600, startTime = daysAgo(0, 14), endTime = daysAgo(0, 15), method = "HOURLY"),
                FetalMovementEntity(count = 12, durationSeconds = 2100, startTime = daysAgo(1, 20), endTime = daysAgo(1, 20) + 2_100_000),
                FetalMovementEntity(count = 9, durationSeconds = 3600, startTime = daysAgo(10, 9), endTime = daysAgo(10, 10), method = "HOURLY")
            ).forEach { vm.repository.insertFetalMovement(it) }
        }

        val a = await(vm.fetalMovementAnalytics) { it.totalSessions == 4 }
        assertEquals(36, a.totalKicksRecorded)
        // Only COUNT_10 sessions of 10 kicks or more: 25 and 35 minutes.
        assertEquals(30.0, a.averageTimeTo10KicksMinutes, 0.001)
        // Yesterday 12 and today 10 + 5 = 15; 13.5 is 27 over the two days with kicks, leaving out
        // the older session.
        assertEquals(listOf(12, 15), a.last7DaysDailyCounts.takeLast(2).map { it.totalKicks })
        assertEquals(13.5, a.dailyAverageKicks, 0.001)
        // 19 = 10 + 9 from the two 9:00 sessions, then 5 at 14:00 and 12 at 20:00; the first slot
        // holds most, so it is the peak.
        assertEquals(listOf(19, 5, 12, 0), a.hourlyBreakdown.map { it.kickCount })
        assertEquals(a.hourlyBreakdown[0].slotName, a.peakMovementPeriod)
        // 27 kicks this week against 9 the week before.
        assertEquals(200, a.weeklyTrendPercent)
        assertFalse(a.isWarning)
    }

    @Test
    fun waterCupsCountAgainstAClampedTarget() {
        await(vm.todayWaterIntake) { it.cupsDrank == 0 }
        vm.addWaterCup(3)
        await(vm.todayWaterIntake) { it.cupsDrank == 3 }
        vm.removeWaterCup()
        await(vm.todayWaterIntake) { it.cupsDrank == 2 }
        // Asking for 20 cups is expected to yield 16; the wait is on targetCups leaving 8.
        vm.setWaterTarget(20)

        val water = await(vm.todayWaterIntake) { it.targetCups != 8 }
        assertEquals(listOf(2, 16), listOf(water.cupsDrank, water.targetCups))
    }

    @Test
    fun aCareReminderRingsAtItsTimeAndDisablingRemovesItsAlarm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric shadows expose scheduled alarms and posted notifications.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        vm.addReminder("قرص آهن", "", "MEDICINE", "14:30", 0, "یک عدد بعد از ناهار", "", "💊")

        // The 14:30 reminder should leave one RTC_WAKEUP alarm at the next 14:30:00, within a day,
        // repeating daily.
        val alarm = awaitValue { alarms.scheduledAlarms.singleOrNull { it.type == AlarmManager.RTC_WAKEUP } }
        val ring = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(14, 30, 0), listOf(ring.get(Calendar.HOUR_OF_DAY), ring.get(Calendar.MINUTE), ring.get(Calendar.SECOND)))
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..TimeUnit.DAYS.toMillis(1))
        assertEquals(TimeUnit.DAYS.toMillis(1), alarm.interval)

        // The reminder id travels in the alarm's PendingIntent; firing it must post notification
        // 2000 + id, whose tap intent names the care_reminders route.
        val id = shadowOf(alarm.operation).savedIntent.getLongExtra(MamanaNotificationScheduler.EXTRA_REMINDER_ID, 0L)
        alarms.fireAlarm(alarm)
        val posted = awaitValue { notifications.getNotification(2000 + id.toInt()) }
        assertEquals("💊 وقت قرص آهن", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("یک عدد بعد از ناهار", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("care_reminders", shadowOf(posted.contentIntent).savedIntent.getStringExtra("extra_target_route"))

        vm.toggleReminder(id, false)
        // takeIf turns false into null, so awaitValue keeps polling until no RTC_WAKEUP alarm
        // remains.
        awaitValue { alarms.scheduledAlarms.none { it.type == AlarmManager.RTC_WAKEUP }.takeIf { it } }
    }

    @Test
    fun contractionIntervalRunsFromThePreviousStart() {
        // The earlier contraction began 330 s ago and lasted 40 s; the new interval must be 330 s
        // from that start, not 290 s from its end.
        val previousStart = System.currentTimeMillis() - 330_000
        runBlocking {
            vm.repository.insertContraction(ContractionEntity(startTimestamp = previousStart, endTimestamp = previousStart + 40_000, durationSeconds = 40))
        }
        await(vm.allContractions) { it.size == 1 }

        vm.startContraction()
        vm.stopAndSaveContraction("STRONG")

        val saved = await(vm.allContractions) { it.size == 2 }.single { it.intensity == "STRONG" }
        assertEquals(330.0, saved.intervalSeconds.toDouble(), 1.0)
        // Start and stop run back to back, yet a one-second duration is expected.
        assertEquals(1, saved.durationSeconds)
    }
}
