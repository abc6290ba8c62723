package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.repository.MamanaRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Pregnancy and baby-profile actions: setting the LMP, due date, or conception
// date, updating baby details, weight, doctor, hospital and notes, and recording
// the baby's birth date. Each action saves its value through the repository
// in a coroutine on the view model scope; the date actions also update the
// selected pregnancy week.
class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MamanaRepository(application)

    /**
     * Holds 24 until one of the date actions sets it.
     */
    private val _selectedPregnancyWeek = MutableStateFlow(24)

    fun setPregnancyLmp(lmpTimestamp: Long) {
        viewModelScope.launch {
            // The 280L makes the product a Long: 280 days is 24,192,000,000 ms, which is beyond
            // Int range. The due date is LMP plus 280 days, and conception is LMP plus 14 days.
            val dueDate = lmpTimestamp + (280L * 24 * 60 * 60 * 1000)
            val conceptionDate = lmpTimestamp + (14L * 24 * 60 * 60 * 1000)
            // The week is set only after this call returns. If the call throws, the week keeps its
            // old value.
            repository.updatePregnancyLmp(lmpTimestamp, dueDate, conceptionDate, "LMP")
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            // For example, an LMP 20 days ago gives 20 / 7 + 1 = week 3. A future LMP counts as 0
            // days, so it gives week 1.
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    fun setPregnancyDueDate(dueDateTimestamp: Long) {
        val lmpTimestamp = dueDateTimestamp - (280L * 24 * 60 * 60 * 1000)
        viewModelScope.launch {
            repository.updatePregnancyDueDate(dueDateTimestamp, lmpTimestamp)
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    fun setPregnancyConceptionDate(conceptionTimestamp: Long) {
        val lmpTimestamp = conceptionTimestamp - (14L * 24 * 60 * 60 * 1000)
        // This is 266 days after conception, the same due date the LMP path gives.
        val dueDate = lmpTimestamp + (280L * 24 * 60 * 60 * 1000)
        viewModelScope.launch {
            repository.updatePregnancyLmp(lmpTimestamp, dueDate, conceptionTimestamp, "CONCEPTION")
            // Week since LMP, starting at 1 and capped to 1..40
            val elapsed = (System.currentTimeMillis() - lmpTimestamp).coerceAtLeast(0L)
            _selectedPregnancyWeek.value = (TimeUnit.MILLISECONDS.toDays(elapsed) / 7 + 1).toInt().coerceIn(1, 40)
        }
    }

    fun updateBabyProfile(babyName: String, babyGender: String) {
        viewModelScope.launch {
            repository.updatePregnancyBabyInfo(babyName, babyGender)
        }
    }

    fun updatePregnancyWeight(weight: Double) {
        viewModelScope.launch {
            repository.updatePregnancyWeight(weight)
        }
    }

    fun updateDoctorAndHospital(doctor: String, hospital: String) {
        viewModelScope.launch {
            repository.updatePregnancyDoctorDetails(doctor, hospital)
        }
    }

    fun updatePregnancyNotes(notes: String) {
        viewModelScope.launch {
            repository.updatePregnancyNotes(notes)
        }
    }

    fun setBabyBirthDate(timestamp: Long) {
        viewModelScope.launch {
            repository.updateBabyBirth(timestamp)
        }
    }

}
