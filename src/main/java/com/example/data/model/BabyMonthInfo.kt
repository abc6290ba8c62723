/*
 * Describes one month of infant development, with boy and girl weights kept separately and every
 * average size stored as a preformatted string, alongside a milestone list and text guidance on
 * care topics.
 */
package com.example.data.model

data class BabyMonthInfo(
    val monthNumber: Int,
    val title: String,
    val emoji: String,
    val avgWeightBoy: String,
    val avgWeightGirl: String,
    val avgHeight: String,
    val avgHeadCircumference: String,
    val milestones: List<String>,
    val motorSkills: String,
    val sleepAndBath: String,
    val feedingAndNutrition: String,
    val vitaminsAndSupplements: String,
    val vaccinesAndScreening: String,
    val safetyAndAccidents: String,
    val isFree: Boolean
)
