/*
 * Renders one baby-name card. The name at the given index is coloured by gender, and tapping the
 * card stores it in the shared detail state. The heart button asks the view model to toggle the
 * name's favourite status by id. The heart's look comes only from favoriteIdsState, so it changes
 * once that id set gains or loses the id.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.example.data.model.BabyName
import com.example.ui.components.MamanaCard
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.SurfaceCard
import com.example.ui.viewmodel.MamanaViewModel

/** Content of one baby name card in the list of names. */
class NameItemContent(
    private val items: List<BabyName>,
    private val favoriteIdsState: State<Set<Int>>,
    private val selectedNameDetailState: MutableState<BabyName?>,
    private val viewModel: MamanaViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val name = items[index]

        val isFavorite = favoriteIdsState.value.contains(name.id)
        // Only the exact string "GIRL" counts, so "girl" or any other value falls back to the
        // primary colour.
        val isGirl = name.gender == "GIRL"
        // The remember is keyed on name so a recycled slot opens the name it now shows, not an
        // earlier one.
        val onClick = remember(name) {
            { selectedNameDetailState.value = name }
        }
        MamanaCard(
            backgroundColor = SurfaceCard,
            onClick = onClick
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) fills the free width, which pushes the IconButton to the end of the
                // row.
                Text(
                    text = name.name,
                    modifier = Modifier.weight(1f),
                    color = if (isGirl) RosePrimary else MaterialTheme.colorScheme.primary
                )
                IconButton(onClick = { viewModel.toggleFavoriteName(name.id) }) {
                    Icon(
                        imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
