/*
 * Draws one essential item as a card in a lazy list. The composable reads items[index] and checks
 * the item's id against the shared saved-id set. That one flag picks the card background, the
 * bookmark icon and its accessibility description. Tapping the card stores the item in the shared
 * detail state, and the bookmark button asks the view model to toggle the saved flag by id. The
 * card only reads savedIdsState, so the bookmark changes look only when that state itself changes
 * after the toggle.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.components.MamanaCard
import com.example.ui.theme.primaryCyan
import com.example.ui.theme.primaryYellow
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * One instance serves every index, so per-item values such as item and isSaved are derived inside
 * invoke rather than stored in fields.
 */
class EssentialItemsContent(
    private val items: List<EssentialItem>,
    private val savedIdsState: State<Set<Int>>,
    private val selectedDetailItemState: MutableState<EssentialItem?>,
    private val viewModel: MamanaViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
            val item = items[index]
            // Membership is checked by id, not by item equality, so two items that share an id
            // always show the same saved state.
            val isSaved = savedIdsState.value.contains(item.id)
            // A saved item gets a fixed background color in place of surfaceCard.
            val cardBg = if (isSaved) Color(0xFFF1F8E9) else surfaceCard

            // Click handler is remembered per item
            // The handler captures item, so it is rebuilt when item changes.
            val onClick = remember(item) { { selectedDetailItemState.value = item } }

            MamanaCard(
                containerColor = cardBg,
                onClick = onClick,
            ) {
                // The 8.dp spacing separates the three rows: the header, the description and the
                // badges.
                Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        Text(item.emoji, fontSize = 26.sp)
                        // weight(1f) gives the title only the width left after the emoji and the
                        // bookmark button, so a long title wraps inside that space instead of
                        // pushing the button out of the row.
                        Text(
                            text = item.title,
                            style = MaterialTheme.typography.titleSmall,
                            color = textPrimary,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
                        )
                        // Unlike the card's remembered handler, this lambda is rebuilt on each
                        // recomposition. It passes only item.id, so the toggle depends on the id
                        // alone.
                        IconButton(onClick = { viewModel.toggleSaveStoreItem(item.id) }) {
                            // The filled icon means saved and the outline icon means not saved.
                            // The content description switches on the same flag, so the spoken
                            // label always matches the icon.
                            Icon(
                                if (isSaved) Icons.Default.Bookmark else Icons.Default.BookmarkBorder,
                                contentDescription = if (isSaved) "حذف از نشان‌شده‌ها" else "نشان کردن",
                                tint = primaryCyan
                            )
                        }
                    }
                    // The description shows at most three lines; a five-line description, for
                    // example, stops partway through its third line with an ellipsis.
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = item.description,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp,
                                color = textPrimary
                            ),
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // The two badges sit side by side in one row that does not wrap: priority
                    // first, then category.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The first badge keeps 6.dp of end padding as spacing. The last one
                        // has none because nothing follows it.
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = primaryCyan.copy(alpha = 0.15f),
                            modifier = Modifier.padding(end = 6.dp)
                        ) {
                            // The inner padding sets the badge size around the text, while the
                            // Surface's rounded shape holds the tinted background behind it.
                            Text(
                                item.priority,
                                style = MaterialTheme.typography.labelSmall,
                                color = primaryCyan,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                        // The category badge pairs a faint primaryYellow tint with textSecondary
                        // text. The priority badge uses primaryCyan for both its tint and its
                        // text, so the two labels look different.
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = primaryYellow.copy(alpha = 0.15f)
                        ) {
                            Text(
                                item.category,
                                style = MaterialTheme.typography.labelSmall,
                                color = textSecondary,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }
            }
    }
}
