package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.entity.ChecklistItemEntity
import com.example.data.local.entity.MoodEntryEntity
import com.example.data.local.entity.UserProfileEntity
import com.example.data.repository.MamanaRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MamanaRepository(application)

    // Selected week in pregnancy timeline
    private val _selectedPregnancyWeek = MutableStateFlow(4)

    // Selected month in baby timeline
    private val _selectedBabyMonth = MutableStateFlow(1)

    // --- UI Interactions ---
    fun selectPregnancyWeek(week: Int) {
        // Out-of-range weeks are pinned to the nearest bound rather than rejected, so 0 becomes 1
        // and 45 becomes 40.
        _selectedPregnancyWeek.value = week.coerceIn(1, 40)
    }

    fun selectBabyMonth(month: Int) {
        // Months are likewise pinned to 1..12.
        _selectedBabyMonth.value = month.coerceIn(1, 12)
    }

    fun toggleAppMode(isBabyBorn: Boolean) {
        viewModelScope.launch {
            // With no stored profile yet, a default profile is saved with only this flag changed;
            // otherwise every other field is kept.
            val current = userProfile.value ?: UserProfileEntity()
            repository.saveProfile(current.copy(isBabyBorn = isBabyBorn))
        }
    }

    fun updateSubscriptionStatus(isSubscribed: Boolean) {
        viewModelScope.launch {
            repository.updateSubscription(isSubscribed)
        }
    }

    // --- Mood Carnet CRUD Interactions ---
    fun addMoodEntry(emoji: String, title: String, note: String, symptoms: List<String>) {
        viewModelScope.launch {
            // The week is read once, when the entry is created.
            val week = calculatedPregnancyState.value.currentWeek
            // One clock reading feeds both the timestamp and the date string, so they always
            // agree.
            val timeMs = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val dateStr = sdf.format(Date(timeMs))

            val entry = MoodEntryEntity(
                mood = emoji,
                title = title,
                note = note,
                symptoms = symptoms.joinToString(","),
                pregnancyWeek = week,
                dateString = dateStr,
                timestamp = timeMs
            )
            repository.insertMood(entry)
        }
    }

    fun deleteMood(id: Long) {
        viewModelScope.launch {
            repository.deleteMood(id)
        }
    }

    // --- Checklist Interactions ---
    fun toggleChecklistItem(id: Long, isChecked: Boolean) {
        viewModelScope.launch {
            repository.toggleChecklistItem(id, isChecked)
        }
    }

    /**
     * Items added here always start unchecked and are never marked as default.
     */
    fun addCustomChecklistItem(title: String, category: String, checklistType: String) {
        viewModelScope.launch {
            repository.insertChecklistItem(
                ChecklistItemEntity(
                    title = title,
                    category = category,
                    checklistType = checklistType,
                    isChecked = false,
                    isDefault = false
                )
            )
        }
    }

    fun deleteChecklistItem(id: Long) {
        viewModelScope.launch {
            repository.deleteChecklistItem(id)
        }
    }

    // --- Medical Record Interactions ---

    fun toggleMedicalRecord(id: Long, isCompleted: Boolean) {
        viewModelScope.launch {
            repository.toggleMedicalCompleted(id, isCompleted)
        }
    }

}
