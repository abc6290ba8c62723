package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.audio.AudioEngineState
import com.example.audio.ProceduralSoundEngine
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
import com.example.data.model.EyeColorResult
import com.example.data.model.EyeColorType
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

// Job handles and state holders that wrap repository data and the tracking screens
// (feeding, kick counting, contractions, encyclopedia, names, articles and store).
class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * This must be assigned before any repository call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: MamanaRepository
    private val soundEngine = ProceduralSoundEngine()

    // --- Core Data Flows ---
    val userProfile: StateFlow<UserProfileEntity?> = MutableStateFlow(null)
    val pregnancyTracker: StateFlow<PregnancyTrackerEntity?> = MutableStateFlow(null)
    val allMoods: StateFlow<List<MoodEntryEntity>> = MutableStateFlow(emptyList())
    val latestMood: StateFlow<MoodEntryEntity?> = MutableStateFlow(null)

    val sismoniItems: StateFlow<List<ChecklistItemEntity>> = MutableStateFlow(emptyList())
    val hospitalItems: StateFlow<List<ChecklistItemEntity>> = MutableStateFlow(emptyList())
    val vaccineItems: StateFlow<List<ChecklistItemEntity>> = MutableStateFlow(emptyList())

    val ultrasoundRecords: StateFlow<List<MedicalRecordEntity>> = MutableStateFlow(emptyList())
    val labTestRecords: StateFlow<List<MedicalRecordEntity>> = MutableStateFlow(emptyList())

    val communityPosts: StateFlow<List<CommunityPostEntity>> = MutableStateFlow(emptyList())

    val allReminders: StateFlow<List<ReminderEntity>> = MutableStateFlow(emptyList())
    val feedingLogs: StateFlow<List<FeedingLogEntity>> = MutableStateFlow(emptyList())
    val latestFeedingLog: StateFlow<FeedingLogEntity?> = MutableStateFlow(null)

    // Memory Book Flows
    val allMemories: StateFlow<List<MemoryPhotoEntity>> = MutableStateFlow(emptyList())
    /**
     * "All" is the value that turns off category filtering in filteredMemories.
     */
    private val _selectedMemoryCategory = MutableStateFlow("All")
    val selectedMemoryCategory: StateFlow<String> = _selectedMemoryCategory
    private val _memorySearchQuery = MutableStateFlow("")
    val memorySearchQuery: StateFlow<String> = _memorySearchQuery
    /**
     * Keeps only memories that match both filters. "All" turns off the category check, and a blank
     * query turns off the text check. The text check is a case-insensitive substring match on
     * todayNote only. With category "All" and query "smile", a note reading "First Smile" is kept
     * whatever its category.
     */
    val filteredMemories: StateFlow<List<MemoryPhotoEntity>> = combine(allMemories, _selectedMemoryCategory, _memorySearchQuery) { memories, category, query ->
        memories.filter { (category == "All" || it.category == category) && (query.isBlank() || it.todayNote.contains(query, ignoreCase = true)) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Timers states
    private val _isFeedingActive = MutableStateFlow(false)
    val isFeedingActive: StateFlow<Boolean> = _isFeedingActive
    private val _feedingSide = MutableStateFlow("LEFT")
    val feedingSide: StateFlow<String> = _feedingSide
    private val _feedingElapsedSeconds = MutableStateFlow(0)
    val feedingElapsedSeconds: StateFlow<Int> = _feedingElapsedSeconds

    /**
     * This is the sound engine's own state flow, exposed as-is, so its updates reach the UI
     * without being copied.
     */
    val audioState: StateFlow<AudioEngineState> = soundEngine.state

    private val _selectedPregnancyWeek = MutableStateFlow(1)
    val selectedPregnancyWeek: StateFlow<Int> = _selectedPregnancyWeek

    private val _selectedBabyMonth = MutableStateFlow(1)
    val selectedBabyMonth: StateFlow<Int> = _selectedBabyMonth

    val allFetalMovements: StateFlow<List<FetalMovementEntity>> = MutableStateFlow(emptyList())
    val latestFetalMovement: StateFlow<FetalMovementEntity?> = MutableStateFlow(null)

    // --- Fetal Movement Tracking features (Kick Counter) ---
    private val _selectedFetalMovementMethod = MutableStateFlow("KICK_COUNTER")
    val selectedFetalMovementMethod: StateFlow<String> = _selectedFetalMovementMethod

    // Active session variables
    private val _isKickCountingActive = MutableStateFlow(false)
    val isKickCountingActive: StateFlow<Boolean> = _isKickCountingActive

    private val _isKickCountingPaused = MutableStateFlow(false)
    val isKickCountingPaused: StateFlow<Boolean> = _isKickCountingPaused

    private val _currentKickCount = MutableStateFlow(0)
    val currentKickCount: StateFlow<Int> = _currentKickCount

    private val _targetKickCount = MutableStateFlow(10)
    val targetKickCount: StateFlow<Int> = _targetKickCount

    private val _kickSessionElapsedSeconds = MutableStateFlow(0L)
    val kickSessionElapsedSeconds: StateFlow<Long> = _kickSessionElapsedSeconds

    private val _kickSessionStartTime = MutableStateFlow(0L)
    val kickSessionStartTime: StateFlow<Long> = _kickSessionStartTime

    /**
     * Timestamps of kicks in the current session, kept as a list.
     */
    private val _currentKickTimestamps = MutableStateFlow<List<Long>>(emptyList())
    val currentKickTimestamps: StateFlow<List<Long>> = _currentKickTimestamps

    private val _isKickSessionTargetReached = MutableStateFlow(false)
    val isKickSessionTargetReached: StateFlow<Boolean> = _isKickSessionTargetReached

    // Analytics calculation variables
    val fetalMovementAnalytics: StateFlow<FetalMovementAnalytics> = MutableStateFlow(FetalMovementAnalytics())

    /**
     * This is non-null, unlike the father's color, so the predictor always has a mother value to
     * combine.
     */
    private val _motherEyeColor = MutableStateFlow<EyeColorType>(EyeColorType.BROWN)
    val motherEyeColor: StateFlow<EyeColorType> = _motherEyeColor

    // --- Pregnancy Encyclopedia State ---
    val allPregnancyWeeks: StateFlow<List<PregnancyWeek>> = MutableStateFlow(emptyList())
    val allBabyMonths: StateFlow<List<BabyMonth>> = MutableStateFlow(emptyList())
    val bookmarkedPregnancyWeeks: StateFlow<List<PregnancyWeek>> = MutableStateFlow(emptyList())
    val bookmarkedBabyMonths: StateFlow<List<BabyMonth>> = MutableStateFlow(emptyList())

    private val _encyclopediaSearchQuery = MutableStateFlow("")
    val encyclopediaSearchQuery: StateFlow<String> = _encyclopediaSearchQuery
    private val _encyclopediaSelectedTab = MutableStateFlow(0)
    val encyclopediaSelectedTab: StateFlow<Int> = _encyclopediaSelectedTab
    private val _encyclopediaFontSize = MutableStateFlow(16)
    val encyclopediaFontSize: StateFlow<Int> = _encyclopediaFontSize
    private val _encyclopediaNightMode = MutableStateFlow(false)
    val encyclopediaNightMode: StateFlow<Boolean> = _encyclopediaNightMode

    private val _encyclopediaSelectedWeek = MutableStateFlow(1)
    val encyclopediaSelectedWeek: StateFlow<Int> = _encyclopediaSelectedWeek
    private val _encyclopediaSelectedMonth = MutableStateFlow(0)
    val encyclopediaSelectedMonth: StateFlow<Int> = _encyclopediaSelectedMonth

    // --- Baby Eye Color Predictor ---
    private val _fatherEyeColor = MutableStateFlow<EyeColorType?>(null)
    val fatherEyeColor: StateFlow<EyeColorType?> = _fatherEyeColor

    /**
     * Stays null until a father eye color is chosen. The mother's color always has a value,
     * starting at BROWN, so only the father's choice holds back a prediction. Clearing the
     * father's color back to null clears the result.
     */
    val eyePredictionResult: StateFlow<EyeColorResult?> = combine(_motherEyeColor, _fatherEyeColor) { mom, dad ->
        dad?.let { EyeColorInheritanceEngine.predictEyeColor(mom, it) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // --- Mood & Text Recommendations ---
    fun getDailyRecommendation(): MoodRecommendation {
        // When no mood entry has been loaded, a null mood is passed to the engine.
        val mood = latestMood.value?.mood
        return RecommendationEngine.getRecommendationsForMood(mood)
    }

    // --- Baby Names Directory State ---
    private val _nameSearchQuery = MutableStateFlow("")
    val nameSearchQuery: StateFlow<String> = _nameSearchQuery
    private val _selectedGenderFilter = MutableStateFlow("All")
    val selectedGenderFilter: StateFlow<String> = _selectedGenderFilter
    /**
     * A set of name ids, so marking the same name twice leaves one entry.
     */
    private val _favoriteNameIds = MutableStateFlow<Set<Int>>(emptySet())
    val favoriteNameIds: StateFlow<Set<Int>> = _favoriteNameIds

    // --- Article Hub State ---
    private val _articleSearchQuery = MutableStateFlow("")
    val articleSearchQuery: StateFlow<String> = _articleSearchQuery
    private val _selectedArticleCategory = MutableStateFlow("All")
    val selectedArticleCategory: StateFlow<String> = _selectedArticleCategory

    // --- Store State ---
    private val _savedStoreItems = MutableStateFlow<Set<Int>>(emptySet()) // saved product IDs
    val savedStoreItems: StateFlow<Set<Int>> = _savedStoreItems

    // --- Date & Pregnancy Status Variables ---
    val calculatedPregnancyState: StateFlow<CalculatedPregnancyState?> = MutableStateFlow(null)
    val pregnancyCountdownDetails: StateFlow<PregnancyCountdownDetails?> = MutableStateFlow(null)
    val calculatedBabyAgeState: StateFlow<CalculatedBabyAgeState?> = MutableStateFlow(null)

    // --- Contraction Timer State ---
    val allContractions: StateFlow<List<ContractionEntity>> = MutableStateFlow(emptyList())
    private val _isContractionActive = MutableStateFlow(false)
    val isContractionActive: StateFlow<Boolean> = _isContractionActive
    private val _currentContractionStart = MutableStateFlow(0L)
    val currentContractionStart: StateFlow<Long> = _currentContractionStart
    private val _currentContractionElapsedSeconds = MutableStateFlow(0)
    val currentContractionElapsedSeconds: StateFlow<Int> = _currentContractionElapsedSeconds

    // Daily Wellness States
    private val _currentDateString = MutableStateFlow(java.time.LocalDate.now().toString())
    val currentDateString: StateFlow<String> = _currentDateString
    val todayWaterIntake: StateFlow<WaterIntakeEntity?> = MutableStateFlow(null)
    val recentWaterHistory: StateFlow<List<WaterIntakeEntity>> = MutableStateFlow(emptyList())

    /**
     * Handles of the timer coroutines. Each is null until its timer has been started.
     */
    private var kickTimerJob: Job? = null
    private var feedingJob: Job? = null
    private var contractionJob: Job? = null
}
