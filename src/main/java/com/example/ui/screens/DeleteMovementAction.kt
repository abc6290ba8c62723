/*
 * Binds one movement to a delete callback, so invoking it with no arguments deletes that movement.
 */
package com.example.ui.screens

import com.example.data.local.entity.FetalMovementEntity

internal class DeleteMovementAction(
    private val onDeleteMovement: (FetalMovementEntity) -> Unit,
    private val movement: FetalMovementEntity
) : () -> Unit {
    override fun invoke() = onDeleteMovement(movement)
}
