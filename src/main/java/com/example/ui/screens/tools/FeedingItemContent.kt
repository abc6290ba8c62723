/*
 * Renders one feeding log row. It casts the item at the given index to FeedingLogEntity and shows
 * it with a delete callback built from the view model and that item.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.data.local.entity.FeedingLogEntity
import com.example.ui.viewmodel.MamanaViewModel

class FeedingItemContent(
    private val items: List<Any?>,
    private val viewModel: MamanaViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as FeedingLogEntity
        // The callback is remembered against both view model and item, so it is rebuilt only when
        // either changes.
        val action = remember(viewModel, item) { FeedingHistoryItemAction(viewModel, item) }
        FeedingHistoryItem(
            log = item,
            onDelete = action
        )
    }
}
