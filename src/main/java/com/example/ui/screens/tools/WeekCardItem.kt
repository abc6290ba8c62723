/*
 * Draws a full-width rounded card for the PregnancyWeek at a lazy-list index, using the given
 * background color. Tapping the card passes that week to onSelectWeek. SearchResultsWeekDetails
 * fills the card with the given font size and text color.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.data.local.entity.PregnancyWeek

class WeekCardItem(
  private val items: List<PregnancyWeek>,
  private val cardBgColor: Color,
  private val onSelectWeek: (PregnancyWeek) -> Unit,
  private val fontSizeSp: Int,
  private val textColor: Color
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val week = items[index]
    // The click lambda is remembered, keyed on the callback and the week. It is rebuilt only when
    // one of them changes.
    Card(onClick = remember(onSelectWeek, week) { { onSelectWeek(week) } }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = cardBgColor)) {
      SearchResultsWeekDetails(week, fontSizeSp, textColor).invoke(this)
    }
  }
}
