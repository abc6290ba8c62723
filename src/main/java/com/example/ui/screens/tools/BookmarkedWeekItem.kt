/*
 * Renders one bookmarked pregnancy week as a full-width clickable card in a lazy list, with the
 * week picked by index from the shared items list. Tapping the card runs onSelectWeek through
 * WeekSelectClick. The card body comes from BookmarkWeekContent, which also gets the
 * remove-bookmark callback and the text colour.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.data.local.entity.PregnancyWeek

class BookmarkedWeekItem(
    private val items: List<Any?>,
    private val cardBgColor: androidx.compose.ui.graphics.Color,
    private val onSelectWeek: (Int) -> Unit,
    private val onRemoveWeekBookmark: (Int) -> Unit,
    private val textColor: androidx.compose.ui.graphics.Color
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast requires every entry in items to be a PregnancyWeek; any other type throws
        // ClassCastException here.
        val week = items[index] as PregnancyWeek
        val shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
        val colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = cardBgColor)
        val modifier = Modifier.fillMaxWidth()
        // Keying remember on the callback and the week keeps the same click object across
        // recompositions, so Card only gets a new one when either changes.
        val onClick = remember(onSelectWeek, week) { WeekSelectClick(onSelectWeek, week) }
        androidx.compose.material3.Card(
            onClick = onClick,
            shape = shape,
            colors = colors,
            modifier = modifier,
            content = BookmarkWeekContent(onRemoveWeekBookmark, week, textColor)
        )
    }
}
