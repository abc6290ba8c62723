package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.audio.AudioEngineState
import com.example.audio.ProceduralSoundEngine
import com.example.data.local.entity.BabyMonth
import com.example.data.local.entity.ChecklistItemEntity
import com.example.data.local.entity.CommunityPostEntity
import com.example.data.local.entity.FeedingLogEntity
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.local.entity.MedicalRecordEntity
import com.example.data.local.entity.MemoryPhotoEntity
import com.example.data.local.entity.MoodEntryEntity
import com.example.data.local.entity.PregnancyTrackerEntity
import com.example.data.local.entity.PregnancyWeek
import com.example.data.local.entity.ReminderEntity
import com.example.data.local.entity.UserProfileEntity
import com.example.data.model.EyeColorResult
import com.example.data.model.EyeColorType
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MamanaRepository

    // Audio Engine Wrapper
    val soundEngine = ProceduralSoundEngine

    val userProfile: StateFlow<UserProfileEntity?>
    val pregnancyTracker: StateFlow<PregnancyTrackerEntity?>
    val allMoods: StateFlow<List<MoodEntryEntity>>
    val latestMood: StateFlow<MoodEntryEntity?>
    val sismoniItems: StateFlow<List<ChecklistItemEntity>>
    val hospitalItems: StateFlow<List<ChecklistItemEntity>>
    val vaccineItems: StateFlow<List<ChecklistItemEntity>>
    val ultrasoundRecords: StateFlow<List<MedicalRecordEntity>>
    val labTestRecords: StateFlow<List<MedicalRecordEntity>>
    val communityPosts: StateFlow<List<CommunityPostEntity>>

    // Reminders Manager state
    val allReminders: StateFlow<List<ReminderEntity>>

    // Baby Feeding Manager State
    val feedingLogs: StateFlow<List<FeedingLogEntity>>
    val latestFeedingLog: StateFlow<FeedingLogEntity?>

    // Baby Memories Gallery State
    val allMemories: StateFlow<List<MemoryPhotoEntity>>
    val selectedMemoryCategory: StateFlow<String>
    val memorySearchQuery: StateFlow<String>
    val filteredMemories: StateFlow<List<MemoryPhotoEntity>>

    // Feeding Timer States
    val isFeedingActive: StateFlow<Boolean>
    val feedingSide: StateFlow<String>
    val feedingElapsedSeconds: StateFlow<Int>

    // Sound Engine State
    val audioState: StateFlow<AudioEngineState>

    // Baby Development Encyclopedia State
    // User selected pregnancy week for viewing (default 20)
    private val _selectedPregnancyWeek = MutableStateFlow(20)
    /**
     * Only the read-only view is exposed. Changes go through setPregnancyWeekManual.
     */
    val selectedPregnancyWeek: StateFlow<Int> = _selectedPregnancyWeek

    val selectedBabyMonth: StateFlow<Int>

    // Kick Count Tracker State
    val allFetalMovements: StateFlow<List<FetalMovementEntity>>
    val latestFetalMovement: StateFlow<FetalMovementEntity?>
    val selectedFetalMovementMethod: StateFlow<String>
    val isKickCountingActive: StateFlow<Boolean>
    val isKickCountingPaused: StateFlow<Boolean>
    val currentKickCount: StateFlow<Int>
    val targetKickCount: StateFlow<Int>
    val kickSessionElapsedSeconds: StateFlow<Long>
    val kickSessionStartTime: StateFlow<Long?>
    val currentKickTimestamps: StateFlow<List<Long>>
    val isKickSessionTargetReached: StateFlow<Boolean>
    val fetalMovementAnalytics: StateFlow<FetalMovementAnalytics>

    // Parents Eye Color Inheritance Predictor States
    val motherEyeColor: StateFlow<EyeColorType>
    val allPregnancyWeeks: StateFlow<List<PregnancyWeek>>
    val allBabyMonths: StateFlow<List<BabyMonth>>
    val bookmarkedPregnancyWeeks: StateFlow<List<PregnancyWeek>>
    val bookmarkedBabyMonths: StateFlow<List<BabyMonth>>

    // Top Search and tab states for the Encyclopedia screen
    private val _encyclopediaSearchQuery = MutableStateFlow("")
    val encyclopediaSearchQuery: StateFlow<String> = _encyclopediaSearchQuery

    private val _encyclopediaSelectedTab = MutableStateFlow(0)
    val encyclopediaSelectedTab: StateFlow<Int> = _encyclopediaSelectedTab

    // Reading controls
    private val _encyclopediaFontSize = MutableStateFlow(16)
    val encyclopediaFontSize: StateFlow<Int> = _encyclopediaFontSize

    private val _encyclopediaNightMode = MutableStateFlow(false) // default false
    val encyclopediaNightMode: StateFlow<Boolean> = _encyclopediaNightMode

    // Selectable range 1-40 for pregnancy weeks, 1-12 for baby months
    private val _encyclopediaSelectedWeek = MutableStateFlow(12)
    val encyclopediaSelectedWeek: StateFlow<Int> = _encyclopediaSelectedWeek

    private val _encyclopediaSelectedMonth = MutableStateFlow(1)
    val encyclopediaSelectedMonth: StateFlow<Int> = _encyclopediaSelectedMonth

    // Setter methods for the encyclopedia UI state
    fun setEncyclopediaSearchQuery(query: String) {
        _encyclopediaSearchQuery.value = query
    }

    fun setEncyclopediaTab(tabIndex: Int) {
        _encyclopediaSelectedTab.value = tabIndex
    }

    fun setEncyclopediaFontSize(sizeSp: Int) {
        _encyclopediaFontSize.value = sizeSp
    }

    fun toggleEncyclopediaNightMode() {
        // The new value depends on the current one, so two quick calls leave night mode where it
        // started.
        _encyclopediaNightMode.value = !_encyclopediaNightMode.value
    }

    fun selectEncyclopediaWeek(week: Int) {
        // Out-of-range weeks are clamped, not rejected: 0 becomes 1 and 45 becomes 40.
        _encyclopediaSelectedWeek.value = week.coerceIn(1, 40)
    }

    fun selectEncyclopediaMonth(month: Int) {
        // Months are clamped to 1–12 in the same way, so 13 selects month 12.
        _encyclopediaSelectedMonth.value = month.coerceIn(1, 12)
    }

    /**
     * The caller passes the bookmark state it is showing, and the stored value becomes its
     * inverse. Two taps from the same stale state write the same value twice rather than toggling
     * back.
     */
    fun togglePregnancyBookmark(week: Int, currentBookmarked: Boolean) {
        viewModelScope.launch {
            repository.togglePregnancyWeekBookmark(week, !currentBookmarked)
        }
    }

    /**
     * As with pregnancy weeks, the new bookmark value is the inverse of the caller's current
     * state.
     */
    fun toggleBabyBookmark(month: Int, currentBookmarked: Boolean) {
        viewModelScope.launch {
            repository.toggleBabyMonthBookmark(month, !currentBookmarked)
        }
    }

    val fatherEyeColor: StateFlow<EyeColorType>
    val eyePredictionResult: StateFlow<EyeColorResult>
    val nameSearchQuery: StateFlow<String>
    val selectedGenderFilter: StateFlow<String>
    val favoriteNameIds: StateFlow<Set<Int>>
    val articleSearchQuery: StateFlow<String>
    val selectedArticleCategory: StateFlow<String>
    val savedStoreItems: StateFlow<Set<Int>>
    val calculatedPregnancyState: StateFlow<CalculatedPregnancyState>
    val pregnancyCountdownDetails: StateFlow<PregnancyCountdownDetails>
    val calculatedBabyAgeState: StateFlow<CalculatedBabyAgeState>

    /**
     * Sets the pregnancy week manually. Back-calculates the LMP, due date and conception date
     * from the given week and day, stores them and selects the week.
     */
    fun setPregnancyWeekManual(week: Int, day: Int = 0) {
        // Week 1 starts on the LMP day, so week 1 day 0 is zero days back; week 20 day 3 gives (19
        // × 7) + 3 = 136 days. Week and day are used as given, with no clamping.
        val daysSinceEpoch = ((week - 1) * 7L) + day
        val msInDay = 24 * 60 * 60 * 1000L
        val currentTime = System.currentTimeMillis()
        
        // All three dates come from the same clock reading. They are taken when the call is made,
        // not when the coroutine runs.
        val calculatedLmp = currentTime - (daysSinceEpoch * msInDay)
        // With week 20 day 3, the due date lands 280 − 136 = 144 days after now.
        val calculatedDueDate = calculatedLmp + (280 * msInDay) // 280 days from LMP to Due Date
        // Conception is set two weeks after the LMP. It moves in step with the LMP, so its gap to
        // the due date is always 266 days.
        val calculatedConception = calculatedLmp + (14 * msInDay)
        
        viewModelScope.launch {
            repository.updatePregnancyLmp(
                calculatedLmp,
                calculatedDueDate,
                calculatedConception,
                "MANUAL_WEEK"
            )
            // The selected week changes only after the repository update returns. If that call
            // throws, the old selection stays.
            _selectedPregnancyWeek.value = week
        }
    }

}
