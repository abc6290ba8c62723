/*
 * Screen for daily medicine and supplement reminders plus a breastfeeding timer with its history,
 * all driven by flows and calls on MamanaViewModel. The main composable collects five view-model
 * flows and stacks them in one LazyColumn: a reminder header with a daily reset, the reminder rows
 * or an empty card, the timer card, the feeding history, and a tips card. The small action classes
 * each capture the view model and one entity and call a single view-model method when invoked,
 * matching the plain () -> Unit callbacks that ReminderCardItem and FeedingHistoryItem take. A new
 * reminder comes from a local dialog whose open flag is screen state. The dialog builds a
 * zero-padded time string, and the screen adds the fixed remaining arguments before calling
 * addReminder.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.example.data.local.entity.FeedingLogEntity
import com.example.data.local.entity.ReminderEntity
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.RoseContainer
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.theme.mintLight
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Each pair maps a stored key to its displayed label. The key is what startFeeding receives and
 * what feedingSideLabel matches against; list order is the chip order in the picker.
 */
private val feedingSides = listOf("RIGHT" to "سینه راست", "LEFT" to "سینه چپ", "BOTH" to "هر دو سینه", "BOTTLE" to "شیشه شیر")

/**
 * A key missing from feedingSides falls back to the raw key itself, so an unexpected stored value
 * is shown as is instead of failing.
 */
private fun feedingSideLabel(side: String) = feedingSides.firstOrNull { it.first == side }?.second ?: side

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareRemindersScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    val reminders by viewModel.allReminders.collectAsStateWithLifecycle()
    val feedingLogs by viewModel.feedingLogs.collectAsStateWithLifecycle()
    // Timer state is read from the view model rather than kept here; this screen only starts,
    // stops or cancels it and displays what the flows emit.
    val isFeedingActive by viewModel.isFeedingActive.collectAsStateWithLifecycle()
    val activeSide by viewModel.feedingSide.collectAsStateWithLifecycle()
    val elapsedSeconds by viewModel.feedingElapsedSeconds.collectAsStateWithLifecycle()

    // Set by both the top-bar add action and the FAB, and cleared by the dialog on dismiss or
    // after a save.
    var showAddDialog by remember { mutableStateOf(false) }
    // The side picked in the chips before a feeding starts, defaulting to RIGHT and passed to
    // startFeeding. While a feeding runs the chips are hidden and the view model's activeSide is
    // shown instead, so this value is only read at start.
    var chosenSide by remember { mutableStateOf("RIGHT") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = CareRemindersScreenSingletons.topBarTitle,
                navigationIcon = { IconButton(onClick = onBack, content = CareRemindersScreenSingletons.backIcon) },
                actions = { IconButton(onClick = { showAddDialog = true }, content = CareRemindersScreenSingletons.addReminderIcon) }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { showAddDialog = true },
                icon = CareRemindersScreenSingletons.addAlarmIcon,
                text = CareRemindersScreenSingletons.addReminderFabText,
                containerColor = RoseContainer,
                contentColor = RosePrimaryDark
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Surface(modifier = Modifier.size(40.dp), shape = CircleShape, color = RoseContainer, content = CareRemindersScreenSingletons.alarmClockEmoji)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "داروها و مکمل‌های امروز",
                        style = MaterialTheme.typography.titleSmall,
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    // The reset goes through the view model. The card colors and completion labels
                    // below follow isCompletedToday, so they change once the reminders flow emits
                    // new values.
                    TextButton(onClick = { viewModel.resetDailyReminders() }, content = CareRemindersScreenSingletons.dailyResetButtonText)
                }
            }

            // Exactly one of the empty card or the reminder rows sits between the header and the
            // timer card.
            if (reminders.isEmpty()) {
                item(content = CareRemindersScreenSingletons.emptyRemindersCard)
            } else {
                // items(count) supplies only an index, so the whole list goes to
                // ReminderItemContent, whose result is called right here with this item scope and
                // the index. With no key given, lazy items are identified by position, so
                // inserting or deleting a reminder shifts which row each index shows.
                items(reminders.size) { index ->
                    ReminderItemContent(reminders, viewModel)(this, index)
                }
            }

            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = SurfaceCard)
                ) {
                    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text("⏱️ تایمر شیردهی", style = MaterialTheme.typography.titleSmall, color = RosePrimaryDark, fontWeight = FontWeight.Bold)
                        // A running feeding shows the elapsed time with stop and cancel. Otherwise
                        // the side chips and a start button are shown.
                        if (isFeedingActive) {
                            // Minutes and seconds come from elapsedSeconds and are zero-padded
                            // with Locale.US before being passed to formatPersianDigits. For
                            // example, 125 s gives 02:05. Minutes are not wrapped into hours, so
                            // 3725 s gives 62:05.
                            Text(
                                formatPersianDigits(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60)),
                                style = MaterialTheme.typography.headlineMedium,
                                color = RosePrimary,
                                fontWeight = FontWeight.Bold
                            )
                            // Labels the view model's activeSide, not the local chosenSide, so the
                            // text matches the feeding that is actually running.
                            Text(feedingSideLabel(activeSide), fontSize = 12.sp, color = TextSecondary)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Stop calls stopAndSaveFeeding, while the text button beside it
                                // calls cancelFeeding, a separate view-model call.
                                Button(
                                    onClick = { viewModel.stopAndSaveFeeding() },
                                    colors = ButtonDefaults.buttonColors(containerColor = RosePrimary),
                                    content = CareRemindersScreenSingletons.stopFeedingButtonContent
                                )
                                Spacer(Modifier.width(8.dp))
                                TextButton(onClick = { viewModel.cancelFeeding() }, content = CareRemindersScreenSingletons.cancelFeedingButtonText)
                            }
                        } else {
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                // Single choice: each chip compares its key with chosenSide, and
                                // tapping one replaces the value.
                                feedingSides.forEach { (key, label) ->
                                    FilterChip(
                                        selected = chosenSide == key,
                                        onClick = { chosenSide = key },
                                        label = { Text(label, fontSize = 11.sp) }
                                    )
                                }
                            }
                            // Starts the timer with whichever side key is currently chosen;
                            // chosenSide is remembered, so it keeps the last pick for the next
                            // start.
                            Button(
                                onClick = { viewModel.startFeeding(chosenSide) },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(containerColor = RosePrimary),
                                content = CareRemindersScreenSingletons.startFeedingButtonContent
                            )
                        }
                    }
                }
            }

            item {
                Text("تاریخچه شیردهی", style = MaterialTheme.typography.titleSmall, color = TextPrimary, fontWeight = FontWeight.Bold)
            }
            // Shows a one-line hint in place of the history rows while no feeding log exists.
            if (feedingLogs.isEmpty()) {
                item { Text("هنوز وعده شیردهی ثبت نشده است.", fontSize = 12.sp, color = TextSecondary) }
            } else {
                // Same pattern as the reminders: the whole log list and view model go to
                // FeedingItemContent, and position-based identity applies here too.
                items(feedingLogs.size) { index ->
                    FeedingItemContent(feedingLogs, viewModel)(this, index)
                }
            }

            // The tips card is always the last item, whatever the list contents.
            item(content = CareRemindersScreenSingletons.supplementTipsItem)
        }
    }

    if (showAddDialog) {
        // The dialog returns only title, dosage, time and details. The screen adds an empty second
        // argument, the MEDICINE type, 24 and a pill emoji to the addReminder call, then closes
        // the dialog.
        AddReminderDialog(
            onDismiss = { showAddDialog = false },
            onSave = { title, dosage, timeString, details ->
                viewModel.addReminder(title, "", "MEDICINE", timeString, 24, dosage, details, "💊")
                showAddDialog = false
            }
        )
    }
}

/**
 * The fields are remembered inside the dialog, and the screen removes the dialog from composition
 * when it closes, so every opening starts from the defaults.
 */
@Composable
private fun AddReminderDialog(
    onDismiss: () -> Unit,
    onSave: (title: String, dosage: String, timeString: String, details: String) -> Unit
) {
    var title by remember { mutableStateOf("") }
    var dosage by remember { mutableStateOf("") }
    // Hour and minute are kept as raw text, defaulting to 08 and 00, and are only parsed when
    // saving.
    var hour by remember { mutableStateOf("08") }
    var minute by remember { mutableStateOf("00") }
    var details by remember { mutableStateOf("") }

    // Saving is enabled only when the title is not blank. Title, dosage and details are trimmed
    // before they reach onSave.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = CareRemindersScreenSingletons.addReminderDialogTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = title, onValueChange = { title = it }, label = CareRemindersScreenSingletons.medicineNameLabel, placeholder = CareRemindersScreenSingletons.medicineNamePlaceholder, singleLine = true)
                OutlinedTextField(value = dosage, onValueChange = { dosage = it }, label = CareRemindersScreenSingletons.dosageLabel, placeholder = CareRemindersScreenSingletons.dosagePlaceholder, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The number keyboard is only a hint and any text can still be typed. On save,
                    // text that does not parse becomes 0, so "ab" and "5" give 00:05, and single
                    // digits are zero-padded, so 7 and 5 give 07:05.
                    OutlinedTextField(
                        value = hour,
                        onValueChange = { hour = it },
                        label = CareRemindersScreenSingletons.hourLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    OutlinedTextField(
                        value = minute,
                        onValueChange = { minute = it },
                        label = CareRemindersScreenSingletons.minuteLabel,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                }
                OutlinedTextField(value = details, onValueChange = { details = it }, label = CareRemindersScreenSingletons.detailsLabel, placeholder = CareRemindersScreenSingletons.detailsPlaceholder)
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    // Zero-padded so the stored times sort as text in time order.
                    val timeString = String.format(Locale.US, "%02d:%02d", hour.trim().toIntOrNull() ?: 0, minute.trim().toIntOrNull() ?: 0)
                    onSave(title.trim(), dosage.trim(), timeString, details.trim())
                },
                enabled = title.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = RosePrimary),
                content = CareRemindersScreenSingletons.saveReminderButtonText
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = CareRemindersScreenSingletons.dismissButtonText) }
    )
}

/** The view model has no edit of a reminder's fields, so editing switches its alarm on or off. */
class ReminderEditAction(
    private val viewModel: MamanaViewModel,
    private val reminder: ReminderEntity
) : () -> Unit {
    /**
     * Flips relative to the captured reminder's isEnabled, so it must be built from the current
     * entity; a stale instance would send the same value again.
     */
    override fun invoke() = viewModel.toggleReminder(reminder.id, !reminder.isEnabled)
}

class ReminderToggleAction(
    private val viewModel: MamanaViewModel,
    private val reminder: ReminderEntity
) : () -> Unit {
    /**
     * Marks the reminder done today when it is not yet done and undoes it otherwise, based on the
     * captured isCompletedToday.
     */
    override fun invoke() = viewModel.markReminderCompleted(reminder.id, !reminder.isCompletedToday)
}

class ReminderDeleteAction(
    private val viewModel: MamanaViewModel,
    private val reminder: ReminderEntity
) : () -> Unit {
    /**
     * Deletes by id only, so no other field of the captured reminder matters.
     */
    override fun invoke() = viewModel.deleteReminder(reminder.id)
}

class FeedingHistoryItemAction(
    private val viewModel: MamanaViewModel,
    private val log: FeedingLogEntity
) : () -> Unit {
    /**
     * Deletes the captured log by id; no other action is taken on it.
     */
    override fun invoke() = viewModel.deleteFeedingLog(log.id)
}

/**
 * Stateless row: every change goes out through the three callbacks and only shows once the caller
 * passes an updated reminder.
 */
@Composable
fun ReminderCardItem(
    reminder: ReminderEntity,
    onEdit: () -> Unit,
    onToggleCompletion: () -> Unit,
    onDelete: () -> Unit
) {
    // Reminders completed today get a light green card, and all others get the standard surface
    // color.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (reminder.isCompletedToday) Color(0xFFF1F8E9) else SurfaceCard)
    ) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Surface(modifier = Modifier.size(44.dp), shape = CircleShape, color = RoseContainer) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(reminder.emoji, fontSize = 22.sp)
                    }
                }
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp)) {
                    Text(reminder.title, color = TextPrimary, fontWeight = FontWeight.Bold)
                    // A blank dosage is omitted entirely instead of leaving an empty line.
                    if (reminder.dosage.isNotBlank()) {
                        Text(reminder.dosage, fontSize = 12.sp, color = TextSecondary)
                    }
                    Text("ساعت ${formatPersianDigits(reminder.timeString)}", fontSize = 12.sp, color = RosePrimaryDark)
                }
                // The active badge appears only while the alarm is on, next to the switch that
                // controls it.
                if (reminder.isEnabled) {
                    Surface(shape = RoundedCornerShape(6.dp), color = RosePrimary, content = CareRemindersScreenSingletons.activeBadgeText)
                }
                // The switch ignores the new checked value and just calls onEdit, so the callback
                // decides the new state. With ReminderEditAction that is the negation of the
                // captured isEnabled.
                Switch(checked = reminder.isEnabled, onCheckedChange = { onEdit() })
            }
            if (reminder.details.isNotBlank()) {
                Text(reminder.details, fontSize = 11.sp, color = TextSecondary)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The same button records or undoes today's intake. Its label follows
                // isCompletedToday and only changes after the caller supplies the updated
                // reminder.
                OutlinedButton(onClick = onToggleCompletion) {
                    Text(if (reminder.isCompletedToday) "امروز مصرف شد ✓" else "ثبت مصرف امروز", fontSize = 12.sp)
                }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onDelete, content = CareRemindersScreenSingletons.deleteReminderButtonContent)
            }
        }
    }
}

/**
 * Stateless history row: deletion goes out through onDelete, and the label falls back to the raw
 * sideOrType when feedingSides does not know the key.
 */
@Composable
fun FeedingHistoryItem(
    log: FeedingLogEntity,
    onDelete: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(modifier = Modifier.size(36.dp), shape = CircleShape, color = RoseContainer, content = CareRemindersScreenSingletons.feedingBottleEmoji)
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 10.dp)) {
            Text(feedingSideLabel(log.sideOrType), color = TextPrimary, fontWeight = FontWeight.Bold, fontSize = 13.sp)
            // Bottle logs with a positive amount show millilitres. Everything else, including
            // bottle logs with 0 ml, shows the duration in minutes. For example, BOTTLE with 120
            // gives the millilitre text for 120, and LEFT with 15 minutes gives the minute text
            // for 15.
            val amount = if (log.sideOrType == "BOTTLE" && log.amountMl > 0) "${formatPersianDigits(log.amountMl)} میلی‌لیتر" else "${formatPersianDigits(log.durationMinutes)} دقیقه"
            // Date takes timestamp as epoch milliseconds. SimpleDateFormat renders it in the
            // device's default time zone with Locale.US digits, and the result is passed to
            // formatPersianDigits.
            Text(
                "$amount - ${formatPersianDigits(SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Date(log.timestamp)))}",
                fontSize = 11.sp,
                color = TextSecondary
            )
        }
        IconButton(onClick = onDelete, content = CareRemindersScreenSingletons.deleteFeedingLogIcon)
    }
}

/**
 * A full-width mint card whose whole body comes from
 * CareRemindersScreenSingletons.supplementTipsContent.
 */
@Composable
fun MedicalSupplementTipsCard() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = mintLight,
        content = CareRemindersScreenSingletons.supplementTipsContent
    )
}
