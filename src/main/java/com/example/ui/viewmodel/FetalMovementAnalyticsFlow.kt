package com.example.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FetalMovementAnalyticsFlow (private val transform: Flow<*>, private val viewModel: MamanaViewModel) : Flow<FetalMovementAnalytics> {
    class Collector <T> (private val downstream: FlowCollector<FetalMovementAnalytics>, private val viewModel: MamanaViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream emits the list of recorded fetal movements
            @Suppress("UNCHECKED_CAST")
            val toBeEmitted = viewModel.calculateFetalMovementAnalytics(value as List<Nothing>)
            return downstream.emit(toBeEmitted)
        }
    }
    override suspend fun collect(collector: FlowCollector<FetalMovementAnalytics>) {
        // Every upstream emission yields exactly one analytics value; none are filtered or merged.
        transform.collect(Collector<Any?>(collector, viewModel))
    }
}
