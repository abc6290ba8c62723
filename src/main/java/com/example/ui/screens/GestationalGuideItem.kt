/*
 * Renders one gestational kick guide entry from the list as a full-width card with rounded
 * corners, tinted with that entry's own color.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GestationalGuideItem(
    private val items: List<GestationalKickGuide>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within the list's bounds, or the lookup throws.
        val item = items[index]
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = item.color)
        ) {
            // The entry itself is passed through for the card body to lay out.
            GestationalGuideCardContent(item = item)
        }
    }
}
