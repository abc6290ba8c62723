/*
 * Renders one week's card in a lazy list. invoke looks up the week at the given index in items and
 * checks whether it is the selected week. That result decides the card's fill color and border. A
 * click passes the week number to onSelectWeek, and PregnancyWeekCardContent draws the card body.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.data.local.entity.PregnancyWeek

import kotlin.jvm.internal.Lambda

// Card content for each week in the lazy list
class PregnancyWeeksItemContent(
    private val items: List<PregnancyWeek>,
    private val selectedWeek: PregnancyWeek,
    private val primaryAccent: Color,
    private val isNightMode: Boolean,
    private val onSelectWeek: (Int) -> Unit,
) : Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items' bounds, or this lookup throws.
        val week = items[index]
        // Weeks are matched by week number, not by instance, so any PregnancyWeek with the same
        // number counts as selected.
        val isSelected = week.week == selectedWeek.week

        val bgColor = if (isSelected) {
            primaryAccent
        } else {
            // In night mode, unselected cards use a fixed dark gray instead of the theme surface
            // color.
            if (isNightMode) Color(0xFF33383C) else MaterialTheme.colorScheme.surface
        }

        // Only unselected cards get a half-transparent outline; the selected card is marked by its
        // accent fill. Every card has a fixed width of 64dp.
        Card(
            onClick = { onSelectWeek(week.week) },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgColor
            ),
            border = if (!isSelected) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)) else null,
            modifier = Modifier.width(64.dp)
        ) {
            with(PregnancyWeekCardContent(isSelected, week)) { invoke() }
        }
    }
}
