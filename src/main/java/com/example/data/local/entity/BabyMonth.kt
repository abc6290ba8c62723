/*
 * Immutable record of one month's baby guidance, holding growth text, milestone and safety lists,
 * vaccines, and nutrition, breastfeeding and sleep advice.
 */
package com.example.data.local.entity

/**
 * Average weights and height are free-form strings that default to empty, and bookmarking defaults
 * to off.
 */
data class BabyMonth(
    val month: Int,
    val title: String,
    val growthDescription: String,
    val milestones: List<String>,
    val vaccines: List<Vaccine>,
    val nutrition: String,
    val breastfeeding: String,
    val sleep: String,
    val safety: List<String>,
    val avgWeightBoy: String = "",
    val avgWeightGirl: String = "",
    val avgHeight: String = "",
    val isBookmarked: Boolean = false
)
