/*
 * Carries one prediction from EyeColorCalculator: three percentages and a description.
 */
package com.example.data.model

data class EyeColorResult(
    val brownPercent: Int,
    val greenPercent: Int,
    val bluePercent: Int,
    val description: String
)
