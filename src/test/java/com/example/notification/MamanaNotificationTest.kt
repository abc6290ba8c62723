/*
 * Drives the notification scheduler, receiver and helper through Robolectric's shadows of
 * AlarmManager and NotificationManager. The first test arms alarms from a boot broadcast and from
 * app launch, then checks their timing, target and channel. The second stores a pregnancy profile
 * and fires the repeating alarm twice to see the rotating messages. The third sends an instant
 * test notification. Boot handling, the receiver and the database work finish asynchronously, so
 * await polls a condition while idling the main looper.
 */
package com.example.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.example.MainActivity
import com.example.data.local.MamanaDatabase
import com.example.data.local.entity.ReminderEntity
import com.example.data.local.entity.UserProfileEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MamanaNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun bootAndLaunchArmTheQuickPeriodicAndReminderAlarmsAndDisablingCancelsTheTips() {
        // The stored reminder gives the boot path something to arm as an RTC_WAKEUP alarm, which
        // the wait below looks for.
        runBlocking {
            MamanaDatabase.getInstance(app).reminderDao()
                .insertReminder(ReminderEntity(title = "قرص آهن", target = "", category = "MEDICINE", timeString = "09:00", dosage = ""))
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Boot handling completes asynchronously, so the test waits for the reminder's alarm
        // before calling setupOnAppLaunch.
        await { alarms.scheduledAlarms.any { it.type == AlarmManager.RTC_WAKEUP } }
        MamanaNotificationScheduler.setupOnAppLaunch(app)

        // The expected trigger times assume the elapsed clock has not moved since the launch call
        // set the alarms.
        val now = SystemClock.elapsedRealtime()
        // single() fails on zero or several matches. The quick alarm fires once, 25,000 ms after
        // launch; the periodic one repeats every 14,400,000 ms, which is four hours. Together with
        // the reminder's alarm they make up the total of three.
        val quick = alarms.scheduledAlarms.single { it.interval == 0L }
        val periodic = alarms.scheduledAlarms.single { it.interval == 14_400_000L }
        assertEquals(3, alarms.scheduledAlarms.size)
        assertEquals(now + 25_000, quick.triggerAtTime)
        assertTrue(quick.allowWhileIdle)
        assertEquals(now + 14_400_000, periodic.triggerAtTime)
        for (alarm in listOf(quick, periodic)) {
            assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
            val intent = shadowOf(alarm.operation).savedIntent
            assertEquals(MamanaNotificationScheduler.ACTION_TRIGGER_NOTIFICATION, intent.action)
            assertEquals(MamanaNotificationReceiver::class.java.name, intent.component?.className)
        }
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(MamanaNotificationHelper.CHANNEL_ID_TIPS).importance)

        // Disabling cancels both elapsed-realtime tip alarms but leaves the reminder's RTC alarm
        // in place.
        MamanaNotificationScheduler.setNotificationsEnabled(app, false)
        assertEquals(listOf(AlarmManager.RTC_WAKEUP), alarms.scheduledAlarms.map { it.type })
    }

    @Test
    fun theAlarmPostsTheRotatingMessageOfTheStoredPregnancyOnlyWhileEnabled() {
        // 100 days after the LMP is 14 full weeks and 2 days, which the title shows as week 15,
        // counting weeks from one.
        val lmp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100)
        runBlocking {
            MamanaDatabase.getInstance(app).userProfileDao()
                .insertOrUpdate(UserProfileEntity(lmpTimestamp = lmp, isProfileConfigured = true))
        }
        // While disabled, the receiver returns at once: it does not go async and posts nothing.
        MamanaNotificationScheduler.setNotificationsEnabled(app, false)
        val receiver = MamanaNotificationReceiver()
        receiver.onReceive(app, Intent(MamanaNotificationScheduler.ACTION_TRIGGER_NOTIFICATION))
        assertFalse(shadowOf(receiver).wentAsync())
        assertTrue(shadowOf(nm).allNotifications.isEmpty())

        // Re-enabling arms exactly one alarm, and fireAlarm triggers it. The first firing posts id
        // 1001, whose tap opens MainActivity with the pregnancy route.
        MamanaNotificationScheduler.setNotificationsEnabled(app, true)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        val fruit = awaitNotification(1001)
        assertTrue(fruit.extras.getString(Notification.EXTRA_TITLE)!!.contains("هفته 15"))
        val tap = shadowOf(fruit.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("pregnancy", tap.getStringExtra(MamanaNotificationHelper.EXTRA_TARGET_ROUTE))

        // A second firing moves the rotation on and posts id 1002, routed to baby_names. The
        // literal extra key read here is expected to equal EXTRA_TARGET_ROUTE.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        val name = awaitNotification(1002)
        assertEquals("baby_names", shadowOf(name.contentIntent).savedIntent.getStringExtra("extra_target_route"))
    }

    @Test
    fun aTestNotificationPostsAtOnceEvenWhenDisabled() {
        // The test notification ignores the disabled flag and posts without waiting: id 1004 on
        // the tips channel, cancelled on tap and routed home.
        MamanaNotificationScheduler.setNotificationsEnabled(app, false)
        MamanaNotificationScheduler.sendInstantTestNotification(app, TestNotificationType.WATER_REMINDER)
        val water = shadowOf(nm).getNotification(1004)
        assertEquals(MamanaNotificationHelper.CHANNEL_ID_TIPS, water.channelId)
        assertNotEquals(0, water.flags and Notification.FLAG_AUTO_CANCEL)
        assertEquals("home", shadowOf(water.contentIntent).savedIntent.getStringExtra("extra_target_route"))
    }

    private fun awaitNotification(id: Int): Notification {
        await { shadowOf(nm).getNotification(id) != null }
        return shadowOf(nm).getNotification(id)
    }

    /**
     * Polls done every 20 ms, idling the main looper between checks so that posted work can run,
     * and throws "timed out" after 10 seconds.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
