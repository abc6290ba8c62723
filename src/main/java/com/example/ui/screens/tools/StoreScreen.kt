/*
 * Shows the essentials list as a searchable, filterable screen. It takes the saved ids from the
 * view model and keeps four pieces of local state: the category, the saved-only toggle, the search
 * text and the item opened in the dialog. On each recomposition it filters
 * EssentialsDataProvider.items with them. CategoryItemsContent and EssentialItemsContent get the
 * same state holders, so a tap inside them changes the next filtering or opens the details dialog.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.MamanaViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // Collected with the lifecycle, so any change to the view model's saved set recomposes the
    // screen, filters the list again and updates the chip's count.
    val savedIds = viewModel.savedStoreItems.collectAsStateWithLifecycle()
    // Read once while the screen stays composed. The list must not be empty, because first() is
    // taken as the starting category and as the all-items choice.
    val categories = remember { EssentialsDataProvider.getCategories() }
    // Kept as a MutableState object rather than a delegate, so it can be handed to
    // CategoryItemsContent, which reads and sets it.
    val selectedCategory = remember { mutableStateOf(categories.first()) }
    val showOnlyChecked = remember { mutableStateOf(false) }
    val selectedDetailItem = remember { mutableStateOf<EssentialItem?>(null) }
    var query by remember { mutableStateOf("") }

    // The first category ("همه") is carried by no item and stands for all of them.
    val visibleItems = EssentialsDataProvider.items.filter { item ->
        val inFilter = if (showOnlyChecked.value) {
            item.id in savedIds.value
        } else {
            selectedCategory.value == categories.first() || item.category == selectedCategory.value
        }
        // Trimmed before matching, so a query of only spaces counts as empty and hides nothing.
        val term = query.trim()
        // Matching ignores case and looks in the title or the description. For example, a trimmed
        // term "tea" matches a title "Green Tea".
        inFilter && (term.isEmpty() || item.title.contains(term, true) || item.description.contains(term, true))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = StoreScreenSingletons.headerContent,
                navigationIcon = { IconButton(onClick = onBack, content = StoreScreenSingletons.backIcon) }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = StoreScreenSingletons.searchPlaceholder,
                    leadingIcon = StoreScreenSingletons.searchIcon,
                    trailingIcon = {
                        if (query.isNotEmpty()) {
                            // Resetting the query shows the unsearched list again; this button
                            // only exists while the query is non-empty.
                            IconButton(onClick = { query = "" }, content = StoreScreenSingletons.clearIcon)
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp)
                )
            }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item {
                        // The count in the label is the whole saved set, not how many saved items
                        // pass the search.
                        FilterChip(
                            selected = showOnlyChecked.value,
                            onClick = { showOnlyChecked.value = !showOnlyChecked.value },
                            label = { Text("نشان‌شده‌ها (${formatPersianDigits(savedIds.value.size)})", fontSize = 12.sp) }
                        )
                    }
                    // One chip per category, built by CategoryItemsContent from the index and the
                    // shared state holders.
                    items(categories.size) { index ->
                        CategoryItemsContent(categories, selectedCategory, showOnlyChecked)(this, index)
                    }
                }
            }
            // The message depends on the toggle: an empty saved-only view gets its own text, and
            // any other empty result gets the general no-result text.
            if (visibleItems.isEmpty()) {
                item {
                    Text(
                        if (showOnlyChecked.value) "هنوز وسیله‌ای نشان نکرده‌اید." else "موردی یافت نشد.",
                        color = TextSecondary,
                        fontSize = 13.sp
                    )
                }
            }
            // Rows are placed by index in visibleItems from this composition, with no stable keys,
            // so a change in filtering can shift which item a position holds.
            items(visibleItems.size) { index ->
                EssentialItemsContent(visibleItems, savedIds, selectedDetailItem, viewModel)(this, index)
            }
        }
    }

    // Drawn after the Scaffold while an item is set; both dismissing and the confirm button clear
    // the state, which closes the dialog.
    selectedDetailItem.value?.let { item ->
        AlertDialog(
            onDismissRequest = { selectedDetailItem.value = null },
            title = {
                Text("${item.emoji} ${item.title}", color = RosePrimaryDark, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("${item.category} • ${item.priority}", fontSize = 12.sp, color = TextSecondary)
                    Text(item.description, color = TextPrimary, fontSize = 13.sp)
                    Text("نکته انتخاب", color = RosePrimaryDark, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                    Text(item.selectionTips, color = TextPrimary, fontSize = 13.sp)
                }
            },
            confirmButton = {
                TextButton(onClick = { selectedDetailItem.value = null }, content = StoreScreenSingletons.dismissButtonText)
            }
        )
    }
}
