/*
 * Shows one of three checklists, picked by tab, in a scrolling list, and lets the user tick,
 * delete and add items through the view model. The view model's three lists are all collected, and
 * the key held in `selectedTab` chooses which one feeds the progress count and the rows.
 * `checklistTabs` supplies the keys that `selectedTab`, the list choice and the add dialog all
 * share. The add dialog writes a new item under the tab that is selected when its button is
 * pressed. `ChecklistRow` draws a single item and passes ticks and deletes back through its
 * callbacks.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.data.local.entity.ChecklistItemEntity
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.RoseContainer
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Each triple is a tab key, its label and its emoji; the keys must match the strings in the `when`
 * below, or a tab falls through to the vaccine list.
 */
private val checklistTabs = listOf(
    Triple("SISEMONI", "سیسمونی نوزاد", "🧸"),
    Triple("HOSPITAL_BAG", "ساک بیمارستان", "👜"),
    Triple("VACCINES", "واکسن‌ها", "💉")
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChecklistsScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // All three lists are collected on every composition, whichever tab is shown, so switching
    // tabs needs no new collection.
    val sismoniItems by viewModel.sismoniItems.collectAsStateWithLifecycle()
    val hospitalItems by viewModel.hospitalItems.collectAsStateWithLifecycle()
    val vaccineItems by viewModel.vaccineItems.collectAsStateWithLifecycle()

    // Kept as a `MutableState` object rather than a delegate, so it can be handed to
    // `TabChipContent` and `TabSelectAction` and written by them.
    val selectedTab = remember { mutableStateOf("SISEMONI") }
    var showAddDialog by remember { mutableStateOf(false) }

    // Any key other than the first two selects the vaccine list.
    val items = when (selectedTab.value) {
        "SISEMONI" -> sismoniItems
        "HOSPITAL_BAG" -> hospitalItems
        else -> vaccineItems
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ChecklistsScreenSingletons.headerTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ChecklistsScreenSingletons.backIcon) }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddDialog = true },
                containerColor = RoseContainer,
                contentColor = RosePrimaryDark,
                content = ChecklistsScreenSingletons.addItemButtonContent
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Tab chips are built by index over `checklistTabs`, so their order follows
                    // that list.
                    items(checklistTabs.size) { index ->
                        TabChipContent(checklistTabs, selectedTab)(this, index)
                    }
                }
            }
            // Counts come from the chosen list; for example, five items with two ticked pass 2 and
            // 5 to `formatPersianDigits`, and an empty list passes 0 and 0.
            item {
                Text(
                    "${formatPersianDigits(items.count { it.isChecked })} از ${formatPersianDigits(items.size)} مورد انجام شده",
                    fontSize = 12.sp,
                    color = TextSecondary
                )
            }
            // This message is added as an extra item, so the progress line above still shows even
            // when the list is empty.
            if (items.isEmpty()) {
                item { Text("هنوز موردی در این فهرست نیست.", color = TextSecondary, fontSize = 13.sp) }
            }
            // No item key is given, so rows are tracked by position in the list.
            items(items.size) { index ->
                ChecklistItemsContent(items, viewModel)(this, index)
            }
        }
    }

    if (showAddDialog) {
        // These fields are remembered inside the `if`, so closing the dialog drops them and the
        // next opening starts empty.
        var title by remember { mutableStateOf("") }
        var category by remember { mutableStateOf("") }
        // Confirm passes the trimmed title and category and the current tab key to the view model.
        // It is enabled only when the title is not blank, so a whitespace-only title cannot be
        // added. Category may stay blank.
        AlertDialog(
            onDismissRequest = { showAddDialog = false },
            title = ChecklistsScreenSingletons.addDialogTitle,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = title, onValueChange = { title = it }, placeholder = ChecklistsScreenSingletons.itemTitlePlaceholder, singleLine = true)
                    OutlinedTextField(value = category, onValueChange = { category = it }, placeholder = ChecklistsScreenSingletons.categoryPlaceholder, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.addCustomChecklistItem(title.trim(), category.trim(), selectedTab.value)
                        showAddDialog = false
                    },
                    enabled = title.isNotBlank(),
                    content = ChecklistsScreenSingletons.addButtonText
                )
            },
            dismissButton = { TextButton(onClick = { showAddDialog = false }, content = ChecklistsScreenSingletons.cancelButtonText) }
        )
    }
}

/**
 * Implements `() -> Unit`, so an instance can be passed wherever a click handler is expected;
 * invoking it writes its key into the shared tab state.
 */
class TabSelectAction(
    private val tabKey: String,
    private val selectedTab: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = tabKey
    }
}

/**
 * Returns a new lambda on every call; the label is bold only when `isSelected` is true.
 */
fun TabLabelContent(label: String, isSelected: Boolean): @Composable () -> Unit = {
    Text(label, fontSize = 12.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
}

/**
 * Holds no state of its own: the checkbox and text follow `item.isChecked`, so a tick shows only
 * after the caller updates the item it passes in.
 */
@Composable
fun ChecklistRow(
    item: ChecklistItemEntity,
    onToggle: (Boolean) -> Unit,
    onDelete: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceCard)
    ) {
        Row(modifier = Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // `onToggle` receives the checkbox's requested new value, not the item's current one.
            Checkbox(
                checked = item.isChecked,
                onCheckedChange = onToggle,
                colors = CheckboxDefaults.colors(checkedColor = RosePrimary)
            )
            Column(modifier = Modifier.weight(1f)) {
                // Ticked items are greyed and struck through.
                Text(
                    item.title,
                    color = if (item.isChecked) TextSecondary else TextPrimary,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    textDecoration = if (item.isChecked) TextDecoration.LineThrough else null
                )
                // A blank category draws nothing, so items added with no category show just the
                // title.
                if (item.category.isNotBlank()) {
                    Text(item.category, fontSize = 11.sp, color = TextSecondary, style = MaterialTheme.typography.labelSmall)
                }
            }
            IconButton(onClick = onDelete, content = ChecklistsScreenSingletons.deleteIcon)
        }
    }
}
