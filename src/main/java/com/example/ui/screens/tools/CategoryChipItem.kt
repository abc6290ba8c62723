/*
 * Renders one sound-category filter chip whose selection and click share two caller-owned states,
 * the chosen category and the favourites-only flag. Tapping a chip sets that category and clears
 * the favourites flag, so a chip shows as selected only while favourites filtering is off.
 */
package com.example.ui.screens.tools

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.audio.SoundCategory
import com.example.audio.SoundType
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.MintContainer

// Filter chip for one sound category, labelled with the number of sounds in it
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CategoryChip(
    item: SoundCategory,
    allSounds: List<SoundType>,
    selectedCategoryState: MutableState<SoundCategory>,
    showOnlyFavoritesState: MutableState<Boolean>
) {
    // Delegates reads and writes to the caller's states, so a change recomposes every chip reading
    // them.
    var selectedCategory by selectedCategoryState
    var showOnlyFavorites by showOnlyFavoritesState
    // Favourites mode overrides category selection: while the flag is on, this chip never looks
    // selected.
    val isSelected = selectedCategory == item && !showOnlyFavorites
    // ALL counts every sound; another category counts only its matching sounds, so 3 of 10 sounds
    // gives a label ending in (3), shown in Persian digits.
    val count = if (item == SoundCategory.ALL) allSounds.size else allSounds.count { it.category == item }
    // Keyed on item, the handler is rebuilt only when this chip's category changes.
    val onClick = remember(item) {
        {
            selectedCategory = item
            showOnlyFavorites = false
        }
    }
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = {
            Text(
                text = "${item.emoji} ${item.title} (${formatPersianDigits(count)})",
                fontSize = 12.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = MintContainer,
            selectedLabelColor = Color(0xFF1E5247)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = isSelected,
            borderColor = if (isSelected) Color(0xFF2E7D6F) else Color.LightGray.copy(alpha = 0.5f)
        )
    )
}
