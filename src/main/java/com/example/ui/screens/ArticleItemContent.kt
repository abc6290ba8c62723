/*
 * Draws the article at a given list index as a clickable card and, on click, stores that article
 * in the selection state supplied by the caller.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.example.data.model.Article
import com.example.ui.components.MamanaCard
import com.example.ui.theme.surfaceCard

class ArticleItemContent(
    private val items: List<Article>,
    private val selectedArticleForDetail: MutableState<Article?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within the bounds of items, or this lookup throws.
        val article = items[index]

        MamanaCard(
            backgroundColor = surfaceCard,
            // Clicking a card opens the detail view for that article
            onClick = remember(article) { { selectedArticleForDetail.value = article } }
        ) {
            ArticleCardContent(article = article)
        }
    }
}
