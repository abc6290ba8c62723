/*
 * Shows the user's mood journal: it reads the view model's mood entries as lifecycle-aware state
 * and shows either an empty-state prompt or a scrolling list of entries. A local flag controls the
 * quick mood input dialog. The floating action button and the empty-state action both set that
 * flag. Saving in the dialog hands the four values to addMoodEntry and closes the dialog, and the
 * list refreshes when allMoods emits again.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.components.EmptyStateView
import com.example.ui.components.formatPersianDigits
import com.example.ui.screens.QuickMoodInputDialog
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoodJournalScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // Because no initial value is passed, allMoods must be a StateFlow. Collection pauses while
    // the lifecycle is below STARTED, and every new emission recomposes the screen.
    val moods by viewModel.allMoods.collectAsStateWithLifecycle()
    // This flag is the single switch for the dialog below. It lives in remember, so it is lost
    // when this composable leaves composition or the activity is recreated.
    var showMoodInputDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "دفترچه خلق و خوی صمیمی",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "ثبت دست‌نوشته‌ها و تحلیل احساسات روزانه",
                            style = MaterialTheme.typography.labelSmall,
                            color = textSecondary
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowForward, contentDescription = "بازگشت", tint = textPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showMoodInputDialog = true },
                shape = RoundedCornerShape(16.dp),
                containerColor = rosePrimary,
                contentColor = Color.White
            ) {
                Icon(Icons.Default.Add, contentDescription = "ثبت حال جدید")
            }
        }
    ) { padding ->
        if (moods.isEmpty()) {
            // The action here sets the same flag as the floating action button, so both paths open
            // the same dialog.
            EmptyStateView(
                emoji = "📝",
                title = "هنوز حالی ثبت نکرده‌اید",
                desc = "ثبت روزانه احساسات و علائم به شما کمک می‌کند الگوی تغییرات بدنتان را در بارداری بهتر بشناسید.",
                actionLabel = "اولین ثبت حال",
                onActionClick = { showMoodInputDialog = true },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
        } else {
            // The 80 dp of bottom content padding lets the last entry scroll above the floating
            // action button instead of staying hidden under it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 12.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The header is a separate first item, so it scrolls with the entries. With three
                // entries, formatPersianDigits renders the count 3 in Persian digits.
                item {
                    Text(
                        text = "تاریخچه حالات و خاطرات شما (${formatPersianDigits(moods.size)} ثبت)",
                        style = MaterialTheme.typography.labelMedium,
                        color = textSecondary
                    )
                }

                // Keying by id ties each row's state to its entry across inserts and reorders. Ids
                // must be unique within the list, or LazyColumn throws.
                items(moods, key = { it.id }) { mood ->
                    MoodEntryItem(entry = mood, viewModel = viewModel)
                }
            }
        }
    }

    // The dialog is composed outside the Scaffold and only while the flag is true. Dismiss and
    // save both clear the flag. Save calls addMoodEntry first, so the entry is submitted before
    // the dialog closes.
    if (showMoodInputDialog) {
        QuickMoodInputDialog(
            onDismiss = { showMoodInputDialog = false },
            onSave = { emoji, title, desc, symptoms ->
                viewModel.addMoodEntry(emoji, title, desc, symptoms)
                showMoodInputDialog = false
            }
        )
    }
}
