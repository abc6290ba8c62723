package com.example.ui.viewmodel

/**
 * 多维度统计与胎儿健康评估报告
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
