/*
 * Renders one category as a filter chip in a lazy list. It reads the category at the given index
 * and shows the chip as selected only when that category matches the shared selection and
 * checked-only mode is off. Clicking writes both shared states, so this chip becomes the selected
 * one.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

import com.example.ui.theme.nunitoFontFamily

class CategoryItemsContent(
    private val items: List<String>,
    private val selectedCategoryState: MutableState<String>,
    private val showOnlyCheckedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
            val cat = items[index]
            // Checked-only mode overrides the selection: if "X" is selected while showOnlyChecked
            // is true, every chip, including "X", draws unselected.
            val isCatSelected =
                selectedCategoryState.value == cat && !showOnlyCheckedState.value

            // Click handler is remembered per category
            // The handler captures cat, so it is rebuilt when cat changes.
            val onClick = remember(cat) {
                {
                    selectedCategoryState.value = cat
                    // Clearing the checked-only flag here is what lets isCatSelected turn true for
                    // this chip when it recomposes.
                    showOnlyCheckedState.value = false
                }
            }

            FilterChip(
                selected = isCatSelected,
                onClick = onClick,
                label = {
                    Text(cat, fontFamily = nunitoFontFamily, fontSize = 12.sp)
                }
            )
    }
}
