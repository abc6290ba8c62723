/*
 * Wraps a flow of nullable water-intake entries so that every value reaches the collector
 * non-null, with a default entry for the given date replacing null.
 */
package com.example.ui.viewmodel

import com.example.data.local.entity.WaterIntakeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WaterIntakeOrDefaultFlow (private val upstream: Flow<WaterIntakeEntity?>, private val dateStr: String) : Flow<WaterIntakeEntity> {
    class Collector (private val downstream: FlowCollector<WaterIntakeEntity>, private val dateStr: String) : FlowCollector<WaterIntakeEntity?> {
        override suspend fun emit(value: WaterIntakeEntity?) {
            // Null becomes a default entry for the requested date, so downstream never receives
            // null.
            return downstream.emit(value ?: WaterIntakeEntity(dateStr, 0, 8))
        }
    }
    override suspend fun collect(collector: FlowCollector<WaterIntakeEntity>) {
        // Each collect starts a fresh upstream collection and wraps the caller's collector.
        upstream.collect(Collector(collector, dateStr))
    }
}
