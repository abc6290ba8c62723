/*
 * Plain data holder with no Room annotations, describing one week's fetus and mother changes,
 * advice, tests and danger signs.
 */
package com.example.data.local.entity

data class PregnancyWeek(
    val week: Int,
    val title: String,
    val fetusDescription: String,
    val motherChanges: String,
    val recommendations: String,
    val tests: List<String>,
    val supplements: List<String>,
    val nutrition: String,
    val exercise: String,
    val tips: String,
    val dangerSigns: List<String>,
    val fruitComparison: String = "",
    val fetusLength: String = "",
    val fetusWeight: String = "",
    val isBookmarked: Boolean = false
)
