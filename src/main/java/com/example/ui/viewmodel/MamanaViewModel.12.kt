package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.ContractionEntity
import com.example.data.local.entity.WaterIntakeEntity
import com.example.data.repository.MamanaRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MamanaViewModel(
    application: Application,
    private val repository: MamanaRepository
) : AndroidViewModel(application) {

    // ======================== 1. CONTRACTION TIMER STATE =========================================

    private val _isContractionActive = MutableStateFlow(false)
    private val _currentContractionStart = MutableStateFlow<Long>(0L)

    // Timer tick clock to dynamically update clock UI (seconds in current contraction)
    private val _currentContractionElapsedSeconds = MutableStateFlow(0)
    lateinit var currentContractionElapsedSeconds: StateFlow<Int>
        private set

    // Coroutine job for the local timer
    private var contractionJob: Job? = null

    fun startContraction() {
        // A repeated start would otherwise reset the start time of the contraction already
        // running.
        if (_isContractionActive.value) return
        val now = System.currentTimeMillis()
        _currentContractionStart.value = now
        _currentContractionElapsedSeconds.value = 0
        _isContractionActive.value = true

        // Cancels any leftover loop so that two loops never increment the counter together.
        contractionJob?.cancel()
        contractionJob = viewModelScope.launch {
            // The loop also ends when the flag turns false, and the counter only drives the
            // display.
            while (_isContractionActive.value) {
                delay(1000L)
                _currentContractionElapsedSeconds.value = _currentContractionElapsedSeconds.value + 1
            }
        }
    }

    fun stopAndSaveContraction(intensity: String = "MEDIUM", note: String = "") {
        if (!_isContractionActive.value) return
        val endTime = System.currentTimeMillis()
        val startTime = _currentContractionStart.value
        // Duration comes from the wall-clock start and end, not the tick counter. It is floored to
        // whole seconds and is at least 1, so 999 ms gives 1 and 61500 ms gives 61.
        val durationSec = ((endTime - startTime) / 1000).toInt().coerceAtLeast(1)
        
        // Cleared before the save launches, so the tick loop ends and a repeated stop call returns
        // early.
        _isContractionActive.value = false
        contractionJob?.cancel()

        viewModelScope.launch {
            // Find time between last contraction and current one
            val history = allContractions.value
            // The interval runs start-to-start against the first history entry. A negative gap
            // clamps to 0, so a previous start 330000 ms earlier gives 330.
            val lastContraction = history.firstOrNull()
            val intervalSec = if (lastContraction != null) {
                ((startTime - lastContraction.startTimestamp) / 1000).toInt().coerceAtLeast(0)
            } else {
                0 // First contraction has 0 seconds interval
            }

            val contraction = ContractionEntity(
                startTimestamp = startTime,
                endTimestamp = endTime,
                durationSeconds = durationSec,
                intervalSeconds = intervalSec,
                intensity = intensity,
                notes = note
            )
            repository.insertContraction(contraction)
            // reset timer
            _currentContractionElapsedSeconds.value = 0
        }
    }

    /**
     * Discards the running contraction without saving anything.
     */
    fun cancelActiveContraction() {
        _isContractionActive.value = false
        contractionJob?.cancel()
        _currentContractionElapsedSeconds.value = 0
    }

    fun deleteContraction(id: Long) {
        viewModelScope.launch {
            repository.deleteContraction(id)
        }
    }

    fun clearAllContractions() {
        viewModelScope.launch {
            repository.clearAllContractions()
        }
    }

    // ======================== 2. HYDRATION TRACKING STATE ========================================

    private fun getTodayDateString(): String {
        // Locale.US keeps the digits ASCII, and the date uses the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }

    /**
     * Set once at construction and never changed here.
     */
    private val _currentDateString = MutableStateFlow(getTodayDateString())
    val currentDateString: StateFlow<String> = _currentDateString
    lateinit var todayWaterIntake: StateFlow<WaterIntakeEntity>
        private set


    fun addWaterCup(amountCups: Int = 1) {
        viewModelScope.launch {
            val currentWater = todayWaterIntake.value
            // A negative amount can lower the count but never below zero, so 3 + (-5) gives 0.
            val newAmount = (currentWater.cupsDrank + amountCups).coerceAtLeast(0)
            val newRecord = currentWater.copy(
                cupsDrank = newAmount,
                lastUpdatedTime = System.currentTimeMillis()
            )
            repository.saveWaterIntake(newRecord)
        }
    }

    fun removeWaterCup() {
        viewModelScope.launch {
            val currentWater = todayWaterIntake.value
            val newAmount = (currentWater.cupsDrank - 1).coerceAtLeast(0)
            val newRecord = currentWater.copy(
                cupsDrank = newAmount,
                lastUpdatedTime = System.currentTimeMillis()
            )
            repository.saveWaterIntake(newRecord)
        }
    }

    fun setWaterTarget(target: Int) {
        viewModelScope.launch {
            val currentWater = todayWaterIntake.value
            // Clamps the target to 4..16, so 20 gives 16 and 2 gives 4.
            val safeTarget = target.coerceIn(4, 16)
            val newRecord = currentWater.copy(
                goalCups = safeTarget,
                lastUpdatedTime = System.currentTimeMillis()
            )
            repository.saveWaterIntake(newRecord)
        }
    }

    lateinit var recentWaterHistory: StateFlow<List<WaterIntakeEntity>>
        private set

}
