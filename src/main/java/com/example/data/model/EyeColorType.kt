/*
 * Defines parent eye colours with a Persian label, emoji and colour value; the calculator treats
 * HAZEL as GREEN and GRAY as BLUE.
 */
package com.example.data.model

enum class EyeColorType(val persianName: String, val emoji: String, val hexCode: Long) {
    BROWN("قهوه‌ای", "🤎", 0xFF6D4C41),
    GREEN("سبز / عسلی", "💚", 0xFF4CAF50),
    BLUE("آبی / طوسی", "💙", 0xFF2196F3),
    HAZEL("عسلی", "🧡", 0xFFA1772E),
    GRAY("طوسی", "🩶", 0xFF90A4AE)
}
