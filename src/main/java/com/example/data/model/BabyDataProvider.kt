/*
 * Reshapes the twelve generated encyclopedia baby months into BabyMonthInfo cards for the UI. It
 * adds an emoji and a head-circumference range from two local lists indexed by month. The list is
 * built once, when the object is first used, and getMonth clamps any month number into it.
 */
package com.example.data.model

import com.example.data.local.data.EncyclopediaDataProvider

/**
 * Months 1 to 12 in order, built from EncyclopediaDataProvider's entries, each titled with the
 * short month name of its entry (e.g. "ماه اول"). Month 1 is free; months 2 to 12 need VIP, as
 * BabyScreen's locked card says.
 */
object BabyDataProvider {

    /**
     * Must hold at least one entry per month (12), because months indexes it with number - 1; a
     * shorter list throws while the object initialises. headCircumferences follows the same rule.
     */
    private val emojis = listOf("👶", "🍼", "😊", "🤗", "🧸", "🥣", "🪀", "🐢", "👋", "🧩", "🚶", "🎂")

    private val headCircumferences = listOf(
        "۳۴ تا ۳۷", "۳۶.۵ تا ۳۹", "۳۸ تا ۴۰.۵", "۳۹.۵ تا ۴۱.۵", "۴۰.۵ تا ۴۲.۵", "۴۱.۵ تا ۴۳.۵",
        "۴۲ تا ۴۴", "۴۳ تا ۴۴.۵", "۴۳.۵ تا ۴۵", "۴۴ تا ۴۵.۵", "۴۴ تا ۴۶", "۴۴.۵ تا ۴۶"
    )

    val months: List<BabyMonthInfo> = (1..12).map { number ->
        val month = EncyclopediaDataProvider.generateBabyMonth(number)
        // A title without " (" is kept whole. Months 1 to 5 get the first vitamin text and months
        // 6 to 12 the second. Each vaccine becomes one bullet line.
        BabyMonthInfo(
            monthNumber = month.month,
            title = month.title.substringBefore(" ("),
            emoji = emojis[number - 1],
            avgWeightBoy = month.avgWeightBoy,
            avgWeightGirl = month.avgWeightGirl,
            avgHeight = month.avgHeight,
            avgHeadCircumference = "${headCircumferences[number - 1]} سانتی‌متر",
            milestones = month.milestones,
            motorSkills = month.growthDescription,
            sleepAndBath = month.sleep,
            feedingAndNutrition = month.nutrition + "\n\n" + month.breastfeeding,
            vitaminsAndSupplements = if (number < 6) "قطره ویتامین A+D یا D3 روزانه."
                else "قطره آهن و ویتامین A+D روزانه تا ۲ سالگی.",
            vaccinesAndScreening = month.vaccines.joinToString("\n") { "• ${it.name} (${it.age}): ${it.description}" },
            safetyAndAccidents = month.safety.joinToString("\n") { "• $it" },
            isFree = number == 1
        )
    }

    /**
     * Out-of-range input is clamped, not rejected: 0 or -3 returns month 1, and 15 returns month
     * 12.
     */
    fun getMonth(month: Int): BabyMonthInfo = months[month.coerceIn(1, 12) - 1]
}
