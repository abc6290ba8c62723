/*
 * Serves the pregnancy and baby-care screens from one place. It turns repository queries into
 * StateFlows with stateIn, runs three second-by-second timers (feeding, kick counting and
 * contractions), and derives pregnancy progress, a due-date countdown, baby age and kick analytics
 * from stored data. A UI action either sets a MutableStateFlow directly or launches a coroutine in
 * viewModelScope that writes through the repository. Each timer loops while its active flag is
 * true, and its Job is held in a field so that a new start or a stop can cancel the previous loop.
 * Several actions read .value snapshots of other flows instead of collecting them, so they act on
 * whatever was last emitted. All date math puts the due date at LMP plus 280 days and conception
 * at LMP plus 14 days.
 */
package com.example.ui.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.audio.AudioEngineState
import com.example.audio.ProceduralSoundEngine
import com.example.audio.SoundType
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
import com.example.data.model.BabyDataProvider
import com.example.data.model.EyeColorCalculator
import com.example.data.model.EyeColorType
import com.example.data.model.PregnancyDataProvider
import com.example.data.repository.MamanaRepository
import com.example.notification.MamanaNotificationScheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Pairs a whole-number percentage with the scenario text that belongs to it.
 */
data class BoyChanceResult(
    val percentage: Int,
    val scenario: String
)

// Accuracy comparison defaults for theories
val ABBY_DELHI_ACCURACY = mapOf(
    EyeColorType.BLUE to 73,
    EyeColorType.GREEN to 79,
    EyeColorType.HAZEL to 84,
    EyeColorType.GRAY to 89,
    EyeColorType.BROWN to 91
)

/**
 * Carries the same five per-colour figures as the map above, keyed by the same EyeColorType
 * values.
 */
val NOTEWELL_ACCURACY = mapOf(
    EyeColorType.BLUE to 73,
    EyeColorType.GREEN to 79,
    EyeColorType.HAZEL to 84,
    EyeColorType.GRAY to 89,
    EyeColorType.BROWN to 91
)

/**
 * Has an entry for each of the five colours used in these maps, so a lookup for any of those
 * colours finds a number. Its figures are lower than those of the two maps above for every colour.
 */
val KARL_MENDEL_ACCURACY = mapOf(
    EyeColorType.BLUE to 20,
    EyeColorType.GREEN to 43,
    EyeColorType.HAZEL to 38,
    EyeColorType.GRAY to 39,
    EyeColorType.BROWN to 22
)

// Job handles and state holders that wrap repository data and the tracking screens
// (feeding, kick counting, contractions, encyclopedia, names, articles and store).
/**
 * Every repository-backed flow here, save those shared eagerly (profile, tracker, pregnancy
 * state, fetal movements and their analytics, contractions), whose snapshots the actions read, uses
 * WhileSubscribed(5000), so its query keeps running for 5 s after the last collector leaves.
 * A quick resubscribe, such as after a rotation, reuses the
 * running query instead of restarting it and falling back to the initial value. The opt-in is
 * needed for flatMapLatest on the water-intake flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MamanaViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Public, so screens can reach the repository directly as well as through the actions below.
     * It is built from the application context, which lives longer than any single activity the
     * view model may outlive.
     */
    val repository = MamanaRepository(application.applicationContext)
    /**
     * Private to this view model. Screens reach it only through playSound, stopSound,
     * setAudioVolume and acknowledgeAirplaneWarning, and onCleared stops it.
     */
    private val soundEngine = ProceduralSoundEngine()

    // --- Database states as StateFlows ---

    // Profile
    val userProfile: StateFlow<UserProfileEntity?> = repository.userProfile
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Pregnancy Tracker
    val pregnancyTracker: StateFlow<PregnancyTrackerEntity?> = repository.pregnancyTracker
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // All Fetal Movements
    val allFetalMovements: StateFlow<List<FetalMovementEntity>> = repository.allFetalMovements
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Moods
    val allMoods: StateFlow<List<MoodEntryEntity>> = repository.getAllMoods()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * getDailyRecommendation reads this flow's .value rather than collecting it, so it sees null
     * until some screen has started the query and it has emitted. With WhileSubscribed, the last
     * emitted mood stays in .value after collectors leave.
     */
    val latestMood: StateFlow<MoodEntryEntity?> = repository.getLatestMood()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Category Checklists
    val sismoniItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("SISEMONI")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Each checklist list is its own query, keyed by a fixed category string passed to the
     * repository as it stands. The three checklist flows share no state, so a screen that collects
     * one of them does not start the others.
     */
    val hospitalItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("HOSPITAL_BAG")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Like the two lists above, it starts as an empty list and stays empty until the first query
     * result arrives.
     */
    val vaccineItems: StateFlow<List<ChecklistItemEntity>> = repository.getChecklistItems("VACCINES")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Medical Records
    val ultrasoundRecords: StateFlow<List<MedicalRecordEntity>> = repository.getMedicalRecords("ULTRASOUND")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Uses the same pattern as the ultrasound list, with a different record-type key. Toggling or
     * editing a record goes through the id or the entity, not through these lists.
     */
    val labTestRecords: StateFlow<List<MedicalRecordEntity>> = repository.getMedicalRecords("LAB_TEST")
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Community
    val communityPosts: StateFlow<List<CommunityPostEntity>> = repository.getAllCommunityPosts()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Babies Reminders
    val allReminders: StateFlow<List<ReminderEntity>> = repository.getAllReminders()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Feeding Logs
    val feedingLogs: StateFlow<List<FeedingLogEntity>> = repository.getAllFeedingLogs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Stays null while no screen collects it, and also when the query itself yields no log.
     */
    val latestFeedingLog: StateFlow<FeedingLogEntity?> = repository.getLatestFeedingLog()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Memories (Category Search)
    val allMemories: StateFlow<List<MemoryPhotoEntity>> = repository.getAllMemories()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * "ALL" is a sentinel that matches every category and "FAVORITE" the favourites; any other
     * value must equal memory.category, ignoring case.
     */
    private val _selectedMemoryCategory = MutableStateFlow("ALL")
    /**
     * Exposes the private flow as a read-only StateFlow, so within this class only
     * setMemoryCategory changes the filter.
     */
    val selectedMemoryCategory: StateFlow<String> = _selectedMemoryCategory

    private val _memorySearchQuery = MutableStateFlow("")
    /**
     * Written only by setMemorySearchQuery. An empty string is the starting value.
     */
    val memorySearchQuery: StateFlow<String> = _memorySearchQuery

    /**
     * Re-runs whenever the memory list, the category or the query changes. A new MemoryFilter is
     * built for each run and invoked with all three values. The output is shared with the same
     * 5-second grace period as the source lists.
     */
    val filteredMemories: StateFlow<List<MemoryPhotoEntity>> = combine(
        allMemories, _selectedMemoryCategory, _memorySearchQuery
    ) { list, cat, query ->
        MemoryFilter()(list, cat, query)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Feeding Timer State (Local State for Interactive Session)
    private val _isFeedingActive = MutableStateFlow(false) // Active session timer
    /**
     * Doubles as the condition of the loop in startFeeding. stopAndSaveFeeding and cancelFeeding
     * also cancel the Job, because the flag alone would let a delay that is already running add
     * one more second after the flag turns false.
     */
    val isFeedingActive: StateFlow<Boolean> = _isFeedingActive

    private val _feedingSide = MutableStateFlow("RIGHT")
    /**
     * Starts as "RIGHT" and is replaced by whatever startFeeding receives. Its value at stop time
     * is copied into the saved log.
     */
    val feedingSide: StateFlow<String> = _feedingSide

    private val _feedingElapsedSeconds = MutableStateFlow(0)
    /**
     * Counts one per 1-second delay in the feeding loop, so it measures loop ticks rather than
     * wall-clock time. startFeeding and cancelFeeding reset it to 0, and so does
     * stopAndSaveFeeding once the insert has finished.
     */
    val feedingElapsedSeconds: StateFlow<Int> = _feedingElapsedSeconds

    // Ambient Audio states (driven by the sound engine)
    val audioState: StateFlow<AudioEngineState> = soundEngine.state

    // Week Navigations
    private val _selectedPregnancyWeek = MutableStateFlow(14)
    /**
     * Starts at week 14, the same week the 98-day fallback LMP in the pregnancy flows gives. It is
     * written by selectPregnancyWeek and by the four date setters below.
     */
    val selectedPregnancyWeek: StateFlow<Int> = _selectedPregnancyWeek

    private val _selectedBabyMonth = MutableStateFlow(1)
    /**
     * Kept within 1..12 by selectBabyMonth, which is its only writer here.
     */
    val selectedBabyMonth: StateFlow<Int> = _selectedBabyMonth

    // --- KICK & FETAL MOVEMENT STATES ---

    // Last recorded session (for immediate status display)
    val latestFetalMovement: StateFlow<FetalMovementEntity?> = repository.getLatestFetalMovement()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Counting Method selection
    private val _selectedFetalMovementMethod = MutableStateFlow("COUNT_10")
    /**
     * The method strings this class uses are "COUNT_10", "HOURLY" and, for quick kicks, "MANUAL".
     * The selection decides whether a session can reach its target and whether the 2-hour check
     * applies on save.
     */
    val selectedFetalMovementMethod: StateFlow<String> = _selectedFetalMovementMethod

    // Real-time interactive Kick session state
    private val _isKickCountingActive = MutableStateFlow(false)
    /**
     * Both the condition of the kick timer loop and the switch that recordFetalKick checks to
     * start a session on the first tap.
     */
    val isKickCountingActive: StateFlow<Boolean> = _isKickCountingActive

    private val _isKickCountingPaused = MutableStateFlow(false)
    /**
     * Pausing does not stop the timer coroutine. The loop keeps waking every second and only skips
     * the increment while this is true.
     */
    val isKickCountingPaused: StateFlow<Boolean> = _isKickCountingPaused

    private val _currentKickCount = MutableStateFlow(0)
    /**
     * Raised by recordFetalKick and lowered by undoLastFetalKick, with undo stopping at 0. It is
     * reset to 0 by start and cancel. The value at save time becomes the stored count.
     */
    val currentKickCount: StateFlow<Int> = _currentKickCount

    private val _targetKickCount = MutableStateFlow(10) // Target of 10 kicks
    /**
     * Only the COUNT_10 method compares the count with this target. setFetalMovementMethod and
     * startFetalKickSession write it.
     */
    val targetKickCount: StateFlow<Int> = _targetKickCount

    private val _kickSessionElapsedSeconds = MutableStateFlow(0L)
    /**
     * Ticks only while the session is active and not paused, so paused time is left out of the
     * stored duration.
     */
    val kickSessionElapsedSeconds: StateFlow<Long> = _kickSessionElapsedSeconds

    private val _kickSessionStartTime = MutableStateFlow(0L)
    /**
     * Holds 0 until the first session starts. cancelFetalKickSession leaves it unchanged, so it
     * keeps the previous session's start until startFetalKickSession sets a new one.
     * saveAndFinishFetalKickSession uses the current time when it is 0.
     */
    val kickSessionStartTime: StateFlow<Long> = _kickSessionStartTime

    private val _currentKickTimestamps = MutableStateFlow<List<Long>>(emptyList())
    /**
     * Replaced with a new list on every change rather than edited in place. A StateFlow drops a
     * value equal to the current one, so appending to the same list object would not emit.
     */
    val currentKickTimestamps: StateFlow<List<Long>> = _currentKickTimestamps

    private val _isKickSessionTargetReached = MutableStateFlow(false)
    /**
     * Set only by recordFetalKick when the method is COUNT_10. undo, start and cancel clear it.
     */
    val isKickSessionTargetReached: StateFlow<Boolean> = _isKickSessionTargetReached

    // Aggregated analytics
    val fetalMovementAnalytics: StateFlow<FetalMovementAnalytics> = allFetalMovements.map { movements ->
        calculateFetalMovementAnalytics(movements)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, calculateFetalMovementAnalytics(emptyList()))

    // --- DNA EYE COLOR GENETIC CALCULATOR STATES ---
    private val _motherEyeColor = MutableStateFlow(EyeColorType.BROWN)
    /**
     * Together with fatherEyeColor, this feeds eyePredictionResult. Both start as BROWN.
     */
    val motherEyeColor: StateFlow<EyeColorType> = _motherEyeColor

    // --- PREGNANCY & BABY CARE ENCYCLOPEDIA STATES ---
    val allPregnancyWeeks: StateFlow<List<PregnancyWeek>> = repository.getAllPregnancyWeeks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Like the pregnancy-week list above, it is loaded through the repository and stays empty
     * until the first result arrives.
     */
    val allBabyMonths: StateFlow<List<BabyMonth>> = repository.getAllBabyMonths()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The bookmark toggles below write through the repository, and these two lists are separate
     * queries for the bookmarked entries.
     */
    val bookmarkedPregnancyWeeks: StateFlow<List<PregnancyWeek>> = repository.getBookmarkedPregnancyWeeks()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val bookmarkedBabyMonths: StateFlow<List<BabyMonth>> = repository.getBookmarkedBabyMonths()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Stored as given and not trimmed.
     */
    private val _encyclopediaSearchQuery = MutableStateFlow("")
    val encyclopediaSearchQuery: StateFlow<String> = _encyclopediaSearchQuery

    private val _encyclopediaSelectedTab = MutableStateFlow(0)
    /**
     * Holds a tab index. setEncyclopediaTab stores any Int without checking it.
     */
    val encyclopediaSelectedTab: StateFlow<Int> = _encyclopediaSelectedTab

    private val _encyclopediaFontSize = MutableStateFlow(16)
    /**
     * Starts at 16. setEncyclopediaFontSize stores any value without a range check.
     */
    val encyclopediaFontSize: StateFlow<Int> = _encyclopediaFontSize

    private val _encyclopediaNightMode = MutableStateFlow(false)
    /**
     * Flipped by toggleEncyclopediaNightMode, which reads the current value and writes its
     * negation.
     */
    val encyclopediaNightMode: StateFlow<Boolean> = _encyclopediaNightMode

    private val _encyclopediaSelectedWeek = MutableStateFlow(1)
    /**
     * Kept within 1..40 by selectEncyclopediaWeek.
     */
    val encyclopediaSelectedWeek: StateFlow<Int> = _encyclopediaSelectedWeek

    private val _encyclopediaSelectedMonth = MutableStateFlow(1)
    /**
     * Kept within 1..12 by selectEncyclopediaMonth.
     */
    val encyclopediaSelectedMonth: StateFlow<Int> = _encyclopediaSelectedMonth

    // --- DNA EYE COLOR GENETIC CALCULATOR EXTENDED STATES ---
    private val _fatherEyeColor = MutableStateFlow(EyeColorType.BROWN)
    /**
     * Starts as BROWN, matching the mother's default, so the initial prediction below describes
     * the state the screen shows first.
     */
    val fatherEyeColor: StateFlow<EyeColorType> = _fatherEyeColor

    /**
     * Recomputes whenever either parent's colour changes. The initial value passed to stateIn is
     * calculated for BROWN and BROWN, the two defaults, so the first value is consistent with the
     * inputs before combine emits.
     */
    val eyePredictionResult = combine(
        _motherEyeColor, _fatherEyeColor
    ) { mother, father ->
        EyeColorCalculator.calculate(mother, father)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EyeColorCalculator.calculate(EyeColorType.BROWN, EyeColorType.BROWN))

    // --- NAME HUB STATES ---
    private val _nameSearchQuery = MutableStateFlow("")
    /**
     * Stored as given. It is kept separate from the article and encyclopedia queries.
     */
    val nameSearchQuery: StateFlow<String> = _nameSearchQuery

    private val _selectedGenderFilter = MutableStateFlow("ALL")
    /**
     * Starts at "ALL". setGenderFilter stores any string unchecked.
     */
    val selectedGenderFilter: StateFlow<String> = _selectedGenderFilter

    private val _favoriteNameIds = MutableStateFlow<Set<Int>>(setOf(1, 2, 31, 33)) // Bookmark default sample
    /**
     * Starts with four preset ids. Within this class only toggleFavoriteName changes it, and the
     * set lives in this flow rather than in the repository.
     */
    val favoriteNameIds: StateFlow<Set<Int>> = _favoriteNameIds

    // --- MAGAZINE ARTICLES STATES ---
    private val _articleSearchQuery = MutableStateFlow("")
    /**
     * Kept separate from the memory and encyclopedia search queries.
     */
    val articleSearchQuery: StateFlow<String> = _articleSearchQuery

    private val _selectedArticleCategory = MutableStateFlow("همه")
    /**
     * Starts at a fixed label string. setArticleCategory replaces it with any string passed.
     */
    val selectedArticleCategory: StateFlow<String> = _selectedArticleCategory

    // --- SAVED STORE GIFTS ---
    private val _savedStoreItems = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Holds store item ids and starts empty. toggleSaveStoreItem adds or removes one id per call.
     */
    val savedStoreItems: StateFlow<Set<Int>> = _savedStoreItems

    // --- FORMULA CALCULATIONS FLOWS ---
    val calculatedPregnancyState: StateFlow<CalculatedPregnancyState> = combine(userProfile, pregnancyTracker) { profile, tracker ->
        val lmp = tracker?.lmpTimestamp?.takeIf { it > 0L } ?: profile?.lmpTimestamp?.takeIf { it > 0L } ?: (System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000) // 98 days ago (Week 14)
        // Only the tracker's due date is consulted. A missing or zero one becomes null, which
        // makes calculatePregnancyInfo derive the due date as LMP plus 280 days and count
        // remaining days as 280 minus the days elapsed.
        val eDate = tracker?.estimatedDueDateTimestamp?.takeIf { it > 0L }
        // Shared eagerly, because addMoodEntry reads currentWeek from this flow's .value without
        // collecting it.
        calculatePregnancyInfo(lmp, eDate)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, calculatePregnancyInfo(System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000, null))

    /**
     * Uses the same LMP fallback chain as calculatedPregnancyState: the tracker's LMP, then the
     * profile's, then 98 days before now, each taken only when greater than 0.
     */
    val pregnancyCountdownDetails: StateFlow<PregnancyCountdownDetails> = combine(userProfile, pregnancyTracker) { profile, tracker ->
        val lmp = tracker?.lmpTimestamp?.takeIf { it > 0L } ?: profile?.lmpTimestamp?.takeIf { it > 0L } ?: (System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000)
        // A missing due date becomes LMP plus 280 days. For example, an LMP 98 days ago gives a
        // due date 182 days from now, the same figure the initial value below uses.
        val eDate = tracker?.estimatedDueDateTimestamp?.takeIf { it > 0L } ?: (lmp + 280L * 24 * 60 * 60 * 1000)
        // A missing conception date becomes LMP plus 14 days. With the 98-day fallback LMP that is
        // 84 days ago, again matching the initial value.
        val cDate = tracker?.conceptionTimestamp?.takeIf { it > 0L } ?: (lmp + 14L * 24 * 60 * 60 * 1000)
        
        // The tracker is passed along, possibly null, because names, weights, doctor, hospital and
        // notes in the result come from it, each with its own default.
        calculateCountdownDetails(lmp, eDate, cDate, tracker)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateCountdownDetails(System.currentTimeMillis() - 98L * 24 * 60 * 60 * 1000, System.currentTimeMillis() + 182L * 24 * 60 * 60 * 1000, System.currentTimeMillis() - 84L * 24 * 60 * 60 * 1000, null))

    /**
     * Before the profile first emits, and while there is no profile or its birth date is still 0,
     * the current time stands in for the birth date.
     */
    val calculatedBabyAgeState: StateFlow<CalculatedBabyAgeState> = userProfile.map { profile ->
        calculateBabyAge(profile?.babyBirthTimestamp?.takeIf { it > 0L } ?: System.currentTimeMillis())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), calculateBabyAge(System.currentTimeMillis()))

    // --- CONTRACTIONS / BIRTH STATES ---
    val allContractions: StateFlow<List<ContractionEntity>> = repository.allContractions
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _isContractionActive = MutableStateFlow(false)
    /**
     * startContraction and stopAndSaveContraction both check this flag first, so a second start
     * while active and a stop while idle do nothing.
     */
    val isContractionActive: StateFlow<Boolean> = _isContractionActive

    private val _currentContractionStart = MutableStateFlow(0L)
    /**
     * Set to the wall-clock start in startContraction. The saved duration is computed from this
     * value, not from the tick counter.
     */
    val currentContractionStart: StateFlow<Long> = _currentContractionStart

    private val _currentContractionElapsedSeconds = MutableStateFlow(0)
    /**
     * Display-only tick counter. The stored duration comes from the two timestamps instead.
     */
    val currentContractionElapsedSeconds: StateFlow<Int> = _currentContractionElapsedSeconds

    // --- WATER REMINDER (WATER INTAKE) ---
    private val _currentDateString = MutableStateFlow(getTodayDateString())
    /**
     * Set once, from getTodayDateString, when the view model is created. It uses the
     * dash-separated US-locale format that keys the water-intake rows.
     */
    val currentDateString: StateFlow<String> = _currentDateString

    /**
     * flatMapLatest drops the query for the old date and starts one for the new date whenever the
     * date string changes. A missing row becomes an in-memory record with 0 cups and a target of
     * 8, which is stored only when one of the water actions saves it.
     */
    val todayWaterIntake: StateFlow<WaterIntakeEntity> = _currentDateString.flatMapLatest { date ->
        repository.getWaterIntake(date).map { it ?: WaterIntakeEntity(date, 0, 8) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), WaterIntakeEntity(getTodayDateString(), 0, 8))

    /**
     * Separate from todayWaterIntake. The water actions below write through the repository without
     * reading this history.
     */
    val recentWaterHistory: StateFlow<List<WaterIntakeEntity>> = repository.getRecentWaterHistory()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Each timer keeps its Job here so a new start can cancel the old loop first, leaving at most
     * one loop per counter.
     */
    private var kickTimerJob: Job? = null
    private var feedingJob: Job? = null
    private var contractionJob: Job? = null

    // --- Mood & Text Recommendations ---
    fun getDailyRecommendation(): MoodRecommendation {
        // A .value snapshot: it is null when no mood exists or when latestMood has not yet been
        // collected.
        val mood = latestMood.value?.moodEmoji
        // The nullable emoji is passed on unchanged, so the mood-to-recommendation choice lives
        // entirely in RecommendationEngine.
        return RecommendationEngine.getRecommendationsForMood(mood)
    }

    // Setter methods for the encyclopedia UI state
    fun setEncyclopediaSearchQuery(query: String) {
        // Stored as typed, with no trimming or case folding.
        _encyclopediaSearchQuery.value = query
    }

    fun setEncyclopediaTab(tabIndex: Int) {
        // Stored unchecked, so the screen must pass an index it can show.
        _encyclopediaSelectedTab.value = tabIndex
    }

    fun setEncyclopediaFontSize(sizeSp: Int) {
        // The value is in sp and is not clamped here, unlike the week and month selectors.
        _encyclopediaFontSize.value = sizeSp
    }

    fun toggleEncyclopediaNightMode() {
        // Reads and then writes the flow. Two quick calls flip the mode twice and end where they
        // started.
        _encyclopediaNightMode.value = !_encyclopediaNightMode.value
    }

    fun selectEncyclopediaWeek(week: Int) {
        // Values outside 1..40 are pulled to the nearest end. For example, 0 becomes 1 and 52
        // becomes 40.
        _encyclopediaSelectedWeek.value = week.coerceIn(1, 40)
    }

    fun selectEncyclopediaMonth(month: Int) {
        // For example, 13 becomes 12 and -1 becomes 1.
        _encyclopediaSelectedMonth.value = month.coerceIn(1, 12)
    }

    /**
     * The new state is derived from the caller's flag, not read back from storage: passing true
     * writes false, and passing false writes true.
     */
    fun togglePregnancyBookmark(week: Int, currentBookmarked: Boolean) {
        viewModelScope.launch {
            repository.togglePregnancyWeekBookmark(week, !currentBookmarked)
        }
    }

    /**
     * Works like the pregnancy bookmark above: the value written is the inverse of the flag the
     * caller supplies.
     */
    fun toggleBabyBookmark(month: Int, currentBookmarked: Boolean) {
        viewModelScope.launch {
            repository.toggleBabyMonthBookmark(month, !currentBookmarked)
        }
    }

    /**
     * Sets the pregnancy week manually. Back-calculates the LMP, due date and conception date
     * from the given week and day, stores them and selects the week.
     */
    fun setPregnancyWeekManual(week: Int, day: Int = 0) {
        // Week 1 day 0 means 0 days since LMP. For example, week 14 day 3 gives (14 − 1) × 7 + 3 =
        // 94 days.
        val daysSinceLmp = ((week - 1) * 7L) + day
        // Equals 86,400,000 ms. The L suffix makes the product a Long, so multiplying by a day
        // count cannot overflow Int.
        val msInDay = 24 * 60 * 60 * 1000L
        val currentTime = System.currentTimeMillis()
        
        // In the week 14, day 3 example, the LMP is placed 94 days before now.
        val calculatedLmp = currentTime - (daysSinceLmp * msInDay)
        // In the same example the due date lands 280 − 94 = 186 days from now.
        val calculatedDueDate = calculatedLmp + (280 * msInDay) // 280 days from LMP to Due Date
        // Fourteen days after the computed LMP, the same offset the other setters and the
        // fallbacks use.
        val calculatedConception = calculatedLmp + (14 * msInDay)
        
        viewModelScope.launch {
            // All three dates are stored in one call, tagged "MANUAL_WEEK" as the calculation
            // method.
            repository.updatePregnancyLmp(
                calculatedLmp,
                calculatedDueDate,
                calculatedConception,
                "MANUAL_WEEK"
            )
            // Set only after the repository call returns. Unlike selectPregnancyWeek, the week is
            // stored as passed, without clamping.
            _selectedPregnancyWeek.value = week
        }
    }

    // Pregnancy and baby-profile actions: setting the LMP, due date, or conception
    // date, updating baby details, weight, doctor, hospital and notes, and recording
    // the baby's birth date. Each action saves its value through the repository
    // in a coroutine on the view model scope; the date actions also update the
    // selected pregnancy week.
    fun setPregnancyLmp(lmpTimestamp: Long) {
        // Both derived dates are computed inside the coroutine from the given LMP. The method is
        // tagged "LMP".
        viewModelScope.launch {
            // For example, an LMP 100 days ago gives a due date 180 days from now.
            val dueDate = lmpTimestamp + (280L * 24 * 60 * 60 * 1000)
            val conceptionDate = lmpTimestamp + (14L * 24 * 60 * 60 * 1000)
            // The week shown below is set only after this write returns.
            repository.updatePregnancyLmp(lmpTimestamp, dueDate, conceptionDate, "LMP")
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            // For example, an LMP 100 days ago gives 100 / 7 = 14, so week 15. An LMP in the
            // future gives elapsed 0 and week 1, and anything past 273 days gives week 40.
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    fun setPregnancyDueDate(dueDateTimestamp: Long) {
        // Inverts the 280-day rule. A due date 200 days ahead puts the LMP 80 days ago.
        val lmpTimestamp = dueDateTimestamp - (280L * 24 * 60 * 60 * 1000)
        viewModelScope.launch {
            // Only the due date and the derived LMP go to the repository. No conception date is
            // passed from here.
            repository.updatePregnancyDueDate(dueDateTimestamp, lmpTimestamp)
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            // Continuing the example, 80 days / 7 = 11, so week 12.
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    fun setPregnancyConceptionDate(conceptionTimestamp: Long) {
        // Inverts the 14-day rule. For example, conception 30 days ago puts the LMP 44 days ago.
        val lmpTimestamp = conceptionTimestamp - (14L * 24 * 60 * 60 * 1000)
        // Equals conception plus 266 days.
        val dueDate = lmpTimestamp + (280L * 24 * 60 * 60 * 1000)
        viewModelScope.launch {
            // Tagged "CONCEPTION" as the calculation method, with the caller's conception
            // timestamp stored unchanged.
            repository.updatePregnancyLmp(lmpTimestamp, dueDate, conceptionTimestamp, "CONCEPTION")
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            // With the LMP 44 days ago, 44 / 7 = 6, so week 7.
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    /**
     * Name and gender are written together, so callers changing one must pass the current value of
     * the other.
     */
    fun updateBabyProfile(babyName: String, babyGender: String) {
        viewModelScope.launch {
            repository.updatePregnancyBabyInfo(babyName, babyGender)
        }
    }

    /**
     * Takes the weight as a Double with no range check. Compare updatePregnancyStartingWeight,
     * which writes the starting figure.
     */
    fun updatePregnancyWeight(weight: Double) {
        viewModelScope.launch {
            repository.updatePregnancyWeight(weight)
        }
    }

    /**
     * Writes through its own repository method, separate from the current weight.
     */
    fun updatePregnancyStartingWeight(weight: Double) {
        viewModelScope.launch {
            repository.updatePregnancyStartingWeight(weight)
        }
    }

    /**
     * Doctor and hospital go in one call. Passing an empty string stores it as given.
     */
    fun updateDoctorAndHospital(doctor: String, hospital: String) {
        viewModelScope.launch {
            repository.updatePregnancyDoctorDetails(doctor, hospital)
        }
    }

    /**
     * Replaces the stored notes with the full text passed.
     */
    fun updatePregnancyNotes(notes: String) {
        viewModelScope.launch {
            repository.updatePregnancyNotes(notes)
        }
    }

    /**
     * The timestamp is stored as given. Baby age comes from the profile's birth timestamp, and
     * calculatedBabyAgeState treats 0 as unset.
     */
    fun setBabyBirthDate(timestamp: Long) {
        viewModelScope.launch {
            repository.updateBabyBirth(timestamp)
        }
    }

    // --- UI Interactions ---
    fun selectPregnancyWeek(week: Int) {
        // Clamped to 1..40. For example, 41 becomes 40.
        _selectedPregnancyWeek.value = week.coerceIn(1, 40)
    }

    fun selectBabyMonth(month: Int) {
        // Clamped to 1..12, mirroring the pregnancy-week selector.
        _selectedBabyMonth.value = month.coerceIn(1, 12)
    }

    /**
     * Flips only isBabyBorn and saves the whole profile. It relies on userProfile being shared
     * eagerly, so its .value is loaded without a collector.
     */
    fun toggleAppMode(isBabyBorn: Boolean) {
        viewModelScope.launch {
            // Before the first profile emits, or when none exists, a default UserProfileEntity is
            // saved with only this flag set, so every other field takes its default.
            val current = userProfile.value ?: UserProfileEntity()
            repository.saveProfile(current.copy(isBabyBorn = isBabyBorn))
        }
    }

    fun updateSubscriptionStatus(isSubscribed: Boolean) {
        // The flag is stored as passed. No profile snapshot is read here.
        viewModelScope.launch {
            repository.updateSubscription(isSubscribed)
        }
    }

    // --- Mood Carnet CRUD Interactions ---
    fun addMoodEntry(emoji: String, title: String, note: String, symptoms: List<String>) {
        viewModelScope.launch {
            // A .value snapshot of the eagerly shared pregnancy state. Before the profile and
            // tracker load, it reflects the 98-day fallback, week 14.
            val week = calculatedPregnancyState.value.currentWeek
            // One timestamp is used for both the stored time and the date string, so the two
            // cannot fall on different days.
            val timeMs = System.currentTimeMillis()
            // Slash-separated and formatted in the device's default locale, unlike the
            // dash-separated US-locale water keys. A new formatter per call avoids sharing a
            // SimpleDateFormat, which is not thread-safe.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val dateStr = sdf.format(Date(timeMs))

            // Symptoms are stored as one comma-joined string, and an empty list becomes an empty
            // string.
            val entry = MoodEntryEntity(
                moodEmoji = emoji,
                moodTitle = title,
                note = note,
                symptoms = symptoms.joinToString(","),
                pregnancyWeek = week,
                dateString = dateStr,
                timestamp = timeMs
            )
            // Inserted with no id, so the repository's insert decides the stored key.
            repository.insertMood(entry)
        }
    }

    fun deleteMood(id: Long) {
        viewModelScope.launch {
            // Deletes by id alone. Nothing here checks that the id exists.
            repository.deleteMood(id)
        }
    }

    // --- Checklist Interactions ---
    fun toggleChecklistItem(id: Long, isChecked: Boolean) {
        viewModelScope.launch {
            // isChecked is the new state to store, passed through as given. The bookmark toggles,
            // in contrast, invert the flag they receive.
            repository.toggleChecklistItem(id, isChecked)
        }
    }

    /**
     * Items added here always start unchecked and are never marked as essential.
     */
    fun addCustomChecklistItem(title: String, category: String, checklistType: String) {
        // Category and checklist type are free strings written as given. An item appears in one of
        // the three checklist flows only if its data matches that flow's key string.
        viewModelScope.launch {
            repository.insertChecklistItem(
                ChecklistItemEntity(
                    title = title,
                    category = category,
                    checklistType = checklistType,
                    isChecked = false,
                    isEssential = false
                )
            )
        }
    }

    fun deleteChecklistItem(id: Long) {
        viewModelScope.launch {
            // Deletes by id. Built-in and custom items go through the same call.
            repository.deleteChecklistItem(id)
        }
    }

    // --- Medical Record Interactions ---

    fun toggleMedicalRecord(id: Long, isCompleted: Boolean) {
        viewModelScope.launch {
            // Stores isCompleted exactly as passed, with no inversion.
            repository.toggleMedicalCompleted(id, isCompleted)
        }
    }

    // --------------------------------------------------------
    // RECORDS & MODIFIERS
    // --------------------------------------------------------
    
    // Update a medical test note / result entry
    fun updateMedicalRecordNote(record: MedicalRecordEntity, note: String, result: String) {
        // Works on the caller's copy of the record, so the fields it does not touch keep whatever
        // values that copy held.
        viewModelScope.launch {
            // The note goes to doctorNote and the result to resultSummary. The argument order is
            // note first, then result, while the copy names result first.
            val updated = record.copy(resultSummary = result, doctorNote = note)
            // The whole updated entity is written, not just the two fields.
            repository.updateMedicalRecord(updated)
        }
    }

    // --------------------------------------------------------
    // EYE COLOR CALCULATOR STATES
    // --------------------------------------------------------
    // Active comparison theory selection
    var activeEyeColorTheory by mutableStateOf(ABBY_DELHI_ACCURACY)
        /**
         * Held as Compose snapshot state rather than a StateFlow, so composables that read it
         * recompose when it changes. It can be assigned only inside this class.
         */
        private set

    /**
     * Either setter makes eyePredictionResult recompute through combine.
     */
    fun setMotherEyeColor(color: EyeColorType) { _motherEyeColor.value = color }
    fun setFatherEyeColor(color: EyeColorType) { _fatherEyeColor.value = color }

    // --------------------------------------------------------
    // PERSIAN NAMES ENCYCLOPEDIA STATES
    // --------------------------------------------------------
    fun setNameSearchQuery(query: String) { _nameSearchQuery.value = query }
    /**
     * Stored as passed. "ALL" is the starting value.
     */
    fun setGenderFilter(filter: String) { _selectedGenderFilter.value = filter }
    
    /**
     * Builds a new set rather than editing the current one, so the StateFlow sees a different
     * value and emits. For example, toggling 2 on the preset set gives {1, 31, 33}, and toggling
     * it again restores {1, 2, 31, 33}.
     */
    fun toggleFavoriteName(nameId: Int) {
        // toMutableSet copies, leaving the set held by the flow untouched until the assignment
        // below.
        val current = _favoriteNameIds.value.toMutableSet()
        if (current.contains(nameId)) {
            current.remove(nameId)
        } else {
            current.add(nameId)
        }
        // The only write to this flow in this class.
        _favoriteNameIds.value = current
    }

    // --------------------------------------------------------
    // KNOWLEDGE CENTER ARTICLES STATES
    // --------------------------------------------------------
    fun setArticleSearchQuery(query: String) { _articleSearchQuery.value = query }
    /**
     * Stored unchecked, like the other filter setters.
     */
    fun setArticleCategory(category: String) { _selectedArticleCategory.value = category }

    // --------------------------------------------------------
    // STORE WISHLIST STATES
    // --------------------------------------------------------
    fun toggleSaveStoreItem(id: Int) {
        // Uses the same copy, toggle and reassign pattern as toggleFavoriteName, so each call
        // flips exactly one id.
        val current = _savedStoreItems.value.toMutableSet()
        if (current.contains(id)) current.remove(id) else current.add(id)
        // Reassigning a new set is what makes collectors see the change.
        _savedStoreItems.value = current
    }

    // --------------------------------------------------------
    // COMMUNITY INTERACTION
    // --------------------------------------------------------
    fun postCommunityMessage(content: String, topicTag: String, authorName: String) {
        viewModelScope.launch {
            // One of five fixed emoji is picked with Kotlin's default random source for each post,
            // so repeated posts by the same author can get different avatars.
            val randomAvatars = listOf("👩‍🦰", "👱‍♀️", "👩‍🦱", "🧕", "🤰")
            val randomAvatar = randomAvatars.random()
            // A blank or whitespace-only name is replaced with a fixed default label.
            val resolvedName = authorName.ifBlank { "مامان مهربان" }
            
            // New posts start with no likes and a fixed time label stored as text. The label is
            // not computed from a timestamp.
            val post = CommunityPostEntity(
                authorName = resolvedName,
                avatarEmoji = randomAvatar,
                topicTag = topicTag,
                content = content,
                likeCount = 0,
                isLikedByUser = false,
                timeAgo = "هم\u200cاکنون"
            )
            repository.insertCommunityPost(post)
        }
    }

    fun toggleLikePost(post: CommunityPostEntity) {
        viewModelScope.launch {
            // Passes the whole post, so the repository works from the caller's copy of its like
            // state.
            repository.toggleLikePost(post)
        }
    }

    // --------------------------------------------------------
    // REMINDERS ACTION
    // --------------------------------------------------------
    fun toggleReminder(id: Long, isEnabled: Boolean) {
        viewModelScope.launch {
            // The enabled flag is written first, so the reminder read back just below already
            // carries it.
            repository.toggleReminderEnabled(id, isEnabled)
            // first() takes a single snapshot of all reminders rather than collecting. If no
            // reminder has this id, find returns null and nothing is scheduled. The scheduler is
            // called when disabling as well as when enabling.
            repository.getAllReminders().first().find { it.id == id }
                ?.let { MamanaNotificationScheduler.scheduleCareReminder(getApplication(), it) }
        }
    }

    fun markReminderCompleted(id: Long, isCompleted: Boolean) {
        viewModelScope.launch {
            // A completed mark stores the current time, and clearing it stores 0.
            val timeMs = if (isCompleted) System.currentTimeMillis() else 0L
            repository.markReminderCompleted(id, isCompleted, timeMs)
        }
    }

    fun addReminder(
        title: String,
        target: String,
        category: String,
        timeString: String,
        intervalHours: Int,
        dosage: String,
        details: String,
        emoji: String
    ) {
        // The reminder is built with no id, so the key comes from the insert below.
        viewModelScope.launch {
            // New reminders are always created enabled.
            val reminder = ReminderEntity(
                title = title,
                target = target,
                category = category,
                timeString = timeString,
                intervalHours = intervalHours,
                dosage = dosage,
                isEnabled = true,
                details = details,
                emoji = emoji
            )
            // The returned row id is the key that deleteReminder later hands to
            // cancelCareReminder.
            val id = repository.insertReminder(reminder)
            // The scheduler receives a copy carrying the stored id rather than the unsaved
            // object's default id.
            MamanaNotificationScheduler.scheduleCareReminder(getApplication(), reminder.copy(id = id))
        }
    }

    fun deleteReminder(id: Long) {
        viewModelScope.launch {
            // The delete completes before the cancel runs, both in the same coroutine.
            repository.deleteReminder(id)
            // Cancels by the same id used at scheduling time.
            MamanaNotificationScheduler.cancelCareReminder(getApplication(), id)
        }
    }

    fun resetDailyReminders() {
        viewModelScope.launch {
            // The reset logic itself lives in the repository. Nothing here reschedules
            // notifications afterwards.
            repository.resetDailyReminders()
        }
    }

    // Holds the coroutine-driven feeding timer, the feeding log and memory photo operations,
    // and the memory filter state.
    // Feeding timer
    fun startFeeding(sideOrType: String) {
        // Calling this during a running session restarts it: the side is replaced and the count
        // returns to 0.
        _feedingSide.value = sideOrType
        _isFeedingActive.value = true
        _feedingElapsedSeconds.value = 0
        // Cancelled before the new launch, so two loops can never add to the same counter.
        feedingJob?.cancel()
        feedingJob = viewModelScope.launch {
            // The flag is checked only between ticks. Stopping is immediate only because stop and
            // cancel also cancel the Job.
            while (_isFeedingActive.value) {
                delay(1000L)
                // One increment per completed delay, so a 10-minute session shows about 600.
                _feedingElapsedSeconds.value += 1
            }
        }
    }

    /**
     * For example, 150 s gives 2 minutes and 30 s gives 1. The note and amountMl are stored as
     * passed, with 0 ml as the default.
     */
    fun stopAndSaveFeeding(note: String = "", amountMl: Int = 0) {
        // Whole minutes, but never less than one
        val duration = (_feedingElapsedSeconds.value / 60).coerceAtLeast(1)
        // Side and duration are captured before the coroutine starts, so a new startFeeding cannot
        // change what is saved.
        val side = _feedingSide.value
        // Cleared before the job is cancelled, so no screen shows an active session after the
        // stop.
        _isFeedingActive.value = false
        feedingJob?.cancel()
        feedingJob = null

        // The insert runs asynchronously. The log's timestamp is the moment of saving, not the
        // session start.
        viewModelScope.launch {
            val log = FeedingLogEntity(
                sideOrType = side,
                durationMinutes = duration,
                amountMl = amountMl,
                timestamp = System.currentTimeMillis(),
                note = note
            )
            repository.insertFeedingLog(log)
            // Reset only after the insert finishes, so the finished time stays visible until the
            // log is stored.
            _feedingElapsedSeconds.value = 0
        }
    }

    /**
     * Discards the session without writing anything to the repository.
     */
    fun cancelFeeding() {
        _isFeedingActive.value = false
        feedingJob?.cancel()
        feedingJob = null
        // Reset last, after the job is cancelled, so no pending tick can raise it again.
        _feedingElapsedSeconds.value = 0
    }

    fun deleteFeedingLog(id: Long) {
        viewModelScope.launch {
            // Deletes by id.
            repository.deleteFeedingLog(id)
        }
    }

    // Memories
    fun setMemoryCategory(category: String) { _selectedMemoryCategory.value = category }
    /**
     * Feeds filteredMemories through combine, so each keystroke re-runs the filter.
     */
    fun setMemorySearchQuery(query: String) { _memorySearchQuery.value = query }

    /**
     * The dateTimestamp default is evaluated at each call, so omitting it stamps the memory with
     * the call time. The other defaults fill an empty caption and location, a camera badge and a
     * non-favourite state.
     */
    fun addMemory(
        title: String,
        imageUri: String,
        category: String,
        periodTag: String,
        caption: String = "",
        badgeEmoji: String = "📸",
        locationOrEvent: String = "",
        isFavorite: Boolean = false,
        dateTimestamp: Long = System.currentTimeMillis()
    ) {
        viewModelScope.launch {
            // Inserted with no id, so the key comes from the repository.
            repository.insertMemory(
                MemoryPhotoEntity(
                    title = title,
                    imageUri = imageUri,
                    category = category,
                    periodTag = periodTag,
                    dateTimestamp = dateTimestamp,
                    caption = caption,
                    badgeEmoji = badgeEmoji,
                    isFavorite = isFavorite,
                    locationOrEvent = locationOrEvent
                )
            )
        }
    }

    fun updateMemory(memory: MemoryPhotoEntity) {
        // Writes the caller's entity as given, every field included.
        viewModelScope.launch { repository.updateMemory(memory) }
    }

    fun deleteMemory(memory: MemoryPhotoEntity) {
        // Deletes by entity rather than by id.
        viewModelScope.launch { repository.deleteMemory(memory) }
    }

    fun toggleMemoryFavorite(id: Long) {
        // Takes only the id. The new favourite state is not passed from here.
        viewModelScope.launch { repository.toggleMemoryFavorite(id) }
    }

    fun playSound(soundType: SoundType, timerMinutes: Int) {
        // Both arguments go to the engine unchanged. The engine's state reaches screens through
        // audioState.
        soundEngine.playSound(soundType, timerMinutes)
    }

    fun stopSound() {
        // Also called from onCleared.
        soundEngine.stopSound()
    }

    fun setAudioVolume(volume: Float) {
        // Passed through with no clamping here.
        soundEngine.setVolume(volume)
    }

    fun acknowledgeAirplaneWarning() {
        // Only ever sets the flag to true. Nothing in this class clears it.
        soundEngine.setAirplaneWarningAcknowledged(true)
    }

    /**
     * Coroutines in viewModelScope, the three timers included, are cancelled by the framework when
     * the view model is cleared. The sound engine is not one of them, so it is stopped explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        soundEngine.stopSound()
    }

    /**
     * The shown callers always pass an LMP that is at least the 98-day fallback, so results
     * normally come from the main path below.
     */
    private fun calculatePregnancyInfo(lmpTimestamp: Long, customDueDateMs: Long?): CalculatedPregnancyState {
        // With neither an LMP nor a due date, a week 1 placeholder is returned: 280 days remaining
        // and a fixed label instead of a formatted due date.
        if (lmpTimestamp <= 0L && customDueDateMs == null) {
            // Only the baby size and fruit fields are taken from the week data.
            val weekData = PregnancyDataProvider.getWeek(1)
            return CalculatedPregnancyState(
                totalDaysElapsed = 0, currentWeek = 1, dayInWeek = 0, daysRemaining = 280,
                progressPercent = 0f, trimester = 1, dueDateString = "تعیین نشده",
                fruitComparison = weekData.fruitComparison,
                fruitEmoji = weekData.fruitEmoji,
                babyWeight = weekData.babyWeight,
                babyLength = weekData.babyLength
            )
        }

        // Read once, so the elapsed and remaining days are measured against the same instant.
        val currentTimeMs = System.currentTimeMillis()
        
        // Calculate LMP date if due date is used directly
        val effectiveLmp = if (lmpTimestamp > 0L) {
            // A positive LMP wins even when a due date is also given. The else branch runs only
            // when the LMP is 0 or less, and the early return has already ensured a due date
            // exists in that case.
            lmpTimestamp
        } else {
            // Subtract 40 weeks from due date
            customDueDateMs!! - TimeUnit.DAYS.toMillis(280)
        }

        // Clamped at 0, so an LMP in the future gives day 0, week 1.
        val diffInMillis = (currentTimeMs - effectiveLmp).coerceAtLeast(0L)
        // toDays truncates, so 13 days and 23 hours count as 13.
        val daysElapsed = TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
        // For example, 97 days gives 97 / 7 = 13, so week 14, and 300 days gives 43, capped at 40.
        val currentWeek = (daysElapsed / 7 + 1).coerceIn(1, 40)
        // Not capped: at 300 days the result is week 40, day 6.
        val daysInCurrentWeek = daysElapsed % 7
        
        // Remaining calculated using custom due date if available
        val daysRemaining = if (customDueDateMs != null && customDueDateMs > 0L) {
            // With a due date, remaining days are measured from now to that date, independently of
            // daysElapsed, so the two need not add up to 280. Without one, 280 minus the elapsed
            // days is used, floored at 0.
            val remainingMs = (customDueDateMs - currentTimeMs).coerceAtLeast(0L)
            TimeUnit.MILLISECONDS.toDays(remainingMs).toInt()
        } else {
            (280 - daysElapsed).coerceAtLeast(0)
        }
        
        // For example, 140 days gives 0.5, and anything past 280 days stays at 1.
        val progressPercent = (daysElapsed.toFloat() / 280f).coerceIn(0f, 1f)
        // Weeks 1 to 13 map to 1, weeks 14 to 27 to 2, and weeks 28 to 40 to 3.
        val trimester = when {
            currentWeek <= 13 -> 1
            currentWeek <= 27 -> 2
            else -> 3
        }
        
        // Falls back to 280 days after the effective LMP when no due date was passed.
        val finalDueDateMs = customDueDateMs ?: (effectiveLmp + TimeUnit.DAYS.toMillis(280))
        // A local formatter, because SimpleDateFormat must not be shared between threads. The
        // output is slash-separated in the device locale.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val dueDateFormatted = formatter.format(Date(finalDueDateMs))
        
        // Uses the clamped week, so the lookup always asks for a week between 1 and 40.
        val weekData = PregnancyDataProvider.getWeek(currentWeek)
        return CalculatedPregnancyState(
            totalDaysElapsed = daysElapsed,
            currentWeek = currentWeek,
            dayInWeek = daysInCurrentWeek,
            daysRemaining = daysRemaining,
            progressPercent = progressPercent,
            trimester = trimester,
            dueDateString = dueDateFormatted,
            fruitComparison = weekData.fruitComparison,
            fruitEmoji = weekData.fruitEmoji,
            babyWeight = weekData.babyWeight,
            babyLength = weekData.babyLength
        )
    }

    /**
     * Unlike calculatePregnancyInfo, it receives the due and conception dates already filled in by
     * the flow, and it also splits the remaining time into clock parts.
     */
    private fun calculateCountdownDetails(
        lmpTimestamp: Long,
        dueDateTimestamp: Long,
        conceptionTimestamp: Long,
        tracker: PregnancyTrackerEntity?
    ): PregnancyCountdownDetails {
        // One reading of the clock is shared by the elapsed count, the remaining count and the
        // clock parts.
        val currentTimeMs = System.currentTimeMillis()
        // A single formatter serves the due date, conception date, LMP and every milestone date in
        // this call.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        
        // The placeholder still takes names, gender, weights, method, doctor, hospital and notes
        // from the tracker, each with the same defaults as the main result.
        if (lmpTimestamp <= 0L && dueDateTimestamp <= 0L) {
            // Week 1 data fills the baby fields of the placeholder.
            val weekData = PregnancyDataProvider.getWeek(1)
            return PregnancyCountdownDetails(
                totalDaysElapsed = 0,
                currentWeek = 1,
                dayInWeek = 0,
                daysRemaining = 280,
                weeksRemaining = 40,
                hoursRemaining = 0L,
                minutesRemaining = 0L,
                secondsRemaining = 0L,
                progressPercent = 0f,
                trimester = 1,
                trimesterName = "سه‌ماهه اول (هفته ۱ تا ۱۳)",
                formattedWeekAndDay = "اطلاعات ثبت نشده",
                dueDateFormatted = "ثبت نشده",
                dueDateTimestamp = 0L,
                conceptionFormatted = "ثبت نشده",
                lmpFormatted = "ثبت نشده",
                babyFruitComparison = weekData.fruitComparison,
                babyFruitEmoji = weekData.fruitEmoji,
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
                notes = tracker?.notes ?: ""
            )
        }
        
        // Each of the three dates falls back to a value derived from the effective LMP, so a
        // positive LMP alone is enough to fill all three.
        val effectiveLmp = if (lmpTimestamp > 0L) lmpTimestamp else dueDateTimestamp - TimeUnit.DAYS.toMillis(280)
        // Built from the effective LMP, which at this point may itself have come from the due
        // date.
        val effectiveDueDate = if (dueDateTimestamp > 0L) dueDateTimestamp else effectiveLmp + TimeUnit.DAYS.toMillis(280)
        // A missing conception date becomes the effective LMP plus 14 days.
        val effectiveConception = if (conceptionTimestamp > 0L) conceptionTimestamp else effectiveLmp + TimeUnit.DAYS.toMillis(14)
        
        // A future LMP counts as 0 days elapsed.
        val diffInMillis = (currentTimeMs - effectiveLmp).coerceAtLeast(0L)
        // Truncated to whole days.
        val daysElapsed = TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
        // Same mapping as calculatePregnancyInfo: 97 days gives week 14.
        val currentWeek = (daysElapsed / 7 + 1).coerceIn(1, 40)
        // Not capped after week 40, so it keeps cycling from 0 to 6.
        val daysInCurrentWeek = daysElapsed % 7
        
        // Remaining to due date
        val remainingMs = (effectiveDueDate - currentTimeMs).coerceAtLeast(0L)
        // Rounded down: 36 hours left counts as 1 day, and an overdue date gives 0.
        val daysRemaining = TimeUnit.MILLISECONDS.toDays(remainingMs).toInt()
        // For example, 186 days gives 26 weeks.
        val weeksRemaining = daysRemaining / 7
        
        // Split the remaining time into hours/min/sec components
        val hoursRemaining = TimeUnit.MILLISECONDS.toHours(remainingMs) % 24L
        // Together with the three lines around it, these are remainders of one duration. For
        // example, 1 day, 5 h, 7 min and 9 s left gives days 1, hours 5, minutes 7 and seconds 9.
        val minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(remainingMs) % 60L
        val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(remainingMs) % 60L
        
        // Based on elapsed days against 280, not on the actual due date, so it ignores a custom
        // due date.
        val progressPercentage = (daysElapsed.toFloat() / 280f).coerceIn(0f, 1f)
        
        // Uses the same week-to-trimester boundaries as calculatePregnancyInfo: 13 and 27.
        val currentTrimester = when {
            currentWeek <= 13 -> 1
            currentWeek <= 27 -> 2
            else -> 3
        }
        // The label is chosen from the trimester number. The three strings are fixed text.
        val trimesterName = when (currentTrimester) {
            1 -> "سه‌ماهه اول (هفته ۱ تا ۱۳)"
            2 -> "سه‌ماهه دوم (هفته ۱۴ تا ۲۷)"
            else -> "سه‌ماهه سوم (هفته ۲۸ تا ۴۰)"
        }
        
        // Formats the effective due date, the one that is also the date of the last milestone.
        val dueDateFormatted = formatter.format(Date(effectiveDueDate))
        val conceptionDateFormatted = formatter.format(Date(effectiveConception))
        val lmpDateFormatted = formatter.format(Date(effectiveLmp))
        
        // Each milestone date below is the LMP plus seven times its week in days (week 6 is 42
        // days, for example), except the last, which reuses the due date. A milestone counts as
        // reached once currentWeek is at or past its week, and as current only in that exact week.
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
        
        // currentWeek carries the 1-based, capped week rather than daysElapsed / 7.
        return PregnancyCountdownDetails(
            totalDaysElapsed = daysElapsed,
            currentWeek = currentWeek,
            dayInWeek = daysInCurrentWeek,
            daysRemaining = daysRemaining,
            weeksRemaining = weeksRemaining,
            hoursRemaining = hoursRemaining,
            minutesRemaining = minutesRemaining,
            secondsRemaining = secondsRemaining,
            progressPercent = progressPercentage,
            trimester = currentTrimester,
            trimesterName = trimesterName,
            formattedWeekAndDay = "هفته $currentWeek + $daysInCurrentWeek روز",
            dueDateFormatted = dueDateFormatted,
            dueDateTimestamp = effectiveDueDate,
            conceptionFormatted = conceptionDateFormatted,
            lmpFormatted = lmpDateFormatted,
            babyFruitComparison = weekData.fruitComparison,
            babyFruitEmoji = weekData.fruitEmoji,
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
            notes = tracker?.notes ?: ""
        )
    }

    // Calculated Age
    internal fun calculateBabyAge(birthTimestamp: Long): CalculatedBabyAgeState {
        // Negative when the birth timestamp lies in the future.
        val diffMillis = System.currentTimeMillis() - birthTimestamp
        // toDays truncates toward zero, so half a day in the future also gives 0.
        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
        // A future birth date counts as day 0.
        val validDays = if (diffDays < 0) 0 else diffDays

        // Calculate which "month" of the 12-month tracking cycle this falls in
        // Month 1 is days 0-29, Month 2 is days 30-59, etc.; older ages stay in month 12.
        val monthNum = (validDays / 30) + 1
        // For example, 400 days gives 400 / 30 + 1 = 14, shown as month 12.
        val currentMonthNumber = monthNum.coerceIn(1, 12)
        
        // How many days have passed in the current month
        val dayInCurrentMonth = validDays % 30
        
        // avgWeight below is taken from the boy figure whatever the baby's gender.
        val monthDetails = BabyDataProvider.getMonth(currentMonthNumber)

        // daysInMonth keeps cycling past month 12. At 400 days it is 10 while the month stays 12.
        return CalculatedBabyAgeState(
            totalDays = validDays,
            currentMonth = currentMonthNumber,
            daysInMonth = dayInCurrentMonth,
            title = monthDetails.title,
            emoji = monthDetails.emoji,
            avgWeight = monthDetails.avgWeightBoy,
            avgHeight = monthDetails.avgHeight
        )
    }

    /**
     * Does not touch a running session's count, timestamps or reached flag. A method other than
     * the two named leaves the target as it was.
     */
    fun setFetalMovementMethod(method: String) {
        _selectedFetalMovementMethod.value = method
        // If changing to COUNT 10, set target to 10
        if (method == "COUNT_10") {
            // Both named methods set the same target of 10.
            _targetKickCount.value = 10
        } else if (method == "HOURLY") {
            _targetKickCount.value = 10
        }
    }

    /**
     * The defaults keep the current method and use a target of 10. Every counter and flag is reset
     * before the timer starts.
     */
    fun startFetalKickSession(method: String = _selectedFetalMovementMethod.value, target: Int = 10) {
        _selectedFetalMovementMethod.value = method
        _targetKickCount.value = target
        
        _currentKickCount.value = 0
        _kickSessionElapsedSeconds.value = 0L
        _currentKickTimestamps.value = emptyList()
        _isKickSessionTargetReached.value = false
        _isKickCountingActive.value = true
        _isKickCountingPaused.value = false
        // Wall-clock start, later used as the saved session's start time.
        _kickSessionStartTime.value = System.currentTimeMillis()

        // Cancelled before the relaunch, so one loop at most drives the elapsed seconds.
        kickTimerJob?.cancel()
        // The loop wakes every second even while paused and adds a second only when not paused. It
        // exits once the active flag turns false.
        kickTimerJob = viewModelScope.launch {
            while (_isKickCountingActive.value) {
                delay(1000L)
                if (!_isKickCountingPaused.value) {
                    _kickSessionElapsedSeconds.value += 1L
                }
            }
        }
    }

    /**
     * The first tap of an idle session starts one with the current method and target. That start
     * resets the count, so this tap makes it 1.
     */
    fun recordFetalKick() {
        if (!_isKickCountingActive.value) {
            startFetalKickSession(_selectedFetalMovementMethod.value, _targetKickCount.value)
        }
        // Each kick's wall-clock time is kept for the stored timestamp list.
        val currentTs = System.currentTimeMillis()
        
        // Safely update lists/values to trigger flows
        val newCount = _currentKickCount.value + 1
        // No upper limit: counting continues after the target is reached.
        _currentKickCount.value = newCount
        
        // A copy, so the flow receives a new list object and emits.
        val listCopy = _currentKickTimestamps.value.toMutableList()
        listCopy.add(currentTs)
        _currentKickTimestamps.value = listCopy

        // Check if target reached for COUNT 10
        if (_selectedFetalMovementMethod.value == "COUNT_10" && newCount >= _targetKickCount.value) {
            // Only COUNT_10 sessions can set this. For example, with a target of 10 the tenth kick
            // sets it, and an eleventh leaves it true.
            _isKickSessionTargetReached.value = true
        }
    }

    /**
     * Does nothing at a count of 0. The elapsed time is not changed.
     */
    fun undoLastFetalKick() {
        if (_currentKickCount.value > 0) {
            _currentKickCount.value -= 1
            if (_currentKickTimestamps.value.isNotEmpty()) {
                val listCopy = _currentKickTimestamps.value.toMutableList()
                // Removes the newest timestamp, the one recordFetalKick appended last.
                listCopy.removeAt(listCopy.size - 1)
                _currentKickTimestamps.value = listCopy
            }
            if (_selectedFetalMovementMethod.value == "COUNT_10" && _currentKickCount.value < _targetKickCount.value) {
                // For example, undoing from 10 to 9 with a target of 10 clears the flag.
                _isKickSessionTargetReached.value = false
            }
        }
    }

    /**
     * Works even when no session is active, since only the flag is flipped.
     */
    fun togglePauseFetalKickSession() {
        _isKickCountingPaused.value = !_isKickCountingPaused.value
    }

    /**
     * A session with no kicks is discarded through cancelFetalKickSession, and onComplete is not
     * called in that case.
     */
    fun saveAndFinishFetalKickSession(note: String = "", onComplete: () -> Unit = {}) {
        val finalCount = _currentKickCount.value
        if (finalCount == 0) {
            cancelFetalKickSession()
            return
        }

        // Falls back to the current time when no session start was ever set.
        val sessionStart = if (_kickSessionStartTime.value > 0) _kickSessionStartTime.value else System.currentTimeMillis()
        // Built from ticked seconds, so paused time is left out. For example, 30 ticked minutes in
        // a session that had a 10-minute pause ends the record 30 minutes after the start,
        // although 40 minutes passed.
        val sessionEnd = sessionStart + (_kickSessionElapsedSeconds.value * 1000L)
        
        // Is within 2 hours (7200 seconds) limit for count-to-10 method
        val isWithin2Hours = if (_selectedFetalMovementMethod.value == "COUNT_10") {
            // For example, 7200 s counts as normal and 7201 s does not. Other methods are always
            // marked normal.
            _kickSessionElapsedSeconds.value <= (2 * 60 * 60)
        } else true

        // Stored as epoch-millisecond numbers joined by commas, in tap order.
        val timestampsJoined = _currentKickTimestamps.value.joinToString(",")
        
        // Built before the launch, so session state that changes afterwards does not alter what is
        // saved. A blank note is stored as null.
        val entity = FetalMovementEntity(
            count = finalCount,
            durationSeconds = _kickSessionElapsedSeconds.value,
            startTime = sessionStart,
            endTime = sessionEnd,
            method = _selectedFetalMovementMethod.value,
            isNormalDuration = isWithin2Hours,
            note = note.ifBlank { null },
            kickTimestampsJson = timestampsJoined,
            date = System.currentTimeMillis()
        )

        viewModelScope.launch {
            // The session state is reset only after the insert returns, so the screen keeps
            // showing it until then.
            repository.insertFetalMovement(entity)
            cancelFetalKickSession()
            // Runs after the reset, on the scope's main dispatcher.
            onComplete()
        }
    }

    fun cancelFetalKickSession() {
        // Cancelled first, so no pending tick can add to the elapsed time after it is reset.
        kickTimerJob?.cancel()
        _isKickCountingActive.value = false
        _isKickCountingPaused.value = false
        _currentKickCount.value = 0
        _kickSessionElapsedSeconds.value = 0L
        _currentKickTimestamps.value = emptyList()
        // The method, target and start time are kept for the next session.
        _isKickSessionTargetReached.value = false
    }

    /**
     * Writes a single-kick record with a fixed 60-second duration and equal start and end times.
     * It does not touch the interactive session state.
     */
    fun recordManualQuickKick(note: String = "\u062b\u0628\u062a \u0633\u0631\u06cc\u0639 \u062a\u06a9\u200c\u062d\u0631\u06a9\u062a") {
        val ts = System.currentTimeMillis()
        val entity = FetalMovementEntity(
            count = 1,
            durationSeconds = 60,
            startTime = ts,
            endTime = ts,
            method = "MANUAL",
            isNormalDuration = true,
            note = note.ifBlank { null },
            kickTimestampsJson = ts.toString(),
            date = ts
        )
        viewModelScope.launch {
            // The entity is built before the launch, so its timestamps record when the call was
            // made.
            repository.insertFetalMovement(entity)
        }
    }

    fun deleteFetalMovement(movement: FetalMovementEntity) {
        viewModelScope.launch {
            // Deletes by entity. The method below deletes by id.
            repository.deleteFetalMovement(movement)
        }
    }

    fun deleteFetalMovementById(id: Long) {
        viewModelScope.launch {
            // Takes only the id, for callers that hold no entity.
            repository.deleteFetalMovementById(id)
        }
    }

    // Builds the fetal movement analytics from a list of recorded movements.
    internal fun calculateFetalMovementAnalytics(movements: List<FetalMovementEntity>): FetalMovementAnalytics {
        // With no movements, fixed placeholder values are returned and the trend is 0.
        if (movements.isEmpty()) {
            // The placeholder reports fixed averages of 30.0 minutes and 10.0 kicks and splits the
            // four time slots at 0.
            return FetalMovementAnalytics(
                totalSessions = 0,
                totalKicksRecorded = 0,
                averageTimeTo10KicksMinutes = 30.0,
                dailyAverageKicks = 10.0,
                peakMovementPeriod = "ساعات شب (۲۱:۰۰ الی ۲۳:۰۰)",
                healthStatusTitle = "در انتظار ثبت حرکات",
                healthStatusMessage = "با شروع ثبت حرکات، نمودار و تحلیل هوشمند سلامت جنین نمایش داده می‌شود.",
                isWarning = false,
                warningReason = null,
                weeklyTrendPercent = 0,
                last7DaysDailyCounts = emptyList(),
                hourlyBreakdown = listOf(
                    HourlyKickSlotItem("صبح (۶ الی ۱۲)", 0, 0f, "🌅"),
                    HourlyKickSlotItem("ظهر و عصر (۱۲ الی ۱۸)", 0, 0f, "☀️"),
                    HourlyKickSlotItem("شب (۱۸ الی ۲۴)", 0, 0f, "🌙"),
                    HourlyKickSlotItem("بامداد (۰ الی ۶)", 0, 0f, "🌌")
                )
            )
        }

        // Counts every stored movement, quick kicks included.
        val totalSessions = movements.size
        // Sums the count of every method.
        val totalKicks = movements.sumOf { it.count }

        // 1. Calculate avgTimeTo10Min from COUNT_10 sessions that reached at least 10 kicks
        val count10Sessions = movements.filter { it.method == "COUNT_10" && it.count >= 10 }
        // For example, sessions of 1200 s and 1800 s give 20.0 and 30.0 minutes, which average to
        // 25.0. With no qualifying session, 32.0 is reported.
        val avgTimeTo10Min = if (count10Sessions.isNotEmpty()) {
            // Dividing by 60.0 keeps the fractions: 90 s gives 1.5 minutes.
            count10Sessions.map { it.durationSeconds / 60.0 }.average()
        } else {
            32.0
        }

        // 2. Daily breakdown calculation over the last seven days
        val todayMs = System.currentTimeMillis()
        // Always ends up with seven entries, oldest first.
        val dailyItemsList = mutableListOf<DailyKickCountItem>()

        for (i in 0 until 7) {
            val cal = java.util.Calendar.getInstance()
            // i = 0 is six days before now and i = 6 is now, each step shifting the clock by 24
            // hours.
            cal.timeInMillis = todayMs - (6 - i) * 24 * 3600000L

            // Labels come from the weekday in the device's default time zone.
            val dayName = when (cal.get(java.util.Calendar.DAY_OF_WEEK)) {
                java.util.Calendar.SATURDAY -> "شنبه"
                java.util.Calendar.SUNDAY -> "۱شنبه"
                java.util.Calendar.MONDAY -> "۲شنبه"
                java.util.Calendar.TUESDAY -> "۳شنبه"
                java.util.Calendar.WEDNESDAY -> "۴شنبه"
                java.util.Calendar.THURSDAY -> "۵شنبه"
                java.util.Calendar.FRIDAY -> "جمعه"
                else -> "روز"
            }

            // Moves the calendar back to midnight of that day, so the window below covers the
            // calendar day rather than the 24 hours before now.
            cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
            cal.set(java.util.Calendar.MINUTE, 0)
            cal.set(java.util.Calendar.SECOND, 0)
            val startOfDay = cal.timeInMillis
            // The window is 24 hours long, starting at that midnight.
            val endOfDay = startOfDay + 24 * 3600000L

            // A session belongs to the day it started, even if it ran past midnight.
            val daySessions = movements.filter { it.startTime >= startOfDay && it.startTime < endOfDay }
            val dayKicks = daySessions.sumOf { it.count }
            dailyItemsList.add(
                DailyKickCountItem(
                    dayLabel = dayName,
                    timestamp = startOfDay,
                    totalKicks = dayKicks,
                    isToday = i == 6
                )
            )
        }

        // Averages only the days that had kicks. For example, daily totals of 0, 12, 0, 8, 0, 0
        // and 10 give 30 / 3 = 10.0, and seven empty days give 10.0.
        val avgKicksPerDay = if (dailyItemsList.isNotEmpty()) {
            val activeDays = dailyItemsList.map { it.totalKicks.toDouble() }.filter { it > 0.0 }
            if (activeDays.isNotEmpty()) {
                activeDays.average()
            } else {
                10.0
            }
        } else {
            10.0
        }

        // Kicks of the last seven days against the seven before, in percent; 0 without an earlier week.
        val weekMs = 7 * 24 * 3600000L
        // Counts kicks that started within the last 7 × 24 hours.
        val thisWeekKicks = movements.filter { it.startTime >= todayMs - weekMs }.sumOf { it.count }
        // Counts the 7 days before those.
        val lastWeekKicks = movements.filter { it.startTime >= todayMs - 2 * weekMs && it.startTime < todayMs - weekMs }.sumOf { it.count }
        // Integer arithmetic truncates toward zero. For example, 30 against 20 gives 50, 15
        // against 20 gives −25, and 21 against 20 gives 5.
        val weeklyTrendPercent = if (lastWeekKicks > 0) (thisWeekKicks - lastWeekKicks) * 100 / lastWeekKicks else 0

        // 3. Hourly distribution statistics
        var morningKicks = 0
        // Each counter sums session counts, not the number of sessions.
        var afternoonKicks = 0
        var eveningKicks = 0
        var nightKicks = 0

        movements.forEach { session ->
            val cal = java.util.Calendar.getInstance()
            cal.timeInMillis = session.startTime
            // The hour comes from the device's default time zone.
            val hour = cal.get(java.util.Calendar.HOUR_OF_DAY)

            // A whole session counts in the slot of its start hour: 6 to 11 is morning, 12 to 17
            // afternoon, 18 to 23 evening, and 0 to 5 night.
            when {
                hour in 6..11 -> morningKicks += session.count
                hour in 12..17 -> afternoonKicks += session.count
                hour in 18..23 -> eveningKicks += session.count
                else -> nightKicks += session.count
            }
        }

        // Floored at 1 so the shares below avoid dividing by zero. With no kicks at all, every
        // share is 0.
        val totalDistributedKicks = (morningKicks + afternoonKicks + eveningKicks + nightKicks).coerceAtLeast(1)
        // The order of the list sets both the order on screen and how ties are broken just below.
        val hourlyItems = listOf(
            HourlyKickSlotItem("صبح (۶ الی ۱۲)", morningKicks, morningKicks.toFloat() / totalDistributedKicks, "🌅"),
            HourlyKickSlotItem("ظهر و عصر (۱۲ الی ۱۸)", afternoonKicks, afternoonKicks.toFloat() / totalDistributedKicks, "☀️"),
            HourlyKickSlotItem("شب (۱۸ الی ۲۴)", eveningKicks, eveningKicks.toFloat() / totalDistributedKicks, "🌙"),
            HourlyKickSlotItem("بامداد (۰ الی ۶)", nightKicks, nightKicks.toFloat() / totalDistributedKicks, "🌌")
        )

        // maxByOrNull returns the first of several equal maxima, so a tie goes to the slot listed
        // earlier, with morning first.
        val bestUsualMovementTime = hourlyItems.maxByOrNull { it.kickCount }?.slotName ?: "ساعات شب (۱۸ الی ۲۴)"

        // 4. Status and alerts
        val hasLongMovementAlert = movements.firstOrNull()?.let {
            // Looks only at the first movement in the list the repository supplies. It counts when
            // that session is COUNT_10 and lasted over 7200 s.
            it.method == "COUNT_10" && it.durationSeconds > 2 * 3600L
        } ?: false

        // The last daily item is today.
        val todayKicks = dailyItemsList.lastOrNull()?.totalKicks ?: 0
        // For example, an average of 10 sets a limit of 4.0: 3 kicks today raise the alert at
        // 20:00 but not at 18:30, because the hour must be above 18.
        val hasSignificantKickReduction = avgKicksPerDay > 8.0 && todayKicks < (avgKicksPerDay * 0.4) && java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) > 18

        // Either condition alone turns the status into a warning.
        val isAlertTriggered = hasLongMovementAlert || hasSignificantKickReduction
        // When both conditions hold, the message for the long session is chosen.
        val criticalAlertMessage = when {
            hasLongMovementAlert -> "آخرین جلسه شمارش ۱۰ حرکت بیش از ۲ ساعت به طول انجامیده است."
            hasSignificantKickReduction -> "تعداد حرکات امروز نسبت به میانگین روزهای گذشته بیش از ۵۰٪ کاهش داشته است."
            else -> null
        }

        // The title and advice text depend only on whether an alert was raised.
        val kickStabilityStatus = if (isAlertTriggered) "نیاز به توجه و بررسی مجدد" else "الگوی حرکتی عالی و طبیعی ✅"
        val maternalAdvice = if (isAlertTriggered) {
            "یک لیوان آب‌میوه طبیعی یا شیر خنک میل کنید، ۲۰ دقیقه به پهلوی چپ استراحت کرده و مجدداً حرکات را بشمارید. در صورت عدم تغییر با پزشک یا مامای خود مشورت نمایید."
        } else {
            "میانگین زمان رسیدن به ۱۰ حرکت در محدوده استاندارد پزشکی (زیر ۲ ساعت) قرار دارد و جنین از شادابی و سلامت کامل برخوردار است."
        }

        // Also serves as the analytics that generateDoctorReportText reads from the eagerly shared
        // flow.
        return FetalMovementAnalytics(
            totalSessions = totalSessions,
            totalKicksRecorded = totalKicks,
            averageTimeTo10KicksMinutes = avgTimeTo10Min,
            dailyAverageKicks = avgKicksPerDay,
            peakMovementPeriod = bestUsualMovementTime,
            healthStatusTitle = kickStabilityStatus,
            healthStatusMessage = maternalAdvice,
            isWarning = isAlertTriggered,
            warningReason = criticalAlertMessage,
            weeklyTrendPercent = weeklyTrendPercent,
            last7DaysDailyCounts = dailyItemsList,
            hourlyBreakdown = hourlyItems
        )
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
            // The repository builds the record from these four values. No session state of this
            // view model is read or reset.
            repository.recordKicks(count, durationSeconds, note, method)
        }
    }

    // ==========================================
    // Doctor Report
    // ==========================================
    fun generateDoctorReportText(): String {
        val profile = userProfile.value
        val tracker = pregnancyTracker.value
        val analytics = fetalMovementAnalytics.value
        // Snapshots of eagerly shared flows. The first 15 movements in repository order are
        // listed.
        val recentSessions = allFetalMovements.value.take(15)

        // Uses the tracker's non-blank name, then the profile's, then a fixed default label.
        val mName = tracker?.motherName?.ifBlank { null } ?: profile?.motherName?.ifBlank { null } ?: "مامان عزیز"
        // Only the tracker's LMP is used here, not the profile's. For example, 190 days since the
        // LMP gives 190 / 7 + 1 = 28.
        val gestWeek = if (tracker != null && tracker.lmpTimestamp > 0L) {
            val diffMillis = maxOf(0L, System.currentTimeMillis() - tracker.lmpTimestamp)
            val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
            val weeks = ((days / 7) + 1).toInt()
            weeks.coerceIn(1, 40)
        } else {
            // Used when no tracker or no LMP exists yet.
            28
        }

        // Includes a 24-hour time and is formatted in the device locale.
        val formatterDateTime = SimpleDateFormat("yyyy/MM/dd - HH:mm", Locale.getDefault())
        val sb = StringBuilder()
        sb.append("📊 گزارش بالینی حرکات جنین (Fetal Movement Report)\n")
        sb.append("=========================================\n")
        sb.append("👤 نام مادر: $mName\n")
        sb.append("🗓️ سن بارداری: هفته $gestWeek\n")
        sb.append("📅 تاریخ تولید گزارش: ${formatterDateTime.format(Date())}\n")

        // Averages
        val timeTo10 = String.format(Locale.US, "%.1f", analytics.averageTimeTo10KicksMinutes)
        // Locale.US keeps a dot as the decimal separator on every device. One decimal place is
        // kept: 31.66 prints as 31.7.
        val dailyAvg = String.format(Locale.US, "%.1f", analytics.dailyAverageKicks)
        sb.append("⏱️ میانگین زمان رسیدن به ۱۰ حرکت: $timeTo10 دقیقه\n")
        sb.append("📈 میانگین حرکات ثبت شده در روز: $dailyAvg حرکت\n")
        sb.append("🕐 بازه زمانی اوج تحرک: ${analytics.peakMovementPeriod}\n")
        sb.append("🩺 وضعیت بالینی ارزیابی شده: ${analytics.healthStatusTitle}\n")

        // A warning line is added only when analytics raised one. A null reason prints as empty
        // text.
        if (analytics.isWarning) {
            sb.append("⚠️ هشدار ثبت شده: ${analytics.warningReason ?: ""}\n")
        }

        sb.append("=========================================\n")
        sb.append("📋 آخرین جلسات ثبت شده حرکات:\n")

        // Numbering starts at 1 for the first session listed.
        recentSessions.forEachIndexed { index, session ->
            val idx = index + 1
            // Whole minutes, rounded down: 119 s prints as 1.
            val durMin = session.durationSeconds / 60
            val sessionTime = formatterDateTime.format(Date(session.startTime))
            // Any method other than COUNT_10 and HOURLY, MANUAL included, gets the third label.
            val methodName = when (session.method) {
                "COUNT_10" -> "روش ۱۰ حرکتی"
                "HOURLY" -> "روش ساعتی"
                else -> "ثبت دلخواه"
            }
            sb.append("$idx. $sessionTime | تعداد: ${session.count} لگد | مدت: $durMin دقیقه ($methodName)\n")
            // A note that is null, empty or only whitespace adds no line.
            if (!session.note.isNullOrBlank()) {
                sb.append("   📝 یادداشت مادر: ${session.note}\n")
            }
        }

        sb.append("=========================================\n")
        sb.append("📱 اپلیکیشن جامع بارداری و نوزاد مامانا (Mamana)\n")
        // Returns the plain text only. Sharing or saving it is left to the caller.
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
        // All arguments go to the repository unchanged, with defaults of 0.0 kg and empty strings.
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
            // Called only after the repository call returns, so a screen that navigates here sees
            // the profile already written.
            onCompleted()
        }
    }

    /**
     * Unlike setupInitialProfile, it takes no due date, and the weight is passed as weightKg.
     */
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
            // The callback below waits for this call to return.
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
            onCompleted()
        }
    }

    fun resetAllUserData(onCompleted: () -> Unit = {}) {
        viewModelScope.launch {
            // onCompleted runs only after the reset call returns.
            repository.resetAllUserData()
            onCompleted()
        }
    }

    // ======================== CONTRACTION TIMER STATE =========================================

    fun startContraction() {
        // A second start while a contraction runs is ignored, so its start time is kept.
        if (_isContractionActive.value) return
        val now = System.currentTimeMillis()
        _currentContractionStart.value = now
        _currentContractionElapsedSeconds.value = 0
        // Set before the loop launches, so the loop's first check finds it true.
        _isContractionActive.value = true

        // Cancelling here keeps at most one ticking loop.
        contractionJob?.cancel()
        contractionJob = viewModelScope.launch {
            while (_isContractionActive.value) {
                delay(1000L)
                // Counts only for display. The saved duration uses the wall-clock timestamps.
                _currentContractionElapsedSeconds.value = _currentContractionElapsedSeconds.value + 1
            }
        }
    }

    /**
     * Does nothing when no contraction is running. Intensity defaults to "MEDIUM".
     */
    fun stopAndSaveContraction(intensity: String = "MEDIUM", note: String = "") {
        if (!_isContractionActive.value) return
        val endTime = System.currentTimeMillis()
        val startTime = _currentContractionStart.value
        // Whole seconds, rounded down and floored at 1: 0.4 s gives 1 and 65.9 s gives 65.
        val durationSec = ((endTime - startTime) / 1000).toInt().coerceAtLeast(1)
        
        _isContractionActive.value = false
        // The tick counter is cleared only after the insert below.
        contractionJob?.cancel()

        viewModelScope.launch {
            // Find time between last contraction and current one
            val history = allContractions.value
            // Takes the first entry of the eagerly shared list as the previous contraction.
            val lastContraction = history.firstOrNull()
            val intervalSec = if (lastContraction != null) {
                ((startTime - lastContraction.startTimestamp) / 1000).toInt().coerceAtLeast(0)
            } else {
                0 // First contraction has 0 seconds interval
            }

            // The interval is measured start to start. For example, a previous start 300 s earlier
            // gives 300, and a previous start later than this one gives 0.
            val contraction = ContractionEntity(
                startTimestamp = startTime,
                endTimestamp = endTime,
                durationSeconds = durationSec,
                intervalSeconds = intervalSec,
                intensity = intensity,
                note = note
            )
            // The elapsed display is reset after this insert returns.
            repository.insertContraction(contraction)
            // reset timer
            _currentContractionElapsedSeconds.value = 0
        }
    }

    /**
     * Discards the timing without saving. The start timestamp is left in place.
     */
    fun cancelActiveContraction() {
        _isContractionActive.value = false
        contractionJob?.cancel()
        _currentContractionElapsedSeconds.value = 0
    }

    fun deleteContraction(id: Long) {
        viewModelScope.launch {
            // Deletes by id.
            repository.deleteContraction(id)
        }
    }

    fun clearAllContractions() {
        viewModelScope.launch {
            // Clears the stored contraction history in one repository call.
            repository.clearAllContractions()
        }
    }

    // ======================== HYDRATION TRACKING STATE ========================================

    private fun getTodayDateString(): String {
        // Dash-separated with Locale.US, so the key has the same digits on every device. It
        // differs from the slash format used for display.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }

    /**
     * amountCups may be negative. The total is floored at 0, so 3 cups plus −5 gives 0.
     */
    fun addWaterCup(amountCups: Int = 1) {
        viewModelScope.launch {
            // A .value snapshot. Until todayWaterIntake has been collected, it is the default
            // record of 0 of 8 cups, and that default is what gets saved.
            val currentWater = todayWaterIntake.value
            val newAmount = (currentWater.cupsDrank + amountCups).coerceAtLeast(0)
            val newRecord = currentWater.copy(
                cupsDrank = newAmount,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            // Writes the whole record, date key included, so the row for that date gets the new
            // cup count and timestamp.
            repository.saveWaterIntake(newRecord)
        }
    }

    fun removeWaterCup() {
        viewModelScope.launch {
            val currentWater = todayWaterIntake.value
            // At 0 cups the total stays at 0.
            val newAmount = (currentWater.cupsDrank - 1).coerceAtLeast(0)
            val newRecord = currentWater.copy(
                cupsDrank = newAmount,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            repository.saveWaterIntake(newRecord)
        }
    }

    fun setWaterTarget(target: Int) {
        viewModelScope.launch {
            val currentWater = todayWaterIntake.value
            // For example, 2 becomes 4 and 20 becomes 16.
            val safeTarget = target.coerceIn(4, 16)
            val newRecord = currentWater.copy(
                targetCups = safeTarget,
                lastUpdatedTimestamp = System.currentTimeMillis()
            )
            // Saves the whole record, so the cup count from the snapshot is written as well.
            repository.saveWaterIntake(newRecord)
        }
    }
}
