package com.example.ui.viewmodel

/**
 * Statistics from several angles and a report on the baby's wellbeing
 */
data class FetalMovementAnalytics(
    val totalSessions: Int,
    val totalKicksRecorded: Int,
    val averageTimeTo10KicksMinutes: Double,
    val dailyAverageKicks: Double,
    val peakMovementPeriod: String,
    val healthStatusTitle: String,
    val healthStatusMessage: String,
    val isWarning: Boolean,
    val warningReason: String?,
    val weeklyTrendPercent: Int,
    val last7DaysDailyCounts: List<DailyKickCountItem>,
    val hourlyBreakdown: List<HourlyKickSlotItem>
)
