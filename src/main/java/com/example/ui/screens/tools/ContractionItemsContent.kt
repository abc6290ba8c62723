/*
 * Draws one lazy-list contraction card by index, sending its delete action to the view model with
 * the contraction's id.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.data.local.entity.ContractionEntity
import com.example.ui.viewmodel.MamanaViewModel

class ContractionItemsContent(
  private val items: List<*>,
  private val viewModel: MamanaViewModel
) {
  // Renders the contraction card at the given list position
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // The cast throws if the element there is not a ContractionEntity.
    val item = items.get(index) as ContractionEntity
    ContractionRowCard(item = item, onDelete = {
        viewModel.deleteContraction(item.id)
      })
  }
}
