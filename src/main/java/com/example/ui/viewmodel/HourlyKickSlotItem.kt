package com.example.ui.viewmodel

/**
 * Kick count for one time slot of the day
 */
data class HourlyKickSlotItem(
    val slotName: String,
    val kickCount: Int,
    val percentage: Float,
    val emoji: String
)
