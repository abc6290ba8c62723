/*
 * Renders the body of a card for one BabyMonth: a header row pairing a bold month-number label
 * with the title, then a smaller growth description below. The month, base font size and title
 * color are fixed when the object is built, and invoke draws them in a padded column.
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

import com.example.data.local.entity.BabyMonth

class MonthCardContent(
  private val month: BabyMonth,
  private val fontSizeSp: Int,
  private val textColor: Color
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Text(text = "ماه ${month.month}:", color = MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(6.dp))
        // The title stays on one line and ends in an ellipsis when too long, so the header row
        // never wraps.
        Text(text = month.title, color = textColor, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
      }
      Spacer(Modifier.height(4.dp))
      // The description is two sp smaller than the base size: a base of 16 gives 14 sp. It is cut
      // with an ellipsis after two lines.
      Text(text = month.growthDescription, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = (fontSizeSp - 2).sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
  }
}
