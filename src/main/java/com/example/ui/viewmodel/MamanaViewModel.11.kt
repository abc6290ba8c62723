package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.ContractionEntity
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.local.entity.PregnancyTrackerEntity
import com.example.data.local.entity.UserProfileEntity
import com.example.data.repository.MamanaRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the screen state for profile, pregnancy tracking, fetal movements and contractions, and
 * writes through the repository on viewModelScope.
 */
class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    val repository = MamanaRepository(application)

    // ==========================================
    // Precomputed Stream States (StateFlows)
    // ==========================================

    // 1. Profile
    val userProfile: StateFlow<UserProfileEntity?> = repository.userProfile
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // 2. Pregnancy Tracker
    val pregnancyTracker: StateFlow<PregnancyTrackerEntity?> = repository.pregnancyTracker
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // 3. All Fetal Movements
    val allFetalMovements: StateFlow<List<FetalMovementEntity>> = repository.allFetalMovements
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // 4. Fetal Movement Analytics
    val fetalMovementAnalytics: StateFlow<FetalMovementAnalytics> = repository.allFetalMovements
        .map { sessions ->
            val pairs = sessions.map { it.startTime to it.durationSeconds }
            // Recomputed from the full session list on every emission; the placeholder below is
            // shown until the first emission arrives.
            MamanaAnalytics.computeFetalMovementMetrics(pairs)
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FetalMovementAnalytics(
            averageTimeTo10KicksMinutes = 0.0,
            dailyAverageKicks = 0.0,
            peakMovementPeriod = "داده‌ای وجود ندارد",
            healthStatusTitle = "در انتظار ثبت اولین حرکت",
            isWarning = false,
            warningReason = null
        ))

    // 5. Contractions
    val allContractions: StateFlow<List<ContractionEntity>> = repository.allContractions
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _isContractionActive = MutableStateFlow(false)
    val isContractionActive: StateFlow<Boolean> = _isContractionActive.asStateFlow()

    /**
     * Zero means no contraction is in progress; endContraction relies on this.
     */
    private val _currentContractionStart = MutableStateFlow(0L)
    val currentContractionStart: StateFlow<Long> = _currentContractionStart.asStateFlow()

    fun startContraction() {
        // Calling this again while active overwrites the start time, so only the latest start is
        // recorded.
        _currentContractionStart.value = System.currentTimeMillis()
        _isContractionActive.value = true
    }

    fun endContraction() {
        val start = _currentContractionStart.value
        // Without a prior start, nothing is stored, but the state below is still reset.
        if (start > 0L) {
            val end = System.currentTimeMillis()
            // The coroutine uses the captured start and end, so resetting the fields right after
            // does not change what is saved.
            viewModelScope.launch {
                repository.addContraction(start, end)
            }
        }
        _isContractionActive.value = false
        _currentContractionStart.value = 0L
    }

    fun deleteContraction(contractionId: Int) {
        viewModelScope.launch {
            repository.removeContraction(contractionId)
        }
    }

    // ==========================================
    // Fetal Movement Actions
    // ==========================================
    fun recordKicks(
        count: Int,
        durationSeconds: Long,
        note: String = "",
        method: String = "COUNT_10"
    ) {
        viewModelScope.launch {
            repository.recordKicks(count, durationSeconds, note, method)
        }
    }

    fun deleteFetalMovement(id: Int) {
        viewModelScope.launch {
            repository.removeFetalMovement(id)
        }
    }

    // ==========================================
    // Doctor Report
    // ==========================================
    fun generateDoctorReportText(): String {
        // These are snapshots of eagerly shared flows; before the first emission they hold the
        // null, empty or placeholder defaults.
        val profile = userProfile.value
        val tracker = pregnancyTracker.value
        val analytics = fetalMovementAnalytics.value
        // Keeps only the first 15 sessions in the order the repository emits them.
        val recentSessions = allFetalMovements.value.take(15)

        // The tracker's name takes precedence over the profile's.
        val mName = tracker?.motherName ?: profile?.motherName ?: "مامان عزیز"
        val gestWeek = if (tracker != null) {
            // A last-period date in the future clamps to zero days, giving week 1.
            val diffMillis = maxOf(0L, System.currentTimeMillis() - tracker.lmpTimestamp)
            val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
            // Counts the current week, so 200 days gives 28 + 1 = week 29, then limited to 1..40.
            val weeks = ((days / 7) + 1).toInt()
            weeks.coerceIn(1, 40)
        } else {
            // Used when no tracker exists yet.
            28
        }

        // Dates follow the device locale, while the averages below use Locale.US so they always
        // print with a '.' separator and Latin digits.
        val formatterDateTime = SimpleDateFormat("yyyy/MM/dd - HH:mm", Locale.getDefault())
        val sb = StringBuilder()
        sb.append("📊 گزارش بالینی حرکات جنین (Fetal Movement Report)\n")
        sb.append("=========================================\n")
        sb.append("👤 نام مادر: $mName\n")
        sb.append("🗓️ سن بارداری: هفته $gestWeek\n")
        sb.append("📅 تاریخ تولید گزارش: ${formatterDateTime.format(Date())}\n")

        // Averages
        val timeTo10 = String.format(Locale.US, "%.1f", analytics.averageTimeTo10KicksMinutes)
        val dailyAvg = String.format(Locale.US, "%.1f", analytics.dailyAverageKicks)
        sb.append("⏱️ میانگین زمان رسیدن به ۱۰ حرکت: $timeTo10 دقیقه\n")
        sb.append("📈 میانگین حرکات ثبت شده در روز: $dailyAvg حرکت\n")
        sb.append("🕐 بازه زمانی اوج تحرک: ${analytics.peakMovementPeriod}\n")
        sb.append("🩺 وضعیت بالینی ارزیابی شده: ${analytics.healthStatusTitle}\n")

        if (analytics.isWarning) {
            sb.append("⚠️ هشدار ثبت شده: ${analytics.warningReason ?: ""}\n")
        }

        sb.append("=========================================\n")
        sb.append("📋 آخرین جلسات ثبت شده حرکات:\n")

        recentSessions.forEachIndexed { index, session ->
            val idx = index + 1
            // Integer division truncates: 119 seconds shows as 1 minute and anything under 60
            // seconds as 0.
            val durMin = session.durationSeconds / 60
            val timeSplit = formatterDateTime.format(Date(session.startTime))
            // Any method other than the two known codes is labelled as a free-form entry.
            val methodName = when (session.method) {
                "COUNT_10" -> "روش ۱۰ حرکتی"
                "HOURLY" -> "روش ساعتی"
                else -> "ثبت دلخواه"
            }
            sb.append("$idx. $timeSplit | تعداد: ${session.count} لگد | مدت: $durMin دقیقه ($methodName)\n")
            // Null, empty and whitespace-only notes are skipped.
            if (!session.note.isNullOrBlank()) {
                sb.append("   📝 یادداشت مادر: ${session.note}\n")
            }
        }

        sb.append("=========================================\n")
        sb.append("📱 اپلیکیشن جامع بارداری و نوزاد مامانا (Mamana)\n")
        return sb.toString()
    }
    // ==========================================
    // Profile Setup Actions
    // ==========================================
    fun setupInitialProfile(
        motherName: String,
        babyName: String,
        isBabyBorn: Boolean,
        babyGender: String,
        lmpTimestamp: Long,
        dueDateTimestamp: Long,
        babyBirthTimestamp: Long,
        startingWeightKg: Double = 0.0,
        bloodType: String = "",
        doctorName: String = "",
        hospitalName: String = "",
        onCompleted: () -> Unit = {}
    ) {
        viewModelScope.launch {
            repository.setupInitialProfile(
                motherName = motherName,
                babyName = babyName,
                isBabyBorn = isBabyBorn,
                babyGender = babyGender,
                lmpTimestamp = lmpTimestamp,
                dueDateTimestamp = dueDateTimestamp,
                babyBirthTimestamp = babyBirthTimestamp,
                startingWeightKg = startingWeightKg,
                bloodType = bloodType,
                doctorName = doctorName,
                hospitalName = hospitalName
            )
            // Runs only after the repository call returns; it is skipped if that call throws or
            // the scope is cancelled.
            onCompleted()
        }
    }

    fun updateFullProfile(
        motherName: String,
        babyName: String,
        isBabyBorn: Boolean,
        babyGender: String,
        lmpTimestamp: Long,
        babyBirthTimestamp: Long,
        weightKg: Double = 0.0,
        bloodType: String = "",
        doctorName: String = "",
        hospitalName: String = "",
        onCompleted: () -> Unit = {}
    ) {
        viewModelScope.launch {
            repository.updateFullProfile(
                motherName = motherName,
                babyName = babyName,
                isBabyBorn = isBabyBorn,
                babyGender = babyGender,
                lmpTimestamp = lmpTimestamp,
                babyBirthTimestamp = babyBirthTimestamp,
                weightKg = weightKg,
                bloodType = bloodType,
                doctorName = doctorName,
                hospitalName = hospitalName
            )
            // Same as setup: called only after the update completes.
            onCompleted()
        }
    }

    fun resetAllUserData(onCompleted: () -> Unit = {}) {
        viewModelScope.launch {
            repository.resetAllUserData()
            // Called only after all data has been reset.
            onCompleted()
        }
    }
}
