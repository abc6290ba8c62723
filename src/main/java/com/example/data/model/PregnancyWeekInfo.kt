/*
 * Holds one immutable record of a pregnancy week's content; weight and length are plain strings,
 * so no arithmetic applies to them.
 */
package com.example.data.model

/**
 * Being a data class, equality, hashCode and copy cover all twelve constructor properties.
 */
data class PregnancyWeekInfo(
    val weekNumber: Int,
    val fruitComparison: String,
    val fruitEmoji: String,
    val babyWeight: String,
    val babyLength: String,
    val fetusDevelopment: String,
    val motherBodyChanges: String,
    val motherTips: String,
    val fatherTips: String,
    val nutritionTips: String,
    val testsAndScans: String,
    val isFree: Boolean
)
