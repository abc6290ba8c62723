/*
 * Renders a child vaccination checklist whose rows come from the view model's vaccineItems flow
 * and whose check state is written back through toggleChecklistItem. VaccinationChecklistScreen
 * derives a done count and a progress fraction from the collected list and groups the entries by
 * category. It lays out a progress header, a hint card and per-category sections of VaccineItemRow
 * entries in one LazyColumn. Each row reports toggles and info taps upward, and the screen's only
 * local state is the title of the vaccine whose info dialog is open. No checkbox changes here
 * directly, so a row's look updates only after the view model emits a new list.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.data.local.entity.ChecklistItemEntity
import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.CalmGreenDark
import com.example.ui.theme.mintLight
import com.example.ui.theme.softMint
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.theme.textTertiary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * The opt-in is required for the experimental Material 3 TopAppBar API. Everything below is
 * recomputed from the latest vaccineItems emission on each recomposition, and onBack is wired only
 * to the app bar's navigation icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VaccinationChecklistScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state and the last received list is shown again when it returns.
    val vaccineItemsList by viewModel.vaccineItems.collectAsStateWithLifecycle()
    
    // The total spans every category, so the header reports progress across all stages together
    // rather than per stage.
    val totalItems = vaccineItemsList.size
    val checkedCount = vaccineItemsList.count { it.isChecked }
    // The guard keeps an empty list from dividing by zero, leaving the bar empty and the badge at
    // zero percent; for example, 3 checked out of 8 gives 0.375.
    val progressFraction = if (totalItems > 0) checkedCount.toFloat() / totalItems else 0f

    // Grouped by stage
    val grouped = remember(vaccineItemsList) { vaccineItemsList.groupBy { it.category } }

    // Title of the vaccine shown in the info dialog
    var selectedVaccineInfo by remember { mutableStateOf<String?>(null) }

    // The padding the Scaffold supplies is applied to the LazyColumn so the first card starts
    // below the top bar instead of behind it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "چک‌لیست واکسیناسیون کودک",
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips with the layout direction, so it points
                        // the right way in a right-to-left layout.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Progress Indicator Header
            item {
                // The header is the first list item, so it scrolls away with the checklist rather
                // than staying pinned.
                MamanaCard(cardColor = mintLight, pressElevation = 2.dp) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Circular icon badge
                            Surface(
                                modifier = Modifier.size(50.dp),
                                shape = CircleShape,
                                color = softMint.copy(alpha = 0.2f)
                            ) {
                                // The badge icon is decorative, so it carries no content
                                // description.
                                Icon(
                                    imageVector = Icons.Filled.VerifiedUser,
                                    contentDescription = null,
                                    tint = softMint,
                                    modifier = Modifier.padding(10.dp)
                                )
                            }

                            Column {
                                Text(
                                    text = "وضعیت واکسیناسیون کودک",
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp,
                                    color = CalmGreenDark
                                )
                                // Both counts go through formatPersianDigits before being placed
                                // in the sentence, matching the digit formatting of the percentage
                                // badge.
                                Text(
                                    text = "${formatPersianDigits(checkedCount)} از ${formatPersianDigits(totalItems)} نوبت تزریق شده",
                                    fontSize = 12.sp,
                                    color = textSecondary
                                )
                            }
                        }

                        // Percentage badge
                        Surface(
                            shape = RoundedCornerShape(12.dp),
                            color = softMint
                        ) {
                            // toInt truncates instead of rounding, so 2 of 3 checked gives 66.66
                            // and shows 66, and 3 of 8 shows 37.
                            Text(
                                text = "${formatPersianDigits((progressFraction * 100).toInt())}%",
                                fontWeight = FontWeight.Black,
                                fontSize = 13.sp,
                                color = Color.White,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp)
                            )
                        }
                    }

                    // The bar sits inside the same card as the summary row, under a fixed gap, and
                    // is driven by the same fraction as the badge.
                    Spacer(Modifier.height(12.dp))

                    // Visual Linear Progress Indicator
                    LinearProgressIndicator(
                        progress = { progressFraction },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        color = softMint,
                        trackColor = Color.White
                    )
                }
            }

            // Tooltip Notice Card
            item {
                // A static hint item whose text points the user to the info icon that each row
                // draws at its end.
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = Color(0xFFF2F5F6)
                ) {
                    Row(
                        modifier = Modifier.padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            tint = Color(0xFF4B828B),
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(Modifier.width(6.dp))
                        // The font size is overridden on a copy of labelSmall, so the theme's
                        // other label settings still apply.
                        Text(
                            text = "برای مطالعه هر ایمن‌سازی و عوارض جانبی روی آیکون (i) کلیک کنید.",
                            style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp),
                            color = textSecondary
                        )
                    }
                }
            }

            // Checklist items grouped
            grouped.forEach { (stageName, items) ->
                item {
                    // Each category header is its own unkeyed item emitted before that category's
                    // rows; groupBy keeps categories in the order they first appear in the list
                    // and keeps each category's items in list order, so reordering upstream
                    // reorders the sections.
                    Surface(
                        shape = RoundedCornerShape(10.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant
                    ) {
                        Text(
                            text = stageName,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = textPrimary,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                        )
                    }
                }

                // Keys must be unique across the whole LazyColumn, and Compose throws if two
                // entries share an id, even when they sit in different categories. Keying by id
                // lets each row keep its identity when the list is re-emitted; each lambda
                // captures its own vaccine, so toggles and info taps always act on that row's id
                // and title.
                items(items, key = { it.id }) { vaccine ->
                    VaccineItemRow(
                        item = vaccine,
                        onToggle = { checked ->
                            viewModel.toggleChecklistItem(vaccine.id, checked)
                        },
                        onInfoClick = {
                            selectedVaccineInfo = vaccine.title
                        }
                    )
                }
            }
        }
    }

    // Information dialog for the selected vaccine
    selectedVaccineInfo?.let { info ->
        AlertDialog(
            onDismissRequest = { selectedVaccineInfo = null },
            confirmButton = {
                Button(
                    onClick = { selectedVaccineInfo = null },
                    colors = ButtonDefaults.buttonColors(containerColor = softMint)
                ) {
                    // This button and a dismiss request both set the selection back to null, and
                    // the dialog disappears on the next recomposition because the let block no
                    // longer runs.
                    Text("فهمیدم")
                }
            },
            icon = {
                Icon(imageVector = Icons.Filled.MedicalServices, contentDescription = null)
            },
            title = {
                Text(text = info, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The body is the same fixed paragraph for every vaccine; only the dialog
                    // title changes with the selection.
                    Text(
                        text = "این ایمن‌سازی با هدف تقویت سیستم سد دفاعی بدن کودک تجویز می‌شود. تا ۲۴ ساعت تب و بیقراری ممکن است رخ دهد که توسط تب بر کنترل خواهد شد.",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        )
    }
}

/**
 * Draws a single checklist entry and holds no state of its own; it shows item.isChecked as given,
 * so a toggle becomes visible only once the caller passes an updated item.
 */
@Composable
fun VaccineItemRow(
    item: ChecklistItemEntity,
    onToggle: (Boolean) -> Unit,
    onInfoClick: () -> Unit
) {
    // Completed rows get a flat light background and no elevation, so they recede behind pending
    // rows.
    val cardBg = if (item.isChecked) Color(0xFFF9F9F9) else surfaceCard
    val elevation = if (item.isChecked) 0.dp else 1.dp

    // A tap anywhere on the card requests the opposite of item.isChecked as it stood when the row
    // was composed, while the checkbox passes along the new value it reports; both paths end in
    // the same onToggle.
    MamanaCard(
        cardColor = cardBg,
        pressElevation = elevation,
        onClick = { onToggle(!item.isChecked) }
    ) {
        // SpaceBetween pushes the info button to the far end of the row, opposite the checkbox and
        // text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the checkbox and text the remaining width, so the info button keeps
            // its size even when a title is long.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checkbox
                Checkbox(
                    checked = item.isChecked,
                    onCheckedChange = { onToggle(it) },
                    colors = CheckboxDefaults.colors(checkedColor = softMint)
                )

                // Title description
                Column(modifier = Modifier.weight(1f)) {
                    // A checked title is struck through, un-bolded and dimmed, which marks it done
                    // without hiding it.
                    Text(
                        text = item.title,
                        fontWeight = if (item.isChecked) FontWeight.Normal else FontWeight.Bold,
                        textDecoration = if (item.isChecked) TextDecoration.LineThrough else TextDecoration.None,
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (item.isChecked) textSecondary else textPrimary
                    )
                    // The status line switches between a done message in a fixed green and a
                    // pending message in the tertiary text color, following the same isChecked
                    // flag as the title.
                    Text(
                        text = if (item.isChecked) "تزریق انجام و ثبت شده ✓" else "در انتظار موعد واکسن",
                        fontSize = 11.sp,
                        color = if (item.isChecked) Color(0xFF2E7D32) else textTertiary
                    )
                }
            }

            // Render Information Icon
            IconButton(onClick = onInfoClick) {
                // Unlike the decorative icons elsewhere on this screen, this one has a content
                // description, because it is the control that opens the info dialog.
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = "اطلاعات واکسن",
                    tint = softMint
                )
            }
        }
    }
}
