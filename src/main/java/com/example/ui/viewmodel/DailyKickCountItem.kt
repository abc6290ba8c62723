/*
 * Immutable per-day kick total with label, timestamp and today flag.
 */
package com.example.ui.viewmodel

data class DailyKickCountItem(
    val dayLabel: String,
    val timestamp: Long,
    val totalKicks: Int,
    val isToday: Boolean
)
