/*
 * Maps each list of fetal movements from an upstream of unknown element type into analytics,
 * computed by the view model's calculateFetalMovementAnalytics and emitted downstream one for one.
 */
package com.example.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FetalMovementAnalyticsFlow (private val upstream: Flow<*>, private val viewModel: MamanaViewModel) : Flow<FetalMovementAnalytics> {
    class Collector <T> (private val downstream: FlowCollector<FetalMovementAnalytics>, private val viewModel: MamanaViewModel) : FlowCollector<T> {
        /**
         * Because generic element types are erased, the cast checks only that the value is a List.
         */
        override suspend fun emit(value: T) {
            // Upstream emits the list of recorded fetal movements
            @Suppress("UNCHECKED_CAST")
            return downstream.emit(viewModel.calculateFetalMovementAnalytics(value as List<Nothing>))
        }
    }
    override suspend fun collect(collector: FlowCollector<FetalMovementAnalytics>) {
        // Any? lets the Collector accept whatever the untyped upstream emits.
        upstream.collect(Collector<Any?>(collector, viewModel))
    }
}
