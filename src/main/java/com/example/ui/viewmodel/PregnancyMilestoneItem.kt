/*
 * Immutable value for one pregnancy milestone, with week, date text, passed/current flags and
 * display text.
 */
package com.example.ui.viewmodel

data class PregnancyMilestoneItem(
    val title: String,
    val week: Int,
    val dateString: String,
    val isPassed: Boolean,
    val isCurrent: Boolean,
    val description: String,
    val emoji: String
)
