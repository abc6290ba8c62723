/*
 * Immutable value holder of five Int counts, one Float progress value and five Strings, compared
 * by value.
 */
package com.example.ui.viewmodel

data class CalculatedPregnancyState(
    val totalDaysElapsed: Int,
    val currentWeek: Int,
    val dayInWeek: Int,
    val daysRemaining: Int,
    val progressPercent: Float,
    val trimester: Int,
    val dueDateString: String,
    val fruitComparison: String,
    val fruitEmoji: String,
    val babyWeight: String,
    val babyLength: String
)
