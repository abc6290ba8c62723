/*
 * Builds one fetal movement's history row, which is its card plus a delete action bound to that
 * movement.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.data.local.entity.FetalMovementEntity

internal class HistoryLogsItemContent(
    private val items: List<FetalMovementEntity>,
    private val onDeleteMovement: (FetalMovementEntity) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val movement = items[index]
        // Keyed on both the movement and the callback, so the same action instance survives
        // recompositions and is rebuilt only when either one changes.
        val onDeleteClick = remember(movement, onDeleteMovement) {
            DeleteMovementAction(onDeleteMovement, movement)
        }
        MovementHistoryCard(
            movement = movement,
            onDeleteClick = onDeleteClick
        )
    }
}
