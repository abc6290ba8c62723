package com.example.ui.viewmodel

data class MoodRecommendation(
    val title: String,
    val advice: String
)

/**
 * Picks the advice for the mood of the latest journal entry. The mood is the emoji the journal
 * stores, one of QuickMoodInputDialog's six (happy, calm, sleepy, anxious, sad, unwell); any other
 * value or none gets the general advice.
 */
object RecommendationEngine {
    private val byMood = mapOf(
        "😊" to MoodRecommendation("حال خوب امروز", "انرژی امروز را با یک پیاده‌روی سبک و ثبت یک خاطره برای کوچولو همراه کنید."),
        "😌" to MoodRecommendation("آرامش", "این آرامش را با چند دقیقه تنفس عمیق و نوشیدن آب کافی نگه دارید."),
        "😴" to MoodRecommendation("خستگی و خواب‌آلودگی", "یک چرت کوتاه به پهلوی چپ بزنید و عصر از کافئین دوری کنید."),
        "😢" to MoodRecommendation("دل‌گرفتگی", "با یک دوست یا همسرتان حرف بزنید؛ اگر این حال بیش از دو هفته ماند با پزشک مشورت کنید."),
        "😟" to MoodRecommendation("نگرانی و اضطراب", "نگرانی‌هایتان را بنویسید و در ویزیت بعدی از پزشک بپرسید؛ تمرین تنفس ۴-۷-۸ کمک می‌کند."),
        "😣" to MoodRecommendation("تهوع و ناخوشی", "وعده‌های کوچک و پرتکرار بخورید و اگر استفراغ شدید شد به پزشک خبر دهید.")
    )

    private val general = MoodRecommendation("توصیه امروز", "حال امروزتان را ثبت کنید تا توصیه‌ای متناسب با آن ببینید.")

    fun getRecommendationsForMood(mood: String?): MoodRecommendation =
        byMood[mood] ?: general
}
