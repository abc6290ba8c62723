package com.example.ui.viewmodel

import com.example.data.local.entity.WaterIntakeEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

private class WaterIntakeForDateEmitter (private val viewModel: MamanaViewModel) {
        suspend operator fun invoke(collector: FlowCollector<WaterIntakeEntity?>, dateStr: String) {
            // emitAll suspends until this date's repository flow completes, so this collector
            // stays tied to one date.
            val sourceFlow = viewModel.repository.getWaterIntakeForDate(dateStr)
            // A day without a stored entry is shown as an empty default entry for that date
            collector.emitAll(sourceFlow.map { entity -> entity ?: WaterIntakeEntity(dateStr, 0, 8) })
        }
    }
