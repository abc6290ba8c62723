/*
 * Draws the inside of a pregnancy-week card as a top-aligned, centred column: a small label, the
 * week number in bold, and a bookmark icon only when the week is bookmarked. The isSelected flag
 * switches the colour of each element. When it is set, text is white and the icon is yellow.
 * Otherwise they use theme colours.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.data.local.entity.PregnancyWeek

class PregnancyWeekCardContent(
    private val isSelected: Boolean,
    private val weekItem: PregnancyWeek
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.CenterHorizontally

        androidx.compose.foundation.layout.Column(
            modifier = modifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            // The label is fixed text at 10sp. When the week is not selected it uses
            // onSurfaceVariant, so it reads as secondary to the number below.
            androidx.compose.material3.Text(
                text = "هفته",
                color = if (isSelected) androidx.compose.ui.graphics.Color.White else androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = androidx.compose.ui.unit.TextUnit(10f, androidx.compose.ui.unit.TextUnitType.Sp)
            )
            // Shows the week as plain integer text at 18sp bold; for example, week 12 shows 12 and
            // gets no padding or suffix.
            androidx.compose.material3.Text(
                text = weekItem.week.toString(),
                color = if (isSelected) androidx.compose.ui.graphics.Color.White else androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                fontSize = androidx.compose.ui.unit.TextUnit(18f, androidx.compose.ui.unit.TextUnitType.Sp),
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )

            // The icon is drawn only for bookmarked weeks, so an unbookmarked card has one row
            // fewer in its column.
            if (weekItem.isBookmarked) {
                androidx.compose.material3.Icon(
                    imageVector = androidx.compose.material.icons.Icons.Default.Bookmark,
                    contentDescription = "نشان شده",
                    modifier = Modifier.size(12.dp),
                    tint = if (isSelected) androidx.compose.ui.graphics.Color.Yellow else androidx.compose.material3.MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
