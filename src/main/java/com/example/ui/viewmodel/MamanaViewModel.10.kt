package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.data.local.entity.FetalMovementEntity

class MamanaViewModel(application: Application) : AndroidViewModel(application) {

    // Builds the fetal movement analytics from a list of recorded movements.
    internal fun calculateFetalMovementAnalytics(movements: List<FetalMovementEntity>): FetalMovementAnalytics {
        // With no movements, fixed placeholder values are returned and the threshold is 0.
        if (movements.isEmpty()) {
            return FetalMovementAnalytics(
                totalSessions = 0,
                totalKicks = 0,
                avgTimeTo10Min = 30.0,
                avgKicksPerDay = 10.0,
                bestUsualMovementTime = "ساعات شب (۲۱:۰۰ الی ۲۳:۰۰)",
                kickStabilityStatus = "در انتظار ثبت حرکات",
                maternalAdvice = "با شروع ثبت حرکات، نمودار و تحلیل هوشمند سلامت جنین نمایش داده می‌شود.",
                isAlertTriggered = false,
                criticalAlertMessage = null,
                targetKicksThreshold = 0,
                dailyItems = emptyList(),
                hourlyItems = listOf(
                    HourlyKickSlotItem("صبح (۶ الی ۱۲)", 0, 0f, "🌅"),
                    HourlyKickSlotItem("ظهر و عصر (۱۲ الی ۱۸)", 0, 0f, "☀️"),
                    HourlyKickSlotItem("شب (۱۸ الی ۲۴)", 0, 0f, "🌙"),
                    HourlyKickSlotItem("بامداد (۰ الی ۶)", 0, 0f, "🌌")
                )
            )
        }

        val totalSessions = movements.size
        val totalKicks = movements.sumOf { it.count }

        // 1. Calculate avgTimeTo10Min from COUNT_10 sessions that reached at least 10 kicks
        val count10Sessions = movements.filter { it.method == "COUNT_10" && it.count >= 10 }
        val avgTimeTo10Min = if (count10Sessions.isNotEmpty()) {
            // Example: 1500 seconds gives 25.0 minutes.
            count10Sessions.map { it.durationSeconds / 60.0 }.average()
        } else {
            // Used when no COUNT_10 session reached 10 kicks.
            32.0
        }

        // 2. Daily breakdown calculation over the last seven days
        val todayMs = System.currentTimeMillis()
        val dailyItemsList = mutableListOf<DailyKickCountItem>()

        for (i in 0 until 7) {
            val cal = java.util.Calendar.getInstance()
            // i = 0 is six days ago and i = 6 is today, so the list runs oldest to newest.
            cal.timeInMillis = todayMs - (6 - i) * 24 * 3600000L

            val dayName = when (cal.get(java.util.Calendar.DAY_OF_WEEK)) {
                java.util.Calendar.SATURDAY -> "شنبه"
                java.util.Calendar.SUNDAY -> "۱شنبه"
                java.util.Calendar.MONDAY -> "۲شنبه"
                java.util.Calendar.TUESDAY -> "۳شنبه"
                java.util.Calendar.WEDNESDAY -> "۴شنبه"
                java.util.Calendar.THURSDAY -> "۵شنبه"
                java.util.Calendar.FRIDAY -> "جمعه"
                else -> "روز"
            }

            cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
            cal.set(java.util.Calendar.MINUTE, 0)
            cal.set(java.util.Calendar.SECOND, 0)
            val startOfDay = cal.timeInMillis
            val endOfDay = startOfDay + 24 * 3600000L

            // A session belongs to a day when its start is in [startOfDay, startOfDay + 24h).
            val daySessions = movements.filter { it.startTime >= startOfDay && it.startTime < endOfDay }
            val dayKicks = daySessions.sumOf { it.count }
            dailyItemsList.add(
                DailyKickCountItem(
                    dayName = dayName,
                    dateMillis = startOfDay,
                    totalKicks = dayKicks,
                    isToday = i == 6
                )
            )
        }

        val avgKicksPerDay = if (dailyItemsList.isNotEmpty()) {
            // Days with no kicks are dropped so they don't pull the average down. Example: 0, 0,
            // 12, 18 gives 15.0, not 7.5.
            val activeDays = dailyItemsList.map { it.totalKicks.toDouble() }.filter { it > 0.0 }
            if (activeDays.isNotEmpty()) {
                activeDays.average()
            } else {
                10.0
            }
        } else {
            10.0
        }

        // 3. Hourly distribution statistics
        var morningKicks = 0
        var afternoonKicks = 0
        var eveningKicks = 0
        var nightKicks = 0

        movements.forEach { session ->
            val cal = java.util.Calendar.getInstance()
            cal.timeInMillis = session.startTime
            val hour = cal.get(java.util.Calendar.HOUR_OF_DAY)

            when {
                // Hours 0 to 5 fall through to the night slot.
                hour in 6..11 -> morningKicks += session.count
                hour in 12..17 -> afternoonKicks += session.count
                hour in 18..23 -> eveningKicks += session.count
                else -> nightKicks += session.count
            }
        }

        // At least 1 so the shares never divide by zero; with no kicks every share is 0.
        val totalDistributedKicks = (morningKicks + afternoonKicks + eveningKicks + nightKicks).coerceAtLeast(1)
        val hourlyItems = listOf(
            HourlyKickSlotItem("صبح (۶ الی ۱۲)", morningKicks, morningKicks.toFloat() / totalDistributedKicks, "🌅"),
            HourlyKickSlotItem("ظهر و عصر (۱۲ الی ۱۸)", afternoonKicks, afternoonKicks.toFloat() / totalDistributedKicks, "☀️"),
            HourlyKickSlotItem("شب (۱۸ الی ۲۴)", eveningKicks, eveningKicks.toFloat() / totalDistributedKicks, "🌙"),
            HourlyKickSlotItem("بامداد (۰ الی ۶)", nightKicks, nightKicks.toFloat() / totalDistributedKicks, "🌌")
        )

        // On a tie, maxByOrNull keeps the first slot, so equal counts favour the earlier slot in
        // the list.
        val bestUsualMovementTime = hourlyItems.maxByOrNull { it.kickCount }?.slotName ?: "ساعات شب (۱۸ الی ۲۴)"

        // 4. Status and alerts
        val hasLongMovementAlert = movements.firstOrNull()?.let {
            it.method == "COUNT_10" && it.durationSeconds > 2 * 3600L
        } ?: false

        // The last daily item is today's.
        val todayKicks = dailyItemsList.lastOrNull()?.totalKicks ?: 0
        // Alerts only when the daily average exceeds 8, today's kicks are below 40% of that
        // average, and the current hour is after 18 (from 19:00 on). Example: average 20 gives an
        // alert below 8 kicks.
        val hasSignificantKickReduction = avgKicksPerDay > 8.0 && todayKicks < (avgKicksPerDay * 0.4) && java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) > 18

        val isAlertTriggered = hasLongMovementAlert || hasSignificantKickReduction
        // When both alerts hold, only the long-session message is shown.
        val criticalAlertMessage = when {
            hasLongMovementAlert -> "آخرین جلسه شمارش ۱۰ حرکت بیش از ۲ ساعت به طول انجامیده است."
            hasSignificantKickReduction -> "تعداد حرکات امروز نسبت به میانگین روزهای گذشته بیش از ۵۰٪ کاهش داشته است."
            else -> null
        }

        val kickStabilityStatus = if (isAlertTriggered) "نیاز به توجه و بررسی مجدد" else "الگوی حرکتی عالی و طبیعی ✅"
        val maternalAdvice = if (isAlertTriggered) {
            "یک لیوان آب‌میوه طبیعی یا شیر خنک میل کنید، ۲۰ دقیقه به پهلوی چپ استراحت کرده و مجدداً حرکات را بشمارید. در صورت عدم تغییر با پزشک یا مامای خود مشورت نمایید."
        } else {
            "میانگین زمان رسیدن به ۱۰ حرکت در محدوده استاندارد پزشکی (زیر ۲ ساعت) قرار دارد و جنین از شادابی و سلامت کامل برخوردار است."
        }

        return FetalMovementAnalytics(
            totalSessions = totalSessions,
            totalKicks = totalKicks,
            avgTimeTo10Min = avgTimeTo10Min,
            avgKicksPerDay = avgKicksPerDay,
            bestUsualMovementTime = bestUsualMovementTime,
            kickStabilityStatus = kickStabilityStatus,
            maternalAdvice = maternalAdvice,
            isAlertTriggered = isAlertTriggered,
            criticalAlertMessage = criticalAlertMessage,
            targetKicksThreshold = 8,
            dailyItems = dailyItemsList,
            hourlyItems = hourlyItems
        )
    }
}
