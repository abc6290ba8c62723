/*
 * Renders one chip in the row of letter filters. The letter at the given index sits on a rounded
 * Surface, shown in RosePrimary with white text when it equals the shared selected-letter state.
 * Tapping the chip writes that letter into the state. All chips built from one instance share that
 * MutableState, so selecting one chip recomposes the others and clears their highlight.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.ui.theme.RosePrimary

/** Content of one entry in the row of letter filters. */
class LetterItemContent(
    private val items: List<String>,
    private val selectedLetterState: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within the bounds of items, or this lookup throws.
        val letter = items[index]

        // While the state holds null, no chip is highlighted.
        val isSelected = selectedLetterState.value == letter
        val shape = RoundedCornerShape(8.dp)
        val color = if (isSelected) {
            RosePrimary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
        // Clipping to the same 8dp shape before clickable keeps the ripple inside the rounded
        // corners.
        val modifier = Modifier.clip(RoundedCornerShape(8.dp))
        // The remember is keyed on letter so a reused slot rebuilds the lambda and does not keep
        // writing an old letter.
        val onClick = remember(letter) {
            { selectedLetterState.value = letter }
        }
        Surface(
            modifier = modifier.clickable(onClick = onClick),
            shape = shape,
            color = color
        ) {
            Text(
                text = letter,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
