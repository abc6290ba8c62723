/*
 * Checks EyeColorCalculator.calculate against fixed odds. For every pair of EyeColorType values,
 * the result must not change when the parents are swapped, and its three percentages must sum to
 * exactly 100. Hazel and gray are then checked against the fixed figures of the colours they are
 * grouped with.
 */
package com.example.data.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EyeColorCalculatorTest {
    @Test
    fun oddsDoNotDependOnWhichParentHasWhichColourAndAddUpToAHundred() {
        // Looping over every mother and father pair covers each combination in both orders, so
        // symmetry and the sum of 100 are proved for the whole enum.
        for (mother in EyeColorType.values()) for (father in EyeColorType.values()) {
            val result = EyeColorCalculator.calculate(mother, father)
            val swapped = EyeColorCalculator.calculate(father, mother)
            assertEquals(result, swapped)
            assertEquals(100, result.brownPercent + result.greenPercent + result.bluePercent)
        }
        val brownGreen = EyeColorCalculator.calculate(EyeColorType.BROWN, EyeColorType.GREEN)
        assertEquals(listOf(50, 38, 12), listOf(brownGreen.brownPercent, brownGreen.greenPercent, brownGreen.bluePercent))
    }

    @Test
    fun hazelCountsAsGreenAndGrayAsBlue() {
        // Hazel with brown must equal brown with green, so hazel takes green's place and the order
        // of the parents again makes no difference.
        assertEquals(
            EyeColorCalculator.calculate(EyeColorType.BROWN, EyeColorType.GREEN),
            EyeColorCalculator.calculate(EyeColorType.HAZEL, EyeColorType.BROWN)
        )
        // Two gray parents give 0 brown, 1 green and 99 blue, the same split expected for two blue
        // parents.
        val grayGray = EyeColorCalculator.calculate(EyeColorType.GRAY, EyeColorType.GRAY)
        assertEquals(listOf(0, 1, 99), listOf(grayGray.brownPercent, grayGray.greenPercent, grayGray.bluePercent))
    }
}
