/*
 * Describes one food entry: id, Persian name, category, safety status, and Persian reason, advice
 * and trimester notes.
 */
package com.example.data.model

data class FoodSafetyItem(
    val id: Int,
    val nameFa: String,
    val category: FoodCategory,
    val status: FoodSafetyStatus,
    val reasonFa: String,
    val recommendationsFa: String,
    val trimesterNotesFa: String = "در تمام ماه‌ها رعایت شود.",
    val nutrientsFa: String = ""
)
