/*
 * Lists the sound library's categories, each pairing a string id with a display title and emoji
 * for sectioned UI.
 */
package com.example.audio

/**
 * دسته‌بندی‌های لایبرری صداها جهت نمایش سکسیون‌بندی شده زیبا در UI
 */
enum class SoundCategory(val id: String, val title: String, val emoji: String) {
    /**
     * ALL is an ordinary constant here with no filtering logic of its own.
     */
    ALL("all", "همه آواها", "✨"),
    MOTHER_RELAX("mother_relax", "آرامش و ریلکسیشن مادر", "🧘‍♀️"),
    COLIC_SOOTHER("colic", "ضد کولیک و خواب نوزاد", "🍼"),
    PERSIAN_LULLABY("persian", "لالایی‌های محلی و اصیل", "🪕"),
    MUSIC_AND_INSTRUMENTS("instruments", "هنگ‌درام، پیانو و زنگوله", "🎶"),
    NATURE_AND_RAIN("nature", "طبیعت، باران و امواج", "🌧️"),
    WHITE_AND_COLOR_NOISE("noise", "نویزهای رنگی و وسایل خانه", "💨")
}
