/*
 * Draws the filter chip for one category at a given lazy-list index. It looks up the item, decides
 * whether it is selected by comparing its id with the shared selected-category state, and hands
 * clicks to a CategoryChipClick built from the view model and the item. The chip's shape, colours
 * and border stay the same; only the selected flag switches between surface and rose styling.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.ui.theme.outlineBorder
import com.example.ui.theme.rosePrimary
import com.example.ui.viewmodel.MamanaViewModel

internal class CategoryChipContent(
    private val items: List<CategoryFilterItem>,
    private val viewModel: MamanaViewModel,
    private val selectedCategory: State<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // Reading the State's value here means this chip recomposes whenever the selection
        // changes.
        val isSelected = selectedCategory.value == item.id
        // The click handler is remembered with the view model and item as keys, so recompositions
        // reuse the same instance until one of them changes.
        FilterChip(
            selected = isSelected,
            onClick = remember(viewModel, item) { CategoryChipClick(viewModel, item) },
            label = { CategoryChipLabel(item, isSelected) },
            shape = RoundedCornerShape(12.dp),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surface,
                selectedContainerColor = rosePrimary,
                selectedLabelColor = Color.White,
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = isSelected,
                borderColor = outlineBorder,
                selectedBorderColor = rosePrimary,
            ),
        )
    }
}
