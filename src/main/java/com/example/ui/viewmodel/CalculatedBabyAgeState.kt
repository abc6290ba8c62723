/*
 * Immutable value holder: three Int counts and four Strings, compared by value.
 */
package com.example.ui.viewmodel

data class CalculatedBabyAgeState(
    val totalDays: Int,
    val currentMonth: Int,
    val daysInMonth: Int,
    val title: String,
    val emoji: String,
    val avgWeight: String,
    val avgHeight: String
)
