/*
 * Draws one lazy-list checklist row by index, sending the row's toggle and delete actions to the
 * view model by the item's id.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.data.local.entity.ChecklistItemEntity
import com.example.ui.viewmodel.MamanaViewModel

class ChecklistItemsContent(
  private val items: List<*>,
  private val viewModel: MamanaViewModel
) {
  // Renders the checklist row at the given list position
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // The cast throws if the element at index is not a ChecklistItemEntity.
    val item = items.get(index) as ChecklistItemEntity
    ChecklistRow(item = item, onToggle = { checked ->
        viewModel.toggleChecklistItem(item.id, checked)
      }, onDelete = {
        viewModel.deleteChecklistItem(item.id)
      })
  }
}
