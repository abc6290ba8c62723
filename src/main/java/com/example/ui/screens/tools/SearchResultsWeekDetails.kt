/*
 * Draws the body of a week search result. A bold header row shows a week label and the week's
 * title, and a shorter fetus description sits below it. The class holds only the week, the base
 * font size and the title color. invoke takes a ColumnScope and lays everything out in its own
 * padded Column.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.local.entity.PregnancyWeek

internal class SearchResultsWeekDetails(
    private val week: PregnancyWeek,
    private val fontSizeSp: Int,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(14.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is a fixed prefix followed by the week number and a colon. It uses the
                // theme's primary color, while the title beside it uses the caller's textColor.
                Text(
                    text = "هفته ${week.week}:",
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(6.dp))
                // The title is cut to one line with an ellipsis, so a long title cannot make the
                // header row taller.
                Text(
                    text = week.title,
                    fontWeight = FontWeight.Bold,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(Modifier.height(4.dp))

            // fontSizeSp sets the size of this description only, two sp smaller (16 gives 14sp).
            // The header texts keep the default size, and the description stops at two lines.
            Text(
                text = week.fetusDescription,
                fontSize = (fontSizeSp - 2).sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
