/*
 * Renders one tile in a lazy list of baby months: a card with a small label, the month number and,
 * when the month is bookmarked, a bookmark icon. The instance holds the list, the current
 * selection, the colors and a selection callback. invoke draws the entry at the given index and
 * highlights it when its month number matches the selected month. Tapping the card passes that
 * month number back through the callback.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.local.entity.BabyMonth

class BabyMonthItemContent(
    private val months: List<BabyMonth>,
    private val selectedMonth: BabyMonth,
    private val primaryAccent: Color,
    private val isNightMode: Boolean,
    private val onSelectMonth: (Int) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val month = months[index]
        // Selection compares month numbers rather than instances, so a separate object with the
        // same month still shows as selected.
        val isSelected = month.month == selectedMonth.month
        // A selected card gets the accent fill and no border. An unselected card uses a fixed dark
        // gray in night mode or the theme surface otherwise, plus a half-transparent outline.
        Card(
            onClick = { onSelectMonth(month.month) },
            modifier = Modifier.width(68.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected) primaryAccent else if (isNightMode) Color(0xFF33383C) else MaterialTheme.colorScheme.surface
            ),
            border = if (!isSelected) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)) else null
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // On a selected card both texts switch to white so they stay readable on the
                // accent fill.
                Text("ماه", color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp)
                Text(month.month.toString(), color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (month.isBookmarked) {
                    Icon(Icons.Default.Bookmark, "نشان شده", modifier = Modifier.size(12.dp), tint = if (isSelected) Color.Yellow else MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}
