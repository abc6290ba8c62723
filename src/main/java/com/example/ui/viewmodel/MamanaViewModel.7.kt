package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.FeedingLogEntity
import com.example.data.local.entity.MemoryPhotoEntity
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtLeast

// Holds the coroutine-driven feeding timer, the feeding log and memory photo operations,
// and the memory filter state.
class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MamanaRepository

    fun resetDailyReminders() {
        viewModelScope.launch {
            repository.resetDailyReminders()
        }
    }

    // Feeding timer
    private val _isFeedingActive = MutableStateFlow(false)
    private val _feedingSide = MutableStateFlow("Seno izquierdo")
    private val _feedingElapsedSeconds = MutableStateFlow(0)
    private var feedingJob: Job? = null

    fun startFeeding(sideOrType: String) {
        _feedingSide.value = sideOrType
        _isFeedingActive.value = true
        _feedingElapsedSeconds.value = 0
        // Cancelling first keeps a single loop running, so a restart never has two loops each
        // adding a second.
        feedingJob?.cancel()
        feedingJob = viewModelScope.launch {
            // The flag is checked once per tick, so the loop also ends by itself after the current
            // delay once the flag goes false.
            while (_isFeedingActive.value) {
                delay(1000L)
                // This counts ticks rather than wall-clock time.
                _feedingElapsedSeconds.value += 1
            }
        }
    }

    fun stopAndSaveFeeding(note: String = "", amountMl: Int = 0) {
        // Whole minutes, but never less than one
        val duration = (_feedingElapsedSeconds.value / 60).coerceAtLeast(1)
        // Duration and side are read before the launch, so the saved entry holds the values at the
        // moment of stopping.
        val side = _feedingSide.value
        _isFeedingActive.value = false
        feedingJob?.cancel()
        feedingJob = null

        viewModelScope.launch {
            val log = FeedingLogEntity(
                typeSide = side,
                durationMin = duration,
                amountMl = amountMl,
                datetimeTimestamp = System.currentTimeMillis(),
                note = note
            )
            repository.insertFeedingLog(log)
            // The counter keeps its last value until the insert has returned.
            _feedingElapsedSeconds.value = 0
        }
    }

    /**
     * Nothing is saved; the timer stops and its count is cleared.
     */
    fun cancelFeeding() {
        _isFeedingActive.value = false
        feedingJob?.cancel()
        feedingJob = null
        _feedingElapsedSeconds.value = 0
    }

    fun deleteFeedingLog(id: Long) {
        viewModelScope.launch {
            repository.deleteFeedingLog(id)
        }
    }

    // Memories
    private val _selectedMemoryCategory = MutableStateFlow("All")
    private val _memorySearchQuery = MutableStateFlow("")

    fun setMemoryCategory(category: String) { _selectedMemoryCategory.value = category }
    fun setMemorySearchQuery(query: String) { _memorySearchQuery.value = query }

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
        // The default timestamp is taken when addMemory is called, not when the insert runs.
        viewModelScope.launch {
            repository.insertMemory(
                MemoryPhotoEntity(
                    title = title,
                    imageUri = imageUri,
                    category = category,
                    periodTag = periodTag,
                    timestamp = dateTimestamp,
                    caption = caption,
                    badgeEmoji = badgeEmoji,
                    isFavorite = isFavorite,
                    locationOrEvent = locationOrEvent
                )
            )
        }
    }

    fun updateMemory(memory: MemoryPhotoEntity) {
        viewModelScope.launch { repository.updateMemory(memory) }
    }

    fun deleteMemory(memory: MemoryPhotoEntity) {
        viewModelScope.launch { repository.deleteMemory(memory) }
    }

    fun toggleMemoryFavorite(id: Long) {
        viewModelScope.launch { repository.toggleMemoryFavorite(id) }
    }
}
