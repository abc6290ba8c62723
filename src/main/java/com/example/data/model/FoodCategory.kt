/*
 * Defines six food categories, ALL among them, each with a Persian title and an icon emoji.
 */
package com.example.data.model

enum class FoodCategory(val titleFa: String, val iconEmoji: String) {
    ALL("همه", "🍽️"),
    DRINKS_HERBS("دمنوش و نوشیدنی", "☕"),
    FRUITS_VEGGIES("میوه و سبزیجات", "🍎"),
    MEAT_DAIRY("گوشت، ماهی و لبنیات", "🥩"),
    SWEETS_SPICES("ادویه و چاشنی‌ها", "🌿"),
    MEDS_SUPPLEMENTS("مکمل و داروها", "💊")
}
