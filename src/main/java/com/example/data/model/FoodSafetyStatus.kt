/*
 * Defines three safety levels for food entries, each with a Persian title, colour value, badge
 * emoji and Persian explanation. The entries use named arguments, so reordering the constructor
 * parameters leaves each value on its property.
 */
package com.example.data.model

enum class FoodSafetyStatus(
    val titleFa: String,
    val colorHex: Long,
    val badgeEmoji: String,
    val descriptionFa: String
) {
    SAFE(
        titleFa = "کاملاً مجاز و مفید",
        colorHex = 0xFF2E7D32,
        badgeEmoji = "🟢",
        descriptionFa = "این ماده غذایی سرشار از ریزمغذی‌ها و برای سلامت مادر و رشد جنین یا نوزاد عالی است."
    ),
    CAUTION(
        titleFa = "با احتیاط و محدود",
        colorHex = 0xFFF57F17,
        badgeEmoji = "🟡",
        descriptionFa = "مصرف در مقادیر کم مجاز است، اما مصرف مداوم یا مقادیر زیاد آن توصیه نمی‌شود."
    ),
    FORBIDDEN(
        titleFa = "ممنوع و پرخطر",
        colorHex = 0xFFC62828,
        badgeEmoji = "🔴",
        descriptionFa = "خطر سقط، زایمان زودرس، ناهنجاری جنینی یا مسمومیت دارد و باید کاملاً پرهیز شود."
    )
}
