package com.example.ui.screens.tools

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.example.ui.components.CalmFlowBackground
import com.example.ui.components.SoftCard
import com.example.ui.theme.AlertRedColor
import com.example.ui.theme.CalmGreen
import com.example.ui.theme.CalmGreenDarkDark
import com.example.ui.theme.CalmGreenLight
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.RosePrimaryLight
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.AppViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContractionTimerScreen(onBack: () -> Unit, viewModel: AppViewModel = viewModel()) {
    val history by viewModel.contractionHistory.collectAsState()
    val durationSecs by viewModel.activeContractionDuration.collectAsState()

    var isRecording by remember { mutableStateOf(false) }
    var startTime by remember { mutableLongStateOf(0L) }
    var elapsed by remember { mutableLongStateOf(0L) }
    var lastStartTime by remember { mutableLongStateOf(0L) }

    var showClearDialog by remember { mutableStateOf(false) }

    // 5-1-1 Alert Rule state
    val recentAlertContractions = history.take(3) // last 3 records (if last 3 have duration >= 60s, freq <= 5min)
    // The alert needs at least three records. Only the first three entries of history are checked,
    // and all three must pass both tests. With fewer than three records it never shows.
    val is511Triggered = recentAlertContractions.size == 3 &&
        recentAlertContractions.all { it.durationSeconds >= 60 } &&
        recentAlertContractions.all { contraction ->
            val freq = contraction.startTime - contraction.endTime
            // The gap is taken as startTime minus endTime and must be at most 300000 ms (5 × 60 ×
            // 1000). A record with endTime 0 gives a negative gap, which also passes.
            freq <= 5 * 60 * 1000L
        }

    // Timer update loop when recording
    LaunchedEffect(isRecording) {
        // The effect restarts whenever isRecording changes. Setting it to false ends this loop at
        // its next check.
        while (isRecording) {
            // Elapsed time is recomputed from the wall clock on every pass, not added up from the
            // delays. Late wake-ups therefore never build up drift.
            elapsed = System.currentTimeMillis() - startTime
            // A half-second tick keeps the mm:ss display at most about 0.5 s behind the real
            // second.
            delay(500L)
        }
    }

    // The dialog only closes on confirm after clearContractionHistory has been called. Dismissing
    // or cancelling leaves the history untouched.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            title = { Text("پاکسازی تاریخچه انقباضات؟") },
            text = { Text("آیا مطمئن هستید که می‌خواهید تمام رکوردهای ثبت‌شده انقباض را پاک کنید؟") },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.clearContractionHistory()
                        showClearDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = AlertRedColor)
                ) {
                    Text("بله، پاک کن", color = androidx.compose.ui.graphics.Color.White)
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearDialog = false }) {
                    Text("انصراف")
                }
            }
        )
    }

    CalmFlowBackground {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            TopAppBar(
                title = {
                    Column {
                        Text("تایمر انقباضات زایمان", color = RosePrimaryDark, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                        Text("ثبت هوشمند طول دردها و فاصله تا زایمان", style = MaterialTheme.typography.labelSmall, color = TextSecondary)
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = "بازگشت"
                        )
                    }
                },
                actions = {
                    if (history.isNotEmpty()) {
                        // The clear action only appears when there is something to clear.
                        IconButton(onClick = { showClearDialog = true }) {
                            Icon(
                                imageVector = Icons.Default.DeleteOutline,
                                contentDescription = "پاکسازی تاریخچه",
                                tint = TextSecondary
                            )
                        }
                    }
                }
            )

            // 5-1-1 Ultra Noticeable Alert Box!
            if (is511Triggered) {
                // The alert takes priority over the tip, so at most one of the two boxes is shown.
                // The tip appears only when there is history but the rule is not met.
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
            } else if (history.isNotEmpty()) {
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

            Spacer(modifier = Modifier.height(8.dp))

            // Large, interactive Contraction Recorder
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RosePrimary.copy(alpha = 0.06f), RoundedCornerShape(20.dp))
                    .border(BorderStroke(1.dp, RosePrimary.copy(alpha = 0.12f)), RoundedCornerShape(20.dp))
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Current Status HUD
                    val animInfinite = rememberInfiniteTransition(label = "recording_blink")
                    // The alpha swings between 0.3 and 1 over 600 ms in each direction. The
                    // pulsing ring's alpha therefore ranges from 0.045 to 0.15.
                    val blinkAlpha by animInfinite.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
                        label = "blinkAlpha"
                    )

                    Text(
                        text = if (isRecording) "در حال اندازه‌گیری انقباض..." else "دکمه دایره‌ای را برای ثبت درد لمس کنید",
                        style = MaterialTheme.typography.labelSmall,
                        color = if (isRecording) CalmGreen else TextSecondary,
                        fontWeight = if (isRecording) FontWeight.Bold else FontWeight.Normal
                    )

                    // Pulsing Ring and Center Clock Button
                    Box(
                        modifier = Modifier
                            .size(170.dp)
                            .background(
                                if (isRecording) CalmGreen.copy(alpha = blinkAlpha * 0.15f) else Color.Transparent,
                                RoundedCornerShape(85.dp)
                            )
                            .padding(if (isRecording) 10.dp else 0.dp)
                            .background(
                                androidx.compose.ui.graphics.Brush.linearGradient(
                                    listOf(
                                        if (isRecording) CalmGreen else RosePrimaryDark,
                                        if (isRecording) CalmGreenDarkDark else RosePrimary
                                    )
                                ),
                                RoundedCornerShape(75.dp)
                            )
                            .clickable {
                                // The same tap starts and stops a contraction. On start, only
                                // startTime is set and nothing is logged until the second tap.
                                if (!isRecording) {
                                    isRecording = true
                                    startTime = System.currentTimeMillis()
                                } else {
                                    isRecording = false
                                    val endT = System.currentTimeMillis()
                                    // Integer division truncates toward zero. For example, 59999
                                    // ms logs as 59 s, which falls below the 60 s threshold used
                                    // for the severe styling and the 5-1-1 check.
                                    val durSeconds = (endT - startTime) / 1000L
                                    // The gap is measured from the previous start to this start.
                                    // For example, starts at 10:00:00 and 10:05:30 give 330000 ms.
                                    // A lastStartTime of 0 means no earlier contraction was timed
                                    // while this screen was in composition, so 0 is passed.
                                    val freq = if (lastStartTime == 0L) 0L else (startTime - lastStartTime)
                                    viewModel.logContraction(durSeconds.toInt(), freq)
                                    // This is updated only after logging, so the value passed
                                    // above always refers to the previous contraction and not to
                                    // the current one.
                                    lastStartTime = startTime
                                }
                            }
                            .padding(18.dp)
                            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(60.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        if (isRecording) {
                            // Shows minutes and seconds of the running timer. For example, 75000
                            // ms gives "01:15". Minutes are not wrapped, so 3600000 ms shows as
                            // "60:00".
                            val elapsedStr = String.format("%02d:%02d", (elapsed / 1000) / 60, (elapsed / 1000) % 60)
                            Text(
                                text = elapsedStr,
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold,
                                color = CalmGreenDarkDark
                            )
                        } else {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("⏱️", fontSize = 30.sp)
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    text = "شروع انقباض",
                                    style = MaterialTheme.typography.labelSmall,
                                    fontWeight = FontWeight.Bold,
                                    color = RosePrimaryDark
                                )
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // History list
            androidx.compose.foundation.lazy.LazyColumn(
                modifier = Modifier.fillMaxSize().weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(top = 8.dp, bottom = 24.dp)
            ) {
                // When history is empty, a single placeholder item is shown in place of the rows.
                if (history.isEmpty()) {
                    item {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("⏳", fontSize = 40.sp)
                            Spacer(Modifier.height(8.dp))
                            Text("هنوز هیچ انقباضی ثبت نشده است.", color = TextPrimary, fontWeight = FontWeight.Bold)
                            Text("با شروع هر انقباض دکمه دایره‌ای بزرگ را لمس کنید.", color = TextSecondary, fontSize = 12.sp)
                        }
                    }
                } else {
                    // Keying by id keeps each row tied to its record when another entry is deleted
                    // or the history changes.
                    items(
                        items = history,
                        key = { it.id }
                    ) { event ->
                        val dF = SimpleDateFormat("HH:mm:ss", Locale("fa", "IR"))
                        val timeStr = dF.format(Date(event.startTime))

                        // Uses the same 60-second threshold as the 5-1-1 duration check, so rows
                        // styled as severe are the ones that count toward the alert.
                        val isSevere = event.durationSeconds >= 60
                        // An endTime of 0 is shown as the first record, with no previous
                        // contraction to measure from.
                        val freqText = if (event.endTime == 0L) {
                            "شروع"
                        } else {
                            // Splits the same startTime minus endTime difference used by the alert
                            // into whole minutes and leftover seconds. For example, 330000 ms
                            // gives 5 minutes and 30 seconds.
                            val mins = (event.startTime - event.endTime) / 1000L / 60
                            val secs = (event.startTime - event.endTime) / 1000L % 60
                            "${mins} دقیقه و $secs ثانیه"
                        }

                        SoftCard(
                            modifier = Modifier.fillMaxWidth(),
                            borderColor = if (isSevere) AlertRedColor else RosePrimaryLight
                        ) {
                            Row(
                                modifier = Modifier.padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Duration Highlighter Capsul
                                Surface(
                                    color = if (isSevere) AlertRedColor else RosePrimary,
                                    shape = RoundedCornerShape(10.dp),
                                    modifier = Modifier.size(60.dp)
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Text(
                                            text = "${event.durationSeconds}",
                                            color = androidx.compose.ui.graphics.Color.White,
                                            fontWeight = FontWeight.Bold,
                                            fontSize = 16.sp
                                        )
                                        Text("ثانیه", color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.8f), fontSize = 8.sp, fontWeight = FontWeight.Bold)
                                    }
                                }

                                // Date, Time and Freq info
                                Column(
                                    modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "طول درد: ${event.durationSeconds} ثانیه",
                                        style = MaterialTheme.typography.labelLarge,
                                        fontWeight = FontWeight.Bold,
                                        color = if (isSevere) AlertRedColor else RosePrimaryDark
                                    )
                                    Text(
                                        text = "ثبت در ساعت: $timeStr",
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                    Text(
                                        text = "فاصله با درد قبلی: $freqText",
                                        fontSize = 10.sp,
                                        color = TextSecondary
                                    )
                                }

                                // Deletes this single record. The row leaves the list once history
                                // is emitted again without it.
                                IconButton(
                                    onClick = { viewModel.deleteContraction(event) },
                                    modifier = Modifier.size(36.dp)
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = "حذف",
                                        modifier = Modifier.size(16.dp),
                                        tint = TextSecondary.copy(alpha = 0.5f)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
