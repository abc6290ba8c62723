/*
 * Renders a contraction timer that reads the contraction list, the active flag and the elapsed
 * seconds from MamanaViewModel as lifecycle-aware state. It derives averages, an active-labour
 * flag and a 5-1-1 flag from the head of that list during composition. A tap on the large circular
 * button alternates between viewModel.startContraction and viewModel.stopAndSaveContraction, so
 * the view model owns the running timer and the stored records while this screen keeps only the
 * chosen intensity and the clear-dialog flag. MetricBox draws the three summary tiles and
 * ContractionRowCard draws one history entry with a delete action.
 */
package com.example.ui.screens.tools

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.local.entity.ContractionEntity
import com.example.ui.components.CalmFlowBackground
import com.example.ui.components.MamanaCard
import com.example.ui.components.MamanaEmptyState
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.AlertRedColor
import com.example.ui.theme.CalmGreen
import com.example.ui.theme.CalmGreenLight
import com.example.ui.theme.RoseLight
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary
import com.example.ui.theme.outlineBorder
import com.example.ui.theme.roseContainer
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.softBlush
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.theme.textTertiary
import com.example.ui.viewmodel.MamanaViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─── Contraction Timer ────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContractionTimerScreen(viewModel: MamanaViewModel, onBack: () -> Unit) {
    // The derived statistics below are keyed on this list, so they are recomputed only when the
    // view model emits a new list.
    val contractions  by viewModel.allContractions.collectAsStateWithLifecycle()
    val isActive      by viewModel.isContractionActive.collectAsStateWithLifecycle()
    // Ticks come from the view model, so this screen only displays the count and never times
    // anything itself.
    val elapsedSec    by viewModel.currentContractionElapsedSeconds.collectAsStateWithLifecycle()
    // UI-only state is held with remember and is lost if the composable leaves the composition.
    var showClearDialog  by remember { mutableStateOf(false) }
    // The value survives from one contraction to the next because nothing resets it after a save.
    // A new contraction therefore starts with the last chosen level, and MEDIUM is used before any
    // chip is tapped.
    var selectedIntensity by remember { mutableStateOf("MEDIUM") }

    // آمار محاسبه‌شده از ۶ ثبت اخیر
    val recent = remember(contractions) { contractions.take(6) }
    // The durations are averaged and truncated toward zero by toInt. For example, durations of 50,
    // 62 and 47 give 53.0 and then 53. An empty list gives 0 instead of the NaN that average would
    // return.
    val avgDuration = remember(recent) {
        if (recent.isNotEmpty()) recent.map { it.durationSeconds }.average().toInt() else 0
    }
    // Intervals of 0, which the row card shows as the first contraction, are dropped so they do
    // not pull the mean down. For example, intervals of 0, 300 and 240 average to 270. If every
    // interval is 0, the result is 0.
    val avgInterval = remember(recent) {
        val valid = recent.map { it.intervalSeconds }.filter { it > 0 }
        if (valid.isNotEmpty()) valid.average().toInt() else 0
    }
    // الگوی زایمان فعال: اگر فاصله بین ٣ تا ٦ دقیقه و طول ≥ ٤٥ ثانیه
    val isLaborPattern = remember(avgDuration, avgInterval, recent) {
        // All three conditions must hold: at least four of the six records, an average interval
        // between 180 and 360 seconds inclusive, and an average duration of at least 45 seconds.
        // For example, four records of 50 s each with intervals of 0, 240, 250 and 260 give an
        // average interval of 250 and pass. An average interval of 0 always fails the range.
        recent.size >= 4 && avgInterval in 180..360 && avgDuration >= 45
    }

    // 5-1-1 Alert Rule state
    val recentAlertContractions = contractions.take(3) // last 3 records (if last 3 have duration >= 60s, freq <= 5min)
    // Unlike the stats above, this value is not remembered and is recomputed on every
    // recomposition, including each elapsed-second tick. Exactly three records are required, and
    // each must last at least 60 s. For example, durations of 65, 70 and 61 with intervals of 280,
    // 290 and 0 trigger it.
    val is511Triggered = recentAlertContractions.size == 3 &&
        recentAlertContractions.all { it.durationSeconds >= 60 } &&
        recentAlertContractions.all { contraction ->
            val freq = contraction.intervalSeconds * 1000L
            // The gap is the start-to-start interval and must be at most 300000 ms (5 × 60 ×
            // 1000). A first record has an interval of 0, which also passes.
            freq <= 5 * 60 * 1000L
        }

    // The Scaffold padding is applied to the inner Column so the content starts below the top app
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text("تایمر انقباضات زایمان", color = RosePrimaryDark, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Text("ثبت هوشمند طول دردها و فاصله تا زایمان", style = MaterialTheme.typography.labelSmall, color = TextSecondary)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت", tint = textPrimary)
                    }
                },
                actions = {
                    if (contractions.isNotEmpty()) {
                        // The clear action appears only when there is history. The dialog is
                        // opened by this flag rather than clearing right away.
                        IconButton(onClick = { showClearDialog = true }) {
                            Icon(Icons.Default.DeleteSweep, "پاک کردن همه", tint = MaterialTheme.colorScheme.error)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    ) { padding ->
        CalmFlowBackground {
            // The children are stacked in this order: the hero section, the stats row when records
            // exist, the history header, and then a LazyColumn that takes the remaining height.
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {

                // ── Timer Hero ──────────────────────────────────────────────────
                val heroBg = if (isActive) Brush.verticalGradient(listOf(Color(0xFFFFF0F3), MaterialTheme.colorScheme.background)) else Brush.verticalGradient(listOf(MaterialTheme.colorScheme.background, MaterialTheme.colorScheme.background))
                // The background is a pink-to-background vertical gradient while a contraction
                // runs. When idle, both gradient stops are the background colour, so the gradient
                // looks flat.
                Column(
                    modifier = Modifier.fillMaxWidth().background(heroBg).padding(horizontal = 16.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 5-1-1 Ultra Noticeable Alert Box!
                    if (is511Triggered) {
                        // This branch is checked first, so when the 5-1-1 condition holds, the
                        // general 5-1-1 tip in the else-if branch is hidden.
                        Surface(
                            color = androidx.compose.ui.graphics.Color(0xFFFFF1F2),
                            shape = RoundedCornerShape(14.dp),
                            border = BorderStroke(1.dp, AlertRedColor),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp)
                        ) {
                            Row(
                                modifier = Modifier.padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Text("🚨", fontSize = 28.sp)
                                // The weight lets the text column take the width left after the
                                // emoji, so long messages wrap instead of pushing the row off
                                // screen.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = "زمان رفتن به بیمارستان فرا رسیده!",
                                        color = androidx.compose.ui.graphics.Color(0xFFB71C1C),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                        text = "انقباضات شما منظم، به فاصله حدود ۵ دقیقه و هر کدام بیش از ۴۵ ثانیه طول کشیده‌اند. با پزشک یا مامای خود تماس بگیرید و ساک بیمارستان را بردارید.",
                                        color = androidx.compose.ui.graphics.Color(0xFF5D4037),
                                        fontSize = 11.sp,
                                        lineHeight = 18.sp
                                    )
                                }
                            }
                        }
                    } else if (contractions.isNotEmpty()) {
                        // The tip appears only when history exists and the 5-1-1 flag is false.
                        // With no records and no alert, neither box is shown.
                        Surface(
                            color = CalmGreenLight,
                            shape = RoundedCornerShape(10.dp),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 4.dp)
                        ) {
                            Row(
                                modifier = Modifier.padding(10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text("💡", fontSize = 20.sp)
                                Text(
                                    text = "قانون ۵-۱-۱: وقتی دردها هر ۵ دقیقه یکبار، به مدت ۱ دقیقه تکرار شدند و ۱ ساعت ادامه داشتند، زمان حرکت به سوی زایمان است.",
                                    color = TextSecondary,
                                    fontSize = 11.sp,
                                    lineHeight = 17.sp
                                )
                            }
                        }
                    }

                    // Current Status HUD
                    val animInfinite = rememberInfiniteTransition(label = "recording_blink")
                    // The alpha swings between 0.3 and 1 over 600 ms and then reverses, without
                    // end. The animation keeps running while idle, but its value is read only in
                    // the active branch of the ring background.
                    val blinkAlpha by animInfinite.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
                        label = "blinkAlpha"
                    )

                    // The colour and weight follow isActive, so this line is the text cue that a
                    // contraction is being recorded.
                    Text(
                        text = if (isActive) "در حال اندازه‌گیری انقباض..." else "دکمه دایره‌ای را برای ثبت درد لمس کنید",
                        style = MaterialTheme.typography.labelSmall,
                        color = if (isActive) CalmGreen else TextSecondary,
                        fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal
                    )
                    Spacer(Modifier.height(10.dp))
                    // Pulsing Ring and Center Clock Button
                    Box(
                        modifier = Modifier
                            .size(190.dp)
                            .background(
                                if (isActive) rosePrimary.copy(alpha = blinkAlpha * 0.15f) else Color.Transparent,
                                CircleShape
                            )
                            .padding(if (isActive) 10.dp else 0.dp)
                            .clip(CircleShape)
                            .background(
                                if (isActive) Brush.radialGradient(listOf(rosePrimary, Color(0xFFC2185B)))
                                else Brush.radialGradient(listOf(Color(0xFF81C784), Color(0xFF388E3C)))
                            )
                            .clickable {
                                // The tap toggles on the current isActive value: while active it
                                // stops and saves with the selected intensity, and otherwise it
                                // starts a new contraction. The view model then flips isActive,
                                // which recomposes this button.
                                if (isActive) viewModel.stopAndSaveContraction(selectedIntensity)
                                else viewModel.startContraction()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                            Icon(
                                if (isActive) Icons.Default.Stop else Icons.Default.PlayArrow,
                                contentDescription = null,
                                modifier = Modifier.size(36.dp), tint = Color.White
                            )
                            Spacer(Modifier.height(6.dp))
                            // The seconds are split into minutes and seconds with zero padding.
                            // For example, 125 becomes "02:05", and 3600 becomes "60:00" because
                            // minutes are not capped. Locale.US fixes the digits of the formatted
                            // string before it is passed to formatPersianDigits.
                            Text(
                                formatPersianDigits(String.format(Locale.US, "%02d:%02d", elapsedSec / 60, elapsedSec % 60)),
                                color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Black
                            )
                            Text(
                                if (isActive) "شروع درد... ضربه برای پایان" else "ضربه برای شروع درد",
                                color = Color.White.copy(alpha = 0.95f), fontSize = 12.sp,
                                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                            )
                        }
                    }
                    Spacer(Modifier.height(14.dp))
                    // The intensity chips appear only during a contraction, so the level is chosen
                    // before the stop tap passes it to stopAndSaveContraction.
                    if (isActive) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text("شدت درد:", color = textSecondary, fontSize = 12.sp)
                            // The first value of each pair is the key stored through
                            // stopAndSaveContraction, and ContractionRowCard maps these same keys
                            // back to labels.
                            listOf("MILD" to "ملایم 🟢", "MEDIUM" to "متوسط 🟡", "STRONG" to "شدید 🔴").forEach { (lvl, label) ->
                                FilterChip(selected = selectedIntensity == lvl, onClick = { selectedIntensity = lvl },
                                    label = { Text(label, fontSize = 11.sp) })
                            }
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // The labour-pattern warning replaces the general advice box, so exactly one
                    // of the two is shown below the timer.
                    if (isLaborPattern) {
                        Surface(shape = RoundedCornerShape(14.dp), color = RoseLight,
                            border = BorderStroke(1.5.dp, AlertRedColor), modifier = Modifier.fillMaxWidth()) {
                            Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Default.Warning, null, tint = Color(0xFFF44336))
                                Spacer(Modifier.width(8.dp))
                                Column {
                                    Text("🚨 الگوی زایمان فعال شناسایی شد!", color = Color(0xFFC62828), fontWeight = FontWeight.Black, fontSize = 13.sp)
                                    Text("درد و فاصله هماهنگ است. با پزشکی تماس بگیرید.", fontSize = 11.sp, color = textPrimary)
                                }
                            }
                        }
                    } else {
                        Surface(shape = RoundedCornerShape(12.dp), color = softBlush,
                            border = BorderStroke(1.dp, outlineBorder), modifier = Modifier.fillMaxWidth()) {
                            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Default.Info, null, tint = rosePrimaryDark)
                                Spacer(Modifier.width(8.dp))
                                Text("طبق توصیه پزشکی: اگر ٦ تا ٨ انقباض در ساعت با فاصله ٥–٧ دقیقه بود، به بیمارستان تماس بگیرید.", fontSize = 11.sp)
                            }
                        }
                    }
                }

                // ── Stats ───────────────────────────────────────────────────────
                if (contractions.isNotEmpty()) {
                    // Each of the three tiles gets weight 1f, so they share the row width equally.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top
                    ) {
                        // This shows the truncated average from the first six records, not from
                        // the whole history.
                        MetricBox("میانگین طول درد", "${formatPersianDigits(avgDuration)} ثانیه", "⏱️", Modifier.weight(1f))
                        // Minutes use integer division, so an average of 270 s shows as 4 minutes.
                        // A zero average, meaning no record has a positive interval, shows the
                        // monitoring text instead.
                        MetricBox("میانگین فاصله دردها",
                            if (avgInterval > 0) "${formatPersianDigits(avgInterval / 60)} دقیقه" else "در حال پایش", "🔄", Modifier.weight(1f))
                        // The count covers the whole list, unlike the averages, which use at most
                        // six records.
                        MetricBox("کل ثبت‌شده", "${formatPersianDigits(contractions.size)} نوبت", "📝", Modifier.weight(1f))
                    }
                }

                // ── History ──────────────────────────────────────────────────────
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("تاریخچه انقباضات", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = textPrimary)
                    Text("جدیدترین‌ها در بالا", fontSize = 11.sp, color = textSecondary)
                }
                // The fillMaxSize call makes the list take the height left in the Column after the
                // hero, stats and header.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each item is keyed by id so rows keep their state across inserts and
                    // deletes. Compose's lazy list requires these keys to be unique within the
                    // list. The delete callback captures the id of its own row.
                    items(contractions, key = { it.id }) { c ->
                        ContractionRowCard(item = c, onDelete = { viewModel.deleteContraction(c.id) })
                    }
                    // The empty state is hidden while a contraction is running, even before the
                    // first record is saved.
                    if (contractions.isEmpty() && !isActive) {
                        item { MamanaEmptyState(icon = Icons.Default.Timer, title = "هنوز انقباضی ثبت نشده", subtitle = "ضربه روی دکمه بزرگ برای شروع") }
                    }
                }
            }
        }
    }

    // The dialog is outside the Scaffold and shown only while the flag is set. Tapping outside or
    // cancelling just closes it. Confirming calls clearAllContractions and then closes it.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            confirmButton = {
                Button(onClick = { viewModel.clearAllContractions(); showClearDialog = false },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)) { Text("پاک کردن همه") }
            },
            dismissButton = { TextButton(onClick = { showClearDialog = false }) { Text("انصراف") } },
            title = { Text("پاک کردن تاریخچه") },
            text = { Text("همه انقباضات ثبت‌شده حذف می‌شوند.") }
        )
    }
}

/**
 * Draws one summary tile as a bordered card with the emoji, title and value stacked and centred.
 * The caller's modifier goes on the outer Surface so a weight from the caller sizes the whole
 * card.
 */
@Composable
fun MetricBox(title: String, value: String, emoji: String, modifier: Modifier = Modifier) {
    Surface(shape = RoundedCornerShape(12.dp), color = surfaceCard,
        border = BorderStroke(1.dp, outlineBorder), modifier = modifier) {
        Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(emoji, fontSize = 18.sp)
            Spacer(Modifier.height(2.dp))
            Text(title, color = textSecondary, fontSize = 10.sp)
            Text(value, color = rosePrimaryDark, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Draws one history row showing the start time, duration, intensity label and gap from the
 * previous record, with a close button that calls onDelete.
 */
@Composable
fun ContractionRowCard(item: ContractionEntity, onDelete: () -> Unit) {
    // A new SimpleDateFormat is created on each composition of the row and formats in the device's
    // default locale and time zone.
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    // Date takes milliseconds since the epoch, so startTimestamp is read as a millisecond value.
    // The time is shown in 24-hour form, for example 14:05.
    val timeStr = sdf.format(Date(item.startTimestamp))
    // Unknown or missing intensity values fall back to the medium label, matching the screen's
    // MEDIUM default.
    val intLabel = when (item.intensity) { "STRONG" -> "شدید 🔴"; "MILD" -> "ملایم 🟢"; else -> "متوسط 🟡" }
    MamanaCard(containerColor = surfaceCard) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Surface(modifier = Modifier.size(40.dp), shape = CircleShape, color = roseContainer) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(timeStr, color = rosePrimaryDark, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Column {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("طول درد: ${formatPersianDigits(item.durationSeconds)} ثانیه", color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Text(intLabel, fontSize = 11.sp)
                    }
                    Spacer(Modifier.height(2.dp))
                    // An interval of zero or less is shown as the first contraction in the series.
                    if (item.intervalSeconds > 0) {
                        // The interval is split into whole minutes and leftover seconds, so 275 s
                        // shows as 4 minutes and 35 seconds.
                        val mins = item.intervalSeconds / 60
                        val secs = item.intervalSeconds % 60
                        Text("فاصله از درد قبلی: ${formatPersianDigits(mins)} دقیقه و ${formatPersianDigits(secs)} ثانیه", color = textSecondary, fontSize = 11.sp)
                    } else {
                        Text("اولین انقباض در این دوره", color = textTertiary, fontSize = 11.sp)
                    }
                }
            }
            // The button only invokes the callback. Removing the record is left to the caller,
            // which here is viewModel.deleteContraction.
            IconButton(onClick = onDelete, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Default.Close, "حذف", tint = textTertiary, modifier = Modifier.size(18.dp))
            }
        }
    }
}
