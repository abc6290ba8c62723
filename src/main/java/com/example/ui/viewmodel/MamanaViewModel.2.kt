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
import com.example.data.model.EyeColorCalculator
import com.example.data.model.EyeColorType
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Every repository-backed flow here uses WhileSubscribed(5000), so its query keeps running for 5 s
 * after the last collector leaves. A quick resubscribe, such as after a rotation, reuses the
 * running query instead of restarting it and falling back to the initial value. The opt-in is
 * needed for flatMapLatest on the water-intake flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MamanaViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The repository gets the application context rather than an Activity, so it can outlive
     * screen recreation along with this ViewModel.
     */
    val repository = MamanaRepository(application.applicationContext)
    /**
     * The engine stays private; screens read audioState, which is the engine's own state flow
     * passed through unchanged.
     */
    private val soundEngine = ProceduralSoundEngine()

    // --- Database states as StateFlows ---

    // 1. User Profile
    val userProfile: StateFlow<UserProfileEntity?> = repository.getUserProfile()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // 2. Pregnancy Tracker
    val pregnancyTracker: StateFlow<PregnancyTrackerEntity?> = repository.getPregnancyTracker()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // 3. Moods
    val allMoods: StateFlow<List<MoodEntryEntity>> = repository.getAllMoods()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val latestMood: StateFlow<MoodEntryEntity?> = repository.getLatestMood()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // 4. Category Checklists
    val sismoniItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("SISEMONI")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Category keys are fixed strings passed straight to the repository; they must match the
     * category stored on each checklist row.
     */
    val hospitalItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("HOSPITAL_BAG")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val vaccineItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("VACCINES")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 5. Medical Records
    val ultrasoundRecords: StateFlow<List<MedicalRecordEntity>> = repository.getMedicalRecords("ULTRASOUND")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * As with checklists, the record type is matched by this literal string.
     */
    val labTestRecords: StateFlow<List<MedicalRecordEntity>> = repository.getMedicalRecords("LAB_TEST")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 6. Community
    val communityPosts: StateFlow<List<CommunityPostEntity>> = repository.getAllCommunityPosts()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 7. Babies Reminders
    val allReminders: StateFlow<List<ReminderEntity>> = repository.getAllReminders()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 8. Feeding Logs
    val feedingLogs: StateFlow<List<FeedingLogEntity>> = repository.getAllFeedingLogs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val latestFeedingLog: StateFlow<FeedingLogEntity?> = repository.getLatestFeedingLog()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // 9. Memories (Category Search)
    val allMemories: StateFlow<List<MemoryPhotoEntity>> = repository.getAllMemories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * "ALL" is a sentinel that matches every category; any other value must equal memory.category
     * exactly, with case respected.
     */
    private val _selectedMemoryCategory = MutableStateFlow("ALL")
    val selectedMemoryCategory: StateFlow<String> = _selectedMemoryCategory

    private val _memorySearchQuery = MutableStateFlow("")
    val memorySearchQuery: StateFlow<String> = _memorySearchQuery

    /**
     * The list is recomputed whenever the memories, the category or the query changes. All three
     * sources already hold a value, so a result is produced on first collection.
     */
    val filteredMemories: StateFlow<List<MemoryPhotoEntity>> = combine(
        allMemories, _selectedMemoryCategory, _memorySearchQuery
    ) { list, cat, query ->
        list.filter { memory ->
            val matchesCat = cat == "ALL" || memory.category == cat
            // An empty query matches everything. Otherwise a case-insensitive substring in either
            // the title or the note is enough.
            val matchesQuery = query.isEmpty() || memory.title.contains(query, ignoreCase = true) || memory.note.contains(query, ignoreCase = true)
            matchesCat && matchesQuery
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 10. Feeding Timer State (Local State for Interactive Session)
    private val _isFeedingActive = MutableStateFlow(false) // Active session timer
    val isFeedingActive: StateFlow<Boolean> = _isFeedingActive

    private val _feedingSide = MutableStateFlow("RIGHT")
    val feedingSide: StateFlow<String> = _feedingSide

    private val _feedingElapsedSeconds = MutableStateFlow(0)
    val feedingElapsedSeconds: StateFlow<Int> = _feedingElapsedSeconds

    // 11. Ambient Audio states (driven by the sound engine)
    val audioState: StateFlow<AudioEngineState> = soundEngine.state

    // 12. Week Navigations
    private val _selectedPregnancyWeek = MutableStateFlow(14)
    /**
     * Week 14 matches the 98-day LMP fallback used in the pregnancy flows (98 / 7 = 14).
     */
    val selectedPregnancyWeek: StateFlow<Int> = _selectedPregnancyWeek

    private val _selectedBabyMonth = MutableStateFlow(1)
    val selectedBabyMonth: StateFlow<Int> = _selectedBabyMonth

    // --- KICK & FETAL MOVEMENT STATES ---

    // 1. All Fetal Movement Logs
    val allFetalMovements: StateFlow<List<FetalMovementEntity>> = repository.getAllFetalMovements()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // 2. Last recorded session (for immediate status display)
    val latestFetalMovement: StateFlow<FetalMovementEntity?> = repository.getLatestFetalMovement()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // 3. Counting Method selection
    private val _selectedFetalMovementMethod = MutableStateFlow("COUNT_10")
    val selectedFetalMovementMethod: StateFlow<String> = _selectedFetalMovementMethod

    // 4. Real-time interactive Kick session state
    private val _isKickCountingActive = MutableStateFlow(false)
    val isKickCountingActive: StateFlow<Boolean> = _isKickCountingActive

    private val _isKickCountingPaused = MutableStateFlow(false)
    val isKickCountingPaused: StateFlow<Boolean> = _isKickCountingPaused

    private val _currentKickCount = MutableStateFlow(0)
    val currentKickCount: StateFlow<Int> = _currentKickCount

    /**
     * The target starts at 10 independently of the selected counting method; nothing shown here
     * updates it when the method changes.
     */
    private val _targetKickCount = MutableStateFlow(10) // Target of 10 kicks
    val targetKickCount: StateFlow<Int> = _targetKickCount

    private val _kickSessionElapsedSeconds = MutableStateFlow(0L)
    val kickSessionElapsedSeconds: StateFlow<Long> = _kickSessionElapsedSeconds

    private val _kickSessionStartTime = MutableStateFlow(0L)
    val kickSessionStartTime: StateFlow<Long> = _kickSessionStartTime

    private val _currentKickTimestamps = MutableStateFlow<List<Long>>(emptyList())
    val currentKickTimestamps: StateFlow<List<Long>> = _currentKickTimestamps

    private val _isKickSessionTargetReached = MutableStateFlow(false)
    val isKickSessionTargetReached: StateFlow<Boolean> = _isKickSessionTargetReached

    // 5. Aggregated analytics
    val fetalMovementAnalytics: StateFlow<FetalMovementAnalytics> = allFetalMovements.map { movements ->
        calculateFetalMovementAnalytics(movements)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateFetalMovementAnalytics(emptyList()))

    // --- DNA EYE COLOR GENETIC CALCULATOR STATES ---
    private val _motherEyeColor = MutableStateFlow(EyeColorType.BROWN)
    val motherEyeColor: StateFlow<EyeColorType> = _motherEyeColor

    // --- PREGNANCY & BABY CARE ENCYCLOPEDIA STATES ---
    val allPregnancyWeeks: StateFlow<List<PregnancyWeek>> = repository.getAllPregnancyWeeks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val allBabyMonths: StateFlow<List<BabyMonth>> = repository.getAllBabyMonths()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val bookmarkedPregnancyWeeks: StateFlow<List<PregnancyWeek>> = repository.getBookmarkedPregnancyWeeks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val bookmarkedBabyMonths: StateFlow<List<BabyMonth>> = repository.getBookmarkedBabyMonths()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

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

    private val _encyclopediaSelectedMonth = MutableStateFlow(1)
    val encyclopediaSelectedMonth: StateFlow<Int> = _encyclopediaSelectedMonth

    // --- DNA EYE COLOR GENETIC CALCULATOR EXTENDED STATES ---
    private val _fatherEyeColor = MutableStateFlow(EyeColorType.BROWN)
    val fatherEyeColor: StateFlow<EyeColorType> = _fatherEyeColor

    /**
     * The seed is computed from BROWN and BROWN, the same defaults as both parent flows, so it
     * equals the first combined result.
     */
    val eyePredictionResult = combine(
        _motherEyeColor, _fatherEyeColor
    ) { mother, father ->
        EyeColorCalculator.calculate(mother, father)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EyeColorCalculator.calculate(EyeColorType.BROWN, EyeColorType.BROWN))

    // --- NAME HUB STATES ---
    private val _nameSearchQuery = MutableStateFlow("")
    val nameSearchQuery: StateFlow<String> = _nameSearchQuery

    private val _selectedGenderFilter = MutableStateFlow("ALL")
    val selectedGenderFilter: StateFlow<String> = _selectedGenderFilter

    /**
     * A Set keeps each favourite id at most once, so adding an existing id has no effect.
     */
    private val _favoriteNameIds = MutableStateFlow<Set<Int>>(setOf(1, 2, 31, 33)) // Bookmark default sample
    val favoriteNameIds: StateFlow<Set<Int>> = _favoriteNameIds

    // --- MAGAZINE ARTICLES STATES ---
    private val _articleSearchQuery = MutableStateFlow("")
    val articleSearchQuery: StateFlow<String> = _articleSearchQuery

    private val _selectedArticleCategory = MutableStateFlow("همه")
    val selectedArticleCategory: StateFlow<String> = _selectedArticleCategory

    // --- SAVED STORE GIFTS ---
    private val _savedStoreItems = MutableStateFlow<Set<String>>(emptySet())
    val savedStoreItems: StateFlow<Set<String>> = _savedStoreItems

    // --- FORMULA CALCULATIONS FLOWS ---
    val calculatedPregnancyState: StateFlow<CalculatedPregnancyState> = combine(userProfile, pregnancyTracker) { profile, tracker ->
        val lmp = tracker?.lmpTimestamp ?: profile?.lmpTimestamp ?: (System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000) // 98 days ago (Week 14)
        val eDate = tracker?.estimatedDueDateTimestamp
        // Unlike the countdown below, a missing due date is passed on as null, so
        // calculatePregnancyInfo receives no derived 280-day date from here.
        val calculated = calculatePregnancyInfo(lmp, eDate)
        calculated
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculatePregnancyInfo(System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000, null))

    /**
     * Missing dates fall back in order: tracker, then profile, then 98 days ago. Example: an LMP
     * 98 days ago gives a due date 182 days ahead (98 + 182 = 280) and conception 84 days ago (98
     * − 14). The initial value passes exactly those three offsets, so the first real emission
     * matches it when no data exists.
     */
    val pregnancyCountdownDetails: StateFlow<PregnancyCountdownDetails?> = combine(userProfile, pregnancyTracker) { profile, tracker ->
        val lmp = tracker?.lmpTimestamp ?: profile?.lmpTimestamp ?: (System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000)
        // 280 days after LMP is 40 weeks; it is used only when the tracker has no stored due date.
        val eDate = tracker?.estimatedDueDateTimestamp ?: (lmp + 280L * 24 * 60 * 60 * 1000)
        // 14 days after LMP is used only when the tracker has no conception date.
        val cDate = tracker?.conceptionTimestamp ?: (lmp + 14L * 24 * 60 * 60 * 1000)
        
        calculateCountdownDetails(lmp, eDate, cDate, tracker)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateCountdownDetails(System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000, System.currentTimeMillis() + 182L * 24 * 60 * 60 * 1000, System.currentTimeMillis() - 84L * 24 * 60 * 60 * 1000, null))

    /**
     * Before the profile first emits, the seed uses the current time as the birth date. After
     * that, a profile without a birth date, or no profile, passes null instead, so the seed and
     * the no-data case can differ.
     */
    val calculatedBabyAgeState: StateFlow<BabyAgeState> = userProfile.map { profile ->
        calculateBabyAge(profile?.birthDateTimestamp)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateBabyAge(System.currentTimeMillis()))

    // --- CONTRACTIONS / BIRTH STATES ---
    val allContractions: StateFlow<List<ContractionEntity>> = repository.getAllContractions()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _isContractionActive = MutableStateFlow(false)
    val isContractionActive: StateFlow<Boolean> = _isContractionActive

    private val _currentContractionStart = MutableStateFlow(0L)
    val currentContractionStart: StateFlow<Long> = _currentContractionStart

    private val _currentContractionElapsedSeconds = MutableStateFlow(0)
    val currentContractionElapsedSeconds: StateFlow<Int> = _currentContractionElapsedSeconds

    // --- WATER REMINDER (WATER INTAKE) ---
    private val _currentDateString = MutableStateFlow(getTodayDateString())
    val currentDateString: StateFlow<String> = _currentDateString

    /**
     * flatMapLatest drops the previous day's query whenever the date string changes and subscribes
     * to the new date's row. The seed is a placeholder row for today with 0 and 8 until the
     * database answers.
     */
    val todayWaterIntake: StateFlow<WaterIntakeEntity?> = _currentDateString.flatMapLatest { date ->
        repository.getWaterIntake(date)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), WaterIntakeEntity(getTodayDateString(), 0, 8))

    val recentWaterHistory: StateFlow<List<WaterIntakeEntity>> = repository.getRecentWaterHistory()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
}
