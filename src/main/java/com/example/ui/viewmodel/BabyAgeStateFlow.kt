/*
 * Turns a stream of nullable user profiles into a stream of calculated baby-age states: collecting
 * it collects the upstream through the nested Collector, which asks the view model's
 * calculateBabyAge for each emitted profile.
 */
package com.example.ui.viewmodel

import com.example.data.local.entity.UserProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BabyAgeStateFlow (private val upstream: Flow<UserProfileEntity?>, private val viewModel: MamanaViewModel) : Flow<CalculatedBabyAgeState> {
    class Collector (private val downstream: FlowCollector<CalculatedBabyAgeState>, private val viewModel: MamanaViewModel) : FlowCollector<UserProfileEntity?> {
        override suspend fun emit(value: UserProfileEntity?) {
            // A null profile falls back to the current time, so every upstream value, null
            // included, produces exactly one downstream state.
            return downstream.emit(viewModel.calculateBabyAge(value?.babyBirthTimestamp ?: System.currentTimeMillis()))
        }
    }
    override suspend fun collect(collector: FlowCollector<CalculatedBabyAgeState>) {
        upstream.collect(Collector(collector, viewModel))
    }
}
