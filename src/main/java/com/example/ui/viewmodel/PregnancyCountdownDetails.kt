/*
 * Bundles the countdown, progress, size, weight and profile values into one immutable record with
 * no logic of its own, so whoever builds it must compute every value first.
 */
package com.example.ui.viewmodel

/**
 * Because no parameter has a default, each constructor call must pass all of them; as a data
 * class, equals, hashCode and copy cover every field, including the milestones list.
 */
data class PregnancyCountdownDetails(
    val totalDaysElapsed: Int,
    val currentWeek: Int,
    val dayInWeek: Int,
    val daysRemaining: Int,
    val weeksRemaining: Int,
    val hoursRemaining: Long,
    val minutesRemaining: Long,
    val secondsRemaining: Long,
    val progressPercent: Float,
    val trimester: Int,
    val trimesterName: String,
    val formattedWeekAndDay: String,
    val dueDateFormatted: String,
    val dueDateTimestamp: Long,
    val conceptionFormatted: String,
    val lmpFormatted: String,
    val babyFruitComparison: String,
    val babyFruitEmoji: String,
    val babyWeight: String,
    val babyLength: String,
    val milestones: List<PregnancyMilestoneItem>,
    val motherName: String,
    val babyName: String,
    val babyGender: String,
    val startingWeightKg: Double,
    val currentWeightKg: Double,
    val targetWeightGainKg: Double,
    val calculationMethod: String,
    val doctorName: String,
    val hospitalName: String,
    val notes: String
)
