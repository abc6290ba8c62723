package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.FetalMovementEntity
import com.example.data.model.BabyDataProvider
import com.example.data.repository.MamanaRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MamanaViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: MamanaRepository

    // 1. Calculated Age
    private fun calculateBabyAge(birthTimestamp: Long): CalculatedBabyAgeState {
        val diffMillis = System.currentTimeMillis() - birthTimestamp
        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
        // A birth timestamp in the future, or clock skew, would give a negative day count, so it
        // is clamped to zero.
        val validDays = if (diffDays < 0) 0 else diffDays

        // Calculate which "month" of the 12-month tracking cycle this falls in
        // Month 1 is days 0-29, Month 2 is days 30-59, etc.; older ages stay in month 12.
        val monthNum = (validDays / 30) + 1
        // Ages past 359 days stay in month 12; for example, 400 days gives 400 / 30 + 1 = 14,
        // which is capped to 12.
        val currentMonthNumber = monthNum.coerceIn(1, 12)
        
        // How many days have passed in the current month
        val dayInCurrentMonth = validDays % 30
        
        val monthDetails = BabyDataProvider.getMonth(currentMonthNumber)

        return CalculatedBabyAgeState(
            ageInDays = validDays,
            currentMonthNumber = currentMonthNumber,
            dayInCurrentMonth = dayInCurrentMonth,
            monthTitle = monthDetails.title,
            monthEmoji = monthDetails.emoji,
            avgWeightBoy = monthDetails.avgWeightBoy,
            avgHeight = monthDetails.avgHeight
        )
    }

    // 2. TimerFlows & Moms Tracker Flows
    private val _selectedFetalMovementMethod = MutableStateFlow("COUNT_10")
    private val _isKickCountingActive = MutableStateFlow(false)
    private val _isKickCountingPaused = MutableStateFlow(false)
    private val _currentKickCount = MutableStateFlow(0)
    private val _targetKickCount = MutableStateFlow(10)

    // Session specific flows
    private val _kickSessionElapsedSeconds = MutableStateFlow(0L)
    private val _kickSessionStartTime = MutableStateFlow(0L)
    private val _currentKickTimestamps = MutableStateFlow<List<Long>>(emptyList())
    private val _isKickSessionTargetReached = MutableStateFlow(false)

    private var kickTimerJob: Job? = null

    fun setFetalMovementMethod(method: String) {
        _selectedFetalMovementMethod.value = method
        // If changing to COUNT 10, set target to 10
        if (method == "COUNT_10") {
            _targetKickCount.value = 10
        } else if (method == "HOURLY") {
            _targetKickCount.value = 10
        }
    }

    fun startFetalKickSession(method: String = _selectedFetalMovementMethod.value, target: Int = 10) {
        _selectedFetalMovementMethod.value = method
        _targetKickCount.value = target
        
        _currentKickCount.value = 0
        _kickSessionElapsedSeconds.value = 0L
        _currentKickTimestamps.value = emptyList()
        _isKickSessionTargetReached.value = false
        _isKickCountingActive.value = true
        _isKickCountingPaused.value = false
        _kickSessionStartTime.value = System.currentTimeMillis()

        // Any previous timer is cancelled so that restarting never leaves two loops incrementing
        // the same counter.
        kickTimerJob?.cancel()
        kickTimerJob = viewModelScope.launch {
            // The loop exits once the active flag is cleared. Time advances by counted one-second
            // ticks rather than wall-clock time, so paused seconds are never added.
            while (_isKickCountingActive.value) {
                delay(1000L)
                if (!_isKickCountingPaused.value) {
                    _kickSessionElapsedSeconds.value += 1L
                }
            }
        }
    }

    fun recordFetalKick() {
        if (!_isKickCountingActive.value) {
            // Tapping with no active session starts one first with the current method and target.
            // That reset sets the count to zero, so this kick becomes the first.
            startFetalKickSession(_selectedFetalMovementMethod.value, _targetKickCount.value)
        }
        val currentTs = System.currentTimeMillis()
        
        // Safely update lists/values to trigger flows
        val newCount = _currentKickCount.value + 1
        _currentKickCount.value = newCount
        
        // A new list instance is needed because StateFlow only emits when the value changes, so
        // mutating the held list in place would not notify collectors.
        val listCopy = _currentKickTimestamps.value.toMutableList()
        listCopy.add(currentTs)
        _currentKickTimestamps.value = listCopy

        // Check if target reached for COUNT 10
        if (_selectedFetalMovementMethod.value == "COUNT_10" && newCount >= _targetKickCount.value) {
            // Reaching the target only raises the flag; counting continues beyond it.
            _isKickSessionTargetReached.value = true
        }
    }

    fun undoLastFetalKick() {
        if (_currentKickCount.value > 0) {
            _currentKickCount.value -= 1
            // Guards against the timestamp list being shorter than the count.
            if (_currentKickTimestamps.value.isNotEmpty()) {
                val listCopy = _currentKickTimestamps.value.toMutableList()
                listCopy.removeAt(listCopy.size - 1)
                _currentKickTimestamps.value = listCopy
            }
            if (_selectedFetalMovementMethod.value == "COUNT_10" && _currentKickCount.value < _targetKickCount.value) {
                _isKickSessionTargetReached.value = false
            }
        }
    }

    fun togglePauseFetalKickSession() {
        // Pausing only stops the timer; kicks can still be recorded while paused.
        _isKickCountingPaused.value = !_isKickCountingPaused.value
    }

    fun saveAndFinishFetalKickSession(note: String = "", onComplete: () -> Unit = {}) {
        val finalCount = _currentKickCount.value
        // An empty session is discarded and nothing is saved.
        if (finalCount == 0) {
            cancelFetalKickSession()
            return
        }

        // A start time of zero means no start was recorded, so the current time is used.
        val sessionStart = if (_kickSessionStartTime.value > 0) _kickSessionStartTime.value else System.currentTimeMillis()
        // The end time comes from counted seconds, excluding pauses; for example, 600 elapsed
        // seconds gives start + 600000 ms.
        val sessionEnd = sessionStart + (_kickSessionElapsedSeconds.value * 1000L)
        
        // Is within 2 hours (7200 seconds) limit for count-to-10 method
        val isWithin2Hours = if (_selectedFetalMovementMethod.value == "COUNT_10") {
            // The limit is inclusive at 7200 seconds. Methods other than COUNT_10 are always
            // treated as within it.
            _kickSessionElapsedSeconds.value <= (2 * 60 * 60)
        } else true

        // Stored as comma-separated epoch milliseconds in tap order.
        val timestampsJoined = _currentKickTimestamps.value.joinToString(",")
        
        val entity = FetalMovementEntity(
            countValue = finalCount,
            durationSeconds = _kickSessionElapsedSeconds.value,
            sessionStartTime = sessionStart,
            sessionEndTime = sessionEnd,
            method = _selectedFetalMovementMethod.value,
            isCompletedWithin2Hours = isWithin2Hours,
            notes = note.ifBlank { null },
            recordedTimestampsString = timestampsJoined,
            savedAt = System.currentTimeMillis()
        )

        viewModelScope.launch {
            repository.insertFetalMovement(entity)
            // The reset runs only after the insert completes. The entity already holds the session
            // values captured before the launch.
            cancelFetalKickSession()
            onComplete()
        }
    }

    fun cancelFetalKickSession() {
        kickTimerJob?.cancel()
        _isKickCountingActive.value = false
        _isKickCountingPaused.value = false
        _currentKickCount.value = 0
        _kickSessionElapsedSeconds.value = 0L
        _currentKickTimestamps.value = emptyList()
        _isKickSessionTargetReached.value = false
    }

    /**
     * A manual entry is one kick with a fixed 60-second duration and equal start and end times.
     */
    fun recordManualQuickKick(note: String = "\u062b\u0628\u062a \u0633\u0631\u06cc\u0639 \u062a\u06a9\u200c\u062d\u0631\u06a9\u062a") {
        val ts = System.currentTimeMillis()
        val entity = FetalMovementEntity(
            countValue = 1,
            durationSeconds = 60,
            sessionStartTime = ts,
            sessionEndTime = ts,
            method = "MANUAL",
            isCompletedWithin2Hours = true,
            notes = note.ifBlank { null },
            recordedTimestampsString = ts.toString(),
            savedAt = ts
        )
        viewModelScope.launch {
            repository.insertFetalMovement(entity)
        }
    }

    fun deleteFetalMovement(movement: FetalMovementEntity) {
        viewModelScope.launch {
            repository.deleteFetalMovement(movement)
        }
    }

    fun deleteFetalMovementById(id: Long) {
        viewModelScope.launch {
            repository.deleteFetalMovementById(id)
        }
    }

}
