package com.example.ui.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.CommunityPostEntity
import com.example.data.local.entity.MedicalRecordEntity
import com.example.data.local.entity.ReminderEntity
import com.example.data.model.EyeColorType
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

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
 * Holds the same value for each of the five colours as ABBY_DELHI_ACCURACY.
 */
val NOTEWELL_ACCURACY = mapOf(
    EyeColorType.BLUE to 73,
    EyeColorType.GREEN to 79,
    EyeColorType.HAZEL to 84,
    EyeColorType.GRAY to 89,
    EyeColorType.BROWN to 91
)

/**
 * Every colour here has a lower value than in the two maps above, for example BLUE is 20 against
 * 73.
 */
val KARL_MENDEL_ACCURACY = mapOf(
    EyeColorType.BLUE to 20,
    EyeColorType.GREEN to 43,
    EyeColorType.HAZEL to 38,
    EyeColorType.GRAY to 39,
    EyeColorType.BROWN to 22
)

@OptIn(ExperimentalCoroutinesApi::class)
class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MamanaRepository
    
    // --------------------------------------------------------
    // SECTION 0: RECORDS & MODIFIERS
    // --------------------------------------------------------
    
    // Update a medical test note / result entry
    fun updateMedicalRecordNote(record: MedicalRecordEntity, note: String, result: String) {
        // Runs in viewModelScope, so a pending update is cancelled if this view model is cleared
        // first.
        viewModelScope.launch {
            // Only result and note are replaced; every other field, including the key, comes from
            // the passed record exactly as the caller holds it.
            val updated = record.copy(result = result, note = note)
            repository.updateMedicalRecord(updated)
        }
    }

    // --------------------------------------------------------
    // SECTION 1: EYE COLOR CALCULATOR STATES
    // --------------------------------------------------------
    private val _motherEyeColor = MutableStateFlow(EyeColorType.BROWN)
    val motherEyeColor: StateFlow<EyeColorType> = _motherEyeColor.asStateFlow()

    private val _fatherEyeColor = MutableStateFlow(EyeColorType.BLUE)
    val fatherEyeColor: StateFlow<EyeColorType> = _fatherEyeColor.asStateFlow()

    // Active comparison theory selection
    var activeEyeColorTheory by mutableStateOf(ABBY_DELHI_ACCURACY)
        /**
         * Only this class can switch the active theory map; it starts as ABBY_DELHI_ACCURACY.
         */
        private set

    fun setMotherEyeColor(color: EyeColorType) { _motherEyeColor.value = color }
    fun setFatherEyeColor(color: EyeColorType) { _fatherEyeColor.value = color }

    // --------------------------------------------------------
    // SECTION 2: PERSIAN NAMES ENCYCLOPEDIA STATES
    // --------------------------------------------------------
    private val _nameSearchQuery = MutableStateFlow("")
    val nameSearchQuery: StateFlow<String> = _nameSearchQuery.asStateFlow()

    private val _selectedGenderFilter = MutableStateFlow("All")
    val selectedGenderFilter: StateFlow<String> = _selectedGenderFilter.asStateFlow()

    private val _favoriteNameIds = MutableStateFlow<Set<Int>>(emptySet())
    val favoriteNameIds: StateFlow<Set<Int>> = _favoriteNameIds.asStateFlow()

    fun setNameSearchQuery(query: String) { _nameSearchQuery.value = query }
    fun setGenderFilter(filter: String) { _selectedGenderFilter.value = filter }
    
    fun toggleFavoriteName(nameId: Int) {
        // The toggled copy is assigned back as a whole new set so collectors receive a new value;
        // toggling the same id twice restores the original set.
        val current = _favoriteNameIds.value.toMutableSet()
        if (current.contains(nameId)) {
            current.remove(nameId)
        } else {
            current.add(nameId)
        }
        _favoriteNameIds.value = current
    }

    // --------------------------------------------------------
    // SECTION 3: KNOWLEDGE CENTER ARTICLES STATES
    // --------------------------------------------------------
    private val _articleSearchQuery = MutableStateFlow("")
    val articleSearchQuery: StateFlow<String> = _articleSearchQuery.asStateFlow()

    private val _selectedArticleCategory = MutableStateFlow("All")
    val selectedArticleCategory: StateFlow<String> = _selectedArticleCategory.asStateFlow()

    fun setArticleSearchQuery(query: String) { _articleSearchQuery.value = query }
    fun setArticleCategory(category: String) { _selectedArticleCategory.value = category }

    // --------------------------------------------------------
    // SECTION 4: STORE WISHLIST STATES
    // --------------------------------------------------------
    private val _savedStoreItems = MutableStateFlow<Set<Int>>(emptySet())
    val savedStoreItems: StateFlow<Set<Int>> = _savedStoreItems.asStateFlow()

    fun toggleSaveStoreItem(id: Int) {
        val current = _savedStoreItems.value.toMutableSet()
        // Same add-or-remove toggle as the favourite names: saved ids stay unique because they
        // live in a set.
        if (current.contains(id)) current.remove(id) else current.add(id)
        _savedStoreItems.value = current
    }

    // --------------------------------------------------------
    // SECTION 5: COMMUNITY INTERACTION
    // --------------------------------------------------------
    fun postCommunityMessage(content: String, topicTag: String, authorName: String) {
        viewModelScope.launch {
            val randomAvatars = listOf("👩‍🦰", "👱‍♀️", "👩‍🦱", "🧕", "🤰")
            // The avatar is picked at random for each post, so the same author can appear with
            // different avatars.
            val randomAvatar = randomAvatars.random()
            // A blank or whitespace-only author name falls back to a fixed default display name.
            val resolvedName = authorName.ifBlank { "مامان مهربان" }
            
            val post = CommunityPostEntity(
                authorName = resolvedName,
                avatarEmoji = randomAvatar,
                topicTag = topicTag,
                content = content,
                likesCount = 0,
                isLikedByMe = false,
                timeLabel = "هم\u200cاکنون"
            )
            repository.insertCommunityPost(post)
        }
    }

    fun toggleLikePost(post: CommunityPostEntity) {
        viewModelScope.launch {
            repository.toggleLikePost(post)
        }
    }

    // --------------------------------------------------------
    // SECTION 6: REMINDERS ACTION
    // --------------------------------------------------------
    fun toggleReminder(id: Long, isEnabled: Boolean) {
        viewModelScope.launch {
            repository.toggleReminderEnabled(id, isEnabled)
        }
    }

    fun markReminderCompleted(id: Long, isCompleted: Boolean) {
        viewModelScope.launch {
            // A completed reminder stores the current wall-clock time in epoch milliseconds;
            // clearing completion passes 0 instead of keeping the old time.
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
        viewModelScope.launch {
            // New reminders are always created enabled, and details is stored in the note field.
            val reminder = ReminderEntity(
                title = title,
                targetSubject = target,
                category = category,
                timeString = timeString,
                intervalHours = intervalHours,
                dosage = dosage,
                isEnabled = true,
                note = details,
                emoji = emoji
            )
            repository.insertReminder(reminder)
        }
    }

    fun deleteReminder(id: Long) {
        viewModelScope.launch {
            repository.deleteReminder(id)
        }
    }
}
