package com.example.ui.screens.tools

// Data class for a fetal milestone
data class FetalMilestone(
    val week: Int,
    val title: String,
    val description: String,
    val emoji: String,
    val category: String
)
