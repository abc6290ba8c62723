/*
 * Renders one bookmarked month as a full-width clickable card in a lazy list, with the month
 * picked by index from the shared items list. Tapping the card runs onSelectMonth through
 * SearchResultsMonthSelect. The card body comes from BookmarkMonthContent, which also gets the
 * remove-bookmark callback and the text colour.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.data.local.entity.BabyMonth

class BookmarkedMonthItem(
    private val items: List<Any?>,
    private val cardBgColor: androidx.compose.ui.graphics.Color,
    private val onSelectMonth: (Int) -> Unit,
    private val onRemoveMonthBookmark: (Int) -> Unit,
    private val textColor: androidx.compose.ui.graphics.Color
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast requires every entry in items to be a BabyMonth; any other type throws
        // ClassCastException here.
        val month = items[index] as BabyMonth
        val shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
        val colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = cardBgColor)
        val modifier = Modifier.fillMaxWidth()
        // Keying remember on the callback and the month keeps the same click object across
        // recompositions, so Card only gets a new one when either changes.
        val onClick = remember(onSelectMonth, month) { SearchResultsMonthSelect(onSelectMonth, month) }
        androidx.compose.material3.Card(
            onClick = onClick,
            shape = shape,
            colors = colors,
            modifier = modifier,
            content = BookmarkMonthContent(onRemoveMonthBookmark, month, textColor)
        )
    }
}
