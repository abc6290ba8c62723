/*
 * Draws one filter chip for a tab. The item at the index is a triple whose first two parts are the
 * tab key and label. The chip counts as selected when the shared selectedTab state holds that key,
 * and clicking it runs an action built from the key and the state.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.example.ui.theme.RoseContainer
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark

class TabChipContent(
    private val items: List<Any?>,
    private val selectedTab: MutableState<String>
) {

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This is an unchecked cast, so an item that is not a Triple throws here; the third part
        // is never used.
        val item = items[index] as Triple<String, String, String>
        val (tabKey, tabLabel, _) = item
        val isSelected = selectedTab.value == tabKey
        // The action is keyed only on tabKey, so it is reused across recompositions while the key
        // stays the same.
        val action = remember(tabKey) { TabSelectAction(tabKey, selectedTab) }

        FilterChip(
            selected = isSelected,
            onClick = action,
            label = TabLabelContent(tabLabel, isSelected),
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = RoseContainer,
                selectedLabelColor = RosePrimaryDark
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = isSelected,
                borderColor = if (isSelected) RosePrimary else Color.LightGray.copy(alpha = 0.5f)
            )
        )
    }
}
