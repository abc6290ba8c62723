/*
 * Draws one memory photo card for a lazy-list index. Opening and delete requests write the item
 * into the two shared mutable states. The favourite toggle goes to the view model by the photo's
 * id. Each callback is remembered per item, so it stays the same instance across recompositions.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.data.local.entity.MemoryPhotoEntity
import com.example.ui.viewmodel.MamanaViewModel

internal class MemoryPhotoItemContent(
    private val items: List<MemoryPhotoEntity>,
    private val viewModel: MamanaViewModel,
    private val selectedMemoryForView: MutableState<MemoryPhotoEntity?>,
    private val memoryToDelete: MutableState<MemoryPhotoEntity?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val m = items[index]
        MemoryPhotoCard(
            m,
            remember(m) { { selectedMemoryForView.value = m } },
            remember(viewModel, m) { { viewModel.toggleMemoryFavorite(m.id) } },
            remember(m) { { memoryToDelete.value = m } },
        )
    }
}
