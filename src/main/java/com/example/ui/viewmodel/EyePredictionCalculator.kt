/*
 * Invokable wrapper that passes both eye colour types unchanged to EyeColorCalculator.calculate
 * and returns its result.
 */
package com.example.ui.viewmodel

import com.example.data.model.EyeColorCalculator
import com.example.data.model.EyeColorResult
import com.example.data.model.EyeColorType

internal class EyePredictionCalculator {
    suspend operator fun invoke(firstType: EyeColorType, secondType: EyeColorType): EyeColorResult {
        return EyeColorCalculator.calculate(firstType, secondType)
    }
}
