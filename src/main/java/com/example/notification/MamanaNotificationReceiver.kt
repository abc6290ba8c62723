package com.example.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.data.local.MamanaDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Handles rescheduling after boot or app update, and the scheduled trigger action that posts one
 * rotating notification.
 */
class MamanaNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Alarms are cleared on reboot and app update, so both alarms are re-armed here before any
        // trigger arrives.
        if (action == Intent.ACTION_BOOT_COMPLETED || action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            MamanaNotificationScheduler.setupOnAppLaunch(context)
            onDatabase(context) { db ->
                db.reminderDao().getAllReminders().first().forEach { MamanaNotificationScheduler.scheduleCareReminder(context, it) }
            }
            return
        }

        // A care reminder's own alarm posts its title and dosage, whichever tips setting is on.
        if (action == MamanaNotificationScheduler.ACTION_CARE_REMINDER) {
            val reminderId = intent.getLongExtra(MamanaNotificationScheduler.EXTRA_REMINDER_ID, 0L)
            onDatabase(context) { db ->
                val reminder = db.reminderDao().getAllReminders().first().find { it.id == reminderId && it.isEnabled }
                    ?: return@onDatabase
                val message = MamanaNotificationHelper.buildCareReminderNotification(reminder)
                MamanaNotificationHelper.showNotification(context, message.notificationId, message.title, message.body, message.targetRoute)
            }
            return
        }

        if (action == MamanaNotificationScheduler.ACTION_TRIGGER_NOTIFICATION) {
            if (!MamanaNotificationScheduler.areNotificationsEnabled(context)) {
                return
            }

            // Perform async broadcast bg operations
            val pendingResult = goAsync()
            // goAsync keeps the broadcast alive past onReceive; the finally block must always call
            // finish, even when a query throws.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val db = MamanaDatabase.getInstance(context)
                    val profile = db.userProfileDao().getUserProfileOnce()
                    val tracker = db.pregnancyDao().getPregnancyTrackerOnce()

                    // The index advances on every delivery, so consecutive alarms cycle through
                    // the templates.
                    val rotationIndex = MamanaNotificationScheduler.getAndIncrementRotationIndex(context)
                    val message = when {
                        // Without a configured profile, fixed sample values (week 18, month 3)
                        // stand in for real data.
                        profile == null || !profile.isProfileConfigured -> {
                            when (rotationIndex % 3) {
                                0 -> MamanaNotificationHelper.buildFruitSizeNotification(week = 18)
                                1 -> MamanaNotificationHelper.buildBabyNameNotification()
                                else -> MamanaNotificationHelper.buildBabyMonthlyCareNotification(3)
                            }
                        }
                        profile.isBabyBorn -> {
                            // A missing birth timestamp (zero or less) counts as born now, which
                            // gives month 1.
                            val bornStartTime = if (profile.babyBirthTimestamp > 0) profile.babyBirthTimestamp else System.currentTimeMillis()
                            val millisSinceBirth = (System.currentTimeMillis() - bornStartTime).coerceAtLeast(0L)
                            // Thirty-day months counted from 1, e.g. 45 days gives 45 / 30 + 1 =
                            // 2; anything past 330 days stays at 12.
                            val currentMonth = (TimeUnit.MILLISECONDS.toDays(millisSinceBirth) / 30 + 1).toInt().coerceIn(1, 12)
                            
                            when (rotationIndex % 3) {
                                0 -> MamanaNotificationHelper.buildBabyMonthlyCareNotification(currentMonth)
                                1 -> {
                                    // The tracker name wins unless blank, then the profile name;
                                    // with no tracker row the name is empty and the naming prompt
                                    // is shown.
                                    val bName = tracker?.babyName?.ifBlank { profile.babyName } ?: ""
                                    if (bName.isBlank()) {
                                        MamanaNotificationHelper.buildBabyNameNotification()
                                    } else {
                                        MamanaNotificationHelper.buildBabyMonthlyCareNotification(currentMonth)
                                    }
                                }
                                else -> MamanaNotificationHelper.buildWaterReminderNotification()
                            }
                        }
                        else -> {
                            // LMP is taken from the tracker, then the profile, else 126 days ago,
                            // which yields week 19.
                            val lmpTime = if (tracker != null && tracker.lmpTimestamp > 0) {
                                tracker.lmpTimestamp
                            } else if (profile.lmpTimestamp > 0) {
                                profile.lmpTimestamp
                            } else {
                                System.currentTimeMillis() - (126L * 24L * 60L * 60L * 1000L)
                            }
                            val diffMillis = (System.currentTimeMillis() - lmpTime).coerceAtLeast(0L)
                            // Completed weeks plus one, e.g. 20 days gives 20 / 7 + 1 = 3, clamped
                            // to 1..40.
                            val weeks = (TimeUnit.MILLISECONDS.toDays(diffMillis).toInt() / 7 + 1).coerceIn(1, 40)

                            // Four slots during pregnancy; fetal movement fills slot 3 and slot 1
                            // once a name is set.
                            when (rotationIndex % 4) {
                                0 -> MamanaNotificationHelper.buildFruitSizeNotification(weeks)
                                1 -> {
                                    val bName = tracker?.babyName?.ifBlank { profile.babyName } ?: ""
                                    if (bName.isBlank()) {
                                        MamanaNotificationHelper.buildBabyNameNotification()
                                    } else {
                                        MamanaNotificationHelper.buildFetalMovementNotification()
                                    }
                                }
                                2 -> MamanaNotificationHelper.buildWaterReminderNotification()
                                else -> MamanaNotificationHelper.buildFetalMovementNotification()
                            }
                        }
                    }

                    MamanaNotificationHelper.showNotification(
                        context = context,
                        notificationId = message.notificationId,
                        title = message.title,
                        body = message.body,
                        targetRoute = message.targetRoute
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingResult.finish()
                }
            }
        }
    }

    private fun onDatabase(context: Context, work: suspend (MamanaDatabase) -> Unit) {
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                work(MamanaDatabase.getInstance(context))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
