package com.example.ui.viewmodel

/**
 * 分时统计项
 */
data class HourlyKickSlotItem(
    val slotName: String,
    val kickCount: Int,
    val percentage: Float,
    val emoji: String
)
