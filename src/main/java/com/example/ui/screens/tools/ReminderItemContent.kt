/*
 * Renders one reminder card. It casts the item at the given index to ReminderEntity and builds
 * edit, toggle-completion and delete callbacks from the view model and that item.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.data.local.entity.ReminderEntity
import com.example.ui.viewmodel.MamanaViewModel

class ReminderItemContent(
    private val items: List<Any?>,
    private val viewModel: MamanaViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as ReminderEntity
        // Each of the three callbacks is remembered against view model and item, so recompositions
        // reuse them until either changes.
        val editAction = remember(viewModel, item) { ReminderEditAction(viewModel, item) }
        val toggleAction = remember(viewModel, item) { ReminderToggleAction(viewModel, item) }
        val deleteAction = remember(viewModel, item) { ReminderDeleteAction(viewModel, item) }

        ReminderCardItem(
            reminder = item,
            onEdit = editAction,
            onToggleCompletion = toggleAction,
            onDelete = deleteAction
        )
    }
}
