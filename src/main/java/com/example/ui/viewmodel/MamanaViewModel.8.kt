package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.audio.ProceduralSoundEngine
import com.example.audio.SoundType
import com.example.data.local.entity.PregnancyTrackerEntity
import com.example.data.model.PregnancyDataProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var soundEngine: ProceduralSoundEngine

    fun playSound(soundType: SoundType, timerMinutes: Int) {
        soundEngine.playSound(soundType, timerMinutes)
    }

    fun stopSound() {
        soundEngine.stopSound()
    }

    fun setAudioVolume(volume: Float) {
        soundEngine.setVolume(volume)
    }

    fun acknowledgeAirplaneWarning() {
        soundEngine.setAirplaneWarningAcknowledged(true)
    }

    /**
     * Stop playback when the ViewModel is destroyed so sound does not keep running after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        soundEngine.stopSound()
    }

    /**
     * A positive LMP always takes precedence for elapsed time. A non-null custom due date, when
     * positive, drives the remaining days.
     */
    private fun calculatePregnancyInfo(lmpTimestamp: Long, customDueDateMs: Long?): CalculatedPregnancyState {
        // With neither date available, return a week-1 placeholder: 280 days remaining and zero
        // progress.
        if (lmpTimestamp <= 0L && customDueDateMs == null) {
            val weekData = PregnancyDataProvider.getWeek(1)
            return CalculatedPregnancyState(
                daysElapsed = 0, currentWeek = 1, daysInCurrentWeek = 0, daysRemaining = 280,
                progressPercentage = 0f, currentTrimester = 1, dueDateFormatted = "تعیین نشده",
                fruitComparison = weekData.fruitComparison,
                fruitEmoji = weekData.fruitEmoji,
                babyWeight = weekData.babyWeight,
                babyLength = weekData.babyLength
            )
        }

        val currentTimeMs = System.currentTimeMillis()
        
        // Calculate LMP date if due date is used directly
        val effectiveLmp = if (lmpTimestamp > 0L) {
            // When the LMP is not set, the guard above has already ensured that customDueDateMs is
            // non-null, so the !! below cannot fail.
            lmpTimestamp
        } else {
            // Subtract 40 weeks from due date
            customDueDateMs!! - TimeUnit.DAYS.toMillis(280)
        }

        // A future LMP is clamped to zero elapsed time, so the result stays at week 1, day 0
        // instead of going negative.
        val diffInMillis = (currentTimeMs - effectiveLmp).coerceAtLeast(0L)
        // toDays truncates partial days. For example, 100 days elapsed gives week 15 and 2 days
        // into it.
        val daysElapsed = TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
        // The week is 1-based and capped at 40, so an overdue pregnancy stays at week 40 while
        // daysElapsed keeps growing.
        val currentWeek = (daysElapsed / 7 + 1).coerceIn(1, 40)
        val daysInCurrentWeek = daysElapsed % 7
        
        // Remaining calculated using custom due date if available
        val daysRemaining = if (customDueDateMs != null && customDueDateMs > 0L) {
            val remainingMs = (customDueDateMs - currentTimeMs).coerceAtLeast(0L)
            TimeUnit.MILLISECONDS.toDays(remainingMs).toInt()
        } else {
            (280 - daysElapsed).coerceAtLeast(0)
        }
        
        // Progress is a 0..1 fraction of 280 days. For example, 140 days gives 0.5, and it is
        // capped at 1 once overdue.
        val progressPercent = (daysElapsed.toFloat() / 280f).coerceIn(0f, 1f)
        // Trimester bounds are weeks 1–13, 14–27 and 28–40.
        val trimester = when {
            currentWeek <= 13 -> 1
            currentWeek <= 27 -> 2
            else -> 3
        }
        
        val finalDueDateMs = customDueDateMs ?: (effectiveLmp + TimeUnit.DAYS.toMillis(280))
        // A new formatter on each call avoids sharing a SimpleDateFormat instance. The output uses
        // the default locale and time zone.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val dueDateFormatted = formatter.format(Date(finalDueDateMs))
        
        val weekData = PregnancyDataProvider.getWeek(currentWeek)
        return CalculatedPregnancyState(
            daysElapsed = daysElapsed,
            currentWeek = currentWeek,
            daysInCurrentWeek = daysInCurrentWeek,
            daysRemaining = daysRemaining,
            progressPercentage = progressPercent,
            currentTrimester = trimester,
            dueDateFormatted = dueDateFormatted,
            fruitComparison = weekData.fruitComparison,
            fruitEmoji = weekData.fruitEmoji,
            babyWeight = weekData.babyWeight,
            babyLength = weekData.babyLength
        )
    }

    /**
     * Any timestamp of zero or less is treated as unset. Missing dates are derived from whichever
     * one is present.
     */
    private fun calculateCountdownDetails(
        lmpTimestamp: Long,
        dueDateTimestamp: Long,
        conceptionTimestamp: Long,
        tracker: PregnancyTrackerEntity?
    ): PregnancyCountdownDetails {
        val currentTimeMs = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        
        // When neither date is set, placeholder values are returned, but the tracker fields are
        // still filled in.
        if (lmpTimestamp <= 0L && dueDateTimestamp <= 0L) {
            val weekData = PregnancyDataProvider.getWeek(1)
            return PregnancyCountdownDetails(
                daysElapsed = 0,
                weeksElapsed = 1,
                daysInCurrentWeek = 0,
                daysRemaining = 280,
                weeksRemaining = 40,
                hoursRemaining = 0L,
                minutesRemaining = 0L,
                secondsRemaining = 0L,
                progressPercentage = 0f,
                currentTrimester = 1,
                trimesterName = "سه‌ماهه اول (هفته ۱ تا ۱۳)",
                daysInCurrentWeekFormatted = "اطلاعات ثبت نشده",
                dueDateFormatted = "ثبت نشده",
                dueDateTimestamp = 0L,
                conceptionDateFormatted = "ثبت نشده",
                lmpDateFormatted = "ثبت نشده",
                fruitComparison = weekData.fruitComparison,
                fruitEmoji = weekData.fruitEmoji,
                babyWeight = weekData.babyWeight,
                babyLength = weekData.babyLength,
                milestones = emptyList(),
                motherName = tracker?.motherName?.ifBlank { "مامان عزیز" } ?: "مامان عزیز",
                babyName = tracker?.babyName?.ifBlank { "فرشته کوچولو" } ?: "فرشته کوچولو",
                babyGender = tracker?.babyGender ?: "UNKNOWN",
                startingWeightKg = tracker?.startingWeightKg ?: 0.0,
                currentWeightKg = tracker?.currentWeightKg ?: 0.0,
                targetWeightGainKg = tracker?.targetWeightGainKg ?: 12.0,
                calculationMethod = tracker?.calculationMethod ?: "LMP",
                doctorName = tracker?.doctorName ?: "",
                hospitalName = tracker?.hospitalName ?: "",
                personalNotes = tracker?.notes ?: ""
            )
        }
        
        // Derived dates assume a 280-day term, with conception 14 days after the LMP.
        val effectiveLmp = if (lmpTimestamp > 0L) lmpTimestamp else dueDateTimestamp - TimeUnit.DAYS.toMillis(280)
        val effectiveDueDate = if (dueDateTimestamp > 0L) dueDateTimestamp else effectiveLmp + TimeUnit.DAYS.toMillis(280)
        val effectiveConception = if (conceptionTimestamp > 0L) conceptionTimestamp else effectiveLmp + TimeUnit.DAYS.toMillis(14)
        
        val diffInMillis = (currentTimeMs - effectiveLmp).coerceAtLeast(0L)
        val daysElapsed = TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
        val currentWeek = (daysElapsed / 7 + 1).coerceIn(1, 40)
        val daysInCurrentWeek = daysElapsed % 7
        
        // Remaining to due date
        val remainingMs = (effectiveDueDate - currentTimeMs).coerceAtLeast(0L)
        // The time units split one remaining span. For example, 3 days 5h 7m 9s gives days 3,
        // hours 5, minutes 7, seconds 9. weeksRemaining is floored, so 20 days gives 2.
        val daysRemaining = TimeUnit.MILLISECONDS.toDays(remainingMs).toInt()
        val weeksRemaining = daysRemaining / 7
        
        // Split the remaining time into hours/min/sec components
        val hoursRemaining = TimeUnit.MILLISECONDS.toHours(remainingMs) % 24L
        val minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(remainingMs) % 60L
        val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(remainingMs) % 60L
        
        val progressPercentage = (daysElapsed.toFloat() / 280f).coerceIn(0f, 1f)
        
        val currentTrimester = when {
            currentWeek <= 13 -> 1
            currentWeek <= 27 -> 2
            else -> 3
        }
        val trimesterName = when (currentTrimester) {
            1 -> "سه‌ماهه اول (هفته ۱ تا ۱۳)"
            2 -> "سه‌ماهه دوم (هفته ۱۴ تا ۲۷)"
            else -> "سه‌ماهه سوم (هفته ۲۸ تا ۴۰)"
        }
        
        val dueDateFormatted = formatter.format(Date(effectiveDueDate))
        val conceptionDateFormatted = formatter.format(Date(effectiveConception))
        val lmpDateFormatted = formatter.format(Date(effectiveLmp))
        
        // Each milestone date is the LMP plus week × 7 days, for example week 19 gives 133 days. A
        // milestone counts as reached once currentWeek is at least its week, and as current only
        // during that exact week. The last milestone uses the effective due date, which can differ
        // from LMP + 280 days when both dates were stored.
        val weekData = PregnancyDataProvider.getWeek(currentWeek)
        
        // Create timeline milestones
        val milestonesList = listOf(
            PregnancyMilestoneItem("لقاح و لانه‌گزینی", 2, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(14))), currentWeek >= 2, currentWeek == 2, "آغاز حیات جنین و تقسیم سلولی اولیه", "✨"),
            PregnancyMilestoneItem("اولین ضربان قلب جنین", 6, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(42))), currentWeek >= 6, currentWeek == 6, "شنیده شدن ضربان آرام قلب در سونوگرافی اولیه", "💓"),
            PregnancyMilestoneItem("غربالگری اول و ان‌تی (NT)", 12, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(84))), currentWeek >= 12, currentWeek == 12, "بررسی سلامت کروموزومی و ضخامت پشت گردن", "🩺"),
            PregnancyMilestoneItem("پایان سه‌ماهه اول و تعیین جنسیت", 14, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(98))), currentWeek >= 14, currentWeek == 14, "کاهش حالت تهوع صبحگاهی و شروع انرژی مادر", "🎀"),
            PregnancyMilestoneItem("سونوگرافی آنومالی اسکن", 19, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(133))), currentWeek >= 19, currentWeek == 19, "بررسی دقیق اندام‌ها، قلب و استخوان‌بندی جنین", "🔬"),
            PregnancyMilestoneItem("حس کردن اولین لگدهای نوزاد", 21, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(147))), currentWeek >= 21, currentWeek == 21, "تکان‌های شیرین و پاسخ به صدای مادر و پدر", "👣"),
            PregnancyMilestoneItem("ورود به سه‌ماهه سوم (ماه هفتم)", 28, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(196))), currentWeek >= 28, currentWeek == 28, "باز شدن چشم‌های جنین و رشد سریع وزن", "🌟"),
            PregnancyMilestoneItem("تکامل ریه و ترم کامل (Full Term)", 37, formatter.format(Date(effectiveLmp + TimeUnit.DAYS.toMillis(259))), currentWeek >= 37, currentWeek == 37, "آمادگی کامل نوزاد برای تنفس طبیعی بیرون از رحم", "👶"),
            PregnancyMilestoneItem("تاریخ تقریبی زایمان و تولد", 40, dueDateFormatted, currentWeek >= 40, currentWeek == 40, "روز بزرگ دیدار با فرشته کوچک خانواده", "🎉")
        )
        
        // weeksElapsed carries the 1-based, capped currentWeek rather than daysElapsed / 7.
        return PregnancyCountdownDetails(
            daysElapsed = daysElapsed,
            weeksElapsed = currentWeek,
            daysInCurrentWeek = daysInCurrentWeek,
            daysRemaining = daysRemaining,
            weeksRemaining = weeksRemaining,
            hoursRemaining = hoursRemaining,
            minutesRemaining = minutesRemaining,
            secondsRemaining = secondsRemaining,
            progressPercentage = progressPercentage,
            currentTrimester = currentTrimester,
            trimesterName = trimesterName,
            daysInCurrentWeekFormatted = "هفته $currentWeek + $daysInCurrentWeek روز",
            dueDateFormatted = dueDateFormatted,
            dueDateTimestamp = effectiveDueDate,
            conceptionDateFormatted = conceptionDateFormatted,
            lmpDateFormatted = lmpDateFormatted,
            fruitComparison = weekData.fruitComparison,
            fruitEmoji = weekData.fruitEmoji,
            babyWeight = weekData.babyWeight,
            babyLength = weekData.babyLength,
            milestones = milestonesList,
            motherName = tracker?.motherName?.ifBlank { "مامان عزیز" } ?: "مامان عزیز",
            babyName = tracker?.babyName?.ifBlank { "فرشته کوچولو" } ?: "فرشته کوچولو",
            babyGender = tracker?.babyGender ?: "UNKNOWN",
            startingWeightKg = tracker?.startingWeightKg ?: 0.0,
            currentWeightKg = tracker?.currentWeightKg ?: 0.0,
            targetWeightGainKg = tracker?.targetWeightGainKg ?: 12.0,
            calculationMethod = tracker?.calculationMethod ?: "LMP",
            doctorName = tracker?.doctorName ?: "",
            hospitalName = tracker?.hospitalName ?: "",
            personalNotes = tracker?.notes ?: ""
        )
    }
}
