/*
 * Renders a daily water-intake screen that reads two lifecycle-aware state flows from
 * MamanaViewModel and writes back only through its addWaterCup, removeWaterCup and setWaterTarget
 * calls. Today's record drives a circular summary, a progress bar, quick-add buttons and a
 * tappable row of cup glyphs, and up to seven past records are listed below them. A settings
 * dialog, composed outside the scaffold and toggled by a local flag, edits the daily target as
 * digit-only text and submits it on confirm. Each displayed count is recomputed from the collected
 * state on recomposition, and the only local state is the dialog flag and the draft target text.
 */
package com.example.ui.screens.tools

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
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.LocalDrink
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.CalmGreenDark
import com.example.ui.theme.CalmGreenLight
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.theme.textTertiary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Navigation is left to the caller, since the back icon only invokes onBack, and every intake
 * change goes through viewModel. The opt-in is needed because TopAppBar is an experimental
 * Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaterTrackerScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // Collected only while the lifecycle owner is at least STARTED; each new emission recomposes
    // every part below that reads cupsDrank or targetCups.
    val todayWater by viewModel.todayWaterIntake.collectAsStateWithLifecycle()
    // Used in the order the view model emits it; the list section shows only its first seven
    // entries and is skipped entirely, header included, when the list is empty.
    val recentHistory by viewModel.recentWaterHistory.collectAsStateWithLifecycle()
    
    // Decides whether the target dialog at the end of this function is composed; it resets to
    // false if this composable leaves the composition.
    var showSettingsDialog by remember { mutableStateOf(false) }
    // Draft text for the target field, seeded from the current target and re-seeded whenever
    // todayWater changes, so a new emission discards unsaved edits; text typed and then dismissed
    // stays until that happens and reappears when the dialog reopens.
    var tempTarget by remember(todayWater) { mutableStateOf(todayWater.targetCups.toString()) }

    // Fraction for the progress bar, clamped so an over-achieved day fills it exactly: 3 of 8 cups
    // gives 0.375, while 10 of 8 gives 1.25, which is clamped to 1.
    val progress = (todayWater.cupsDrank.toFloat() / todayWater.targetCups.toFloat()).coerceIn(0f, 1f)
    // Cups remaining, floored at zero so exceeding the goal never shows a negative count: target 8
    // with 5 drunk gives 3, with 10 drunk gives 0.
    val leftToDrink = (todayWater.targetCups - todayWater.cupsDrank).coerceAtLeast(0)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("ردیاب هوشمند نوشیدن آب", fontWeight = FontWeight.ExtraBold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Only the icon is shown; tapping it calls onBack and does not touch the
                        // view model.
                        Icon(Icons.Default.ArrowForwardIos, contentDescription = "بازگشت")
                    }
                },
                actions = {
                    IconButton(onClick = { showSettingsDialog = true }) {
                        // Opens the target dialog, whose field shows tempTarget rather than a
                        // fresh read of the target.
                        Icon(Icons.Default.Settings, contentDescription = "تنظیمات هدف آب روزانه")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // ─── داشبورد اصلی لیوان و درصد رسیدن به هدف ────────────────────
            item {
                // All values in this card come from todayWater, except the bar and the status
                // line, which use the derived progress and leftToDrink.
                MamanaCard(
                    containerColor = Color(0xFFE1F5FE),
                    elevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "میزان آب مصرفی امروز",
                            color = Color(0xFF01579B),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(14.dp))

                        // دایره بزرگ مسابقه لیوان آب
                        Box(
                            modifier = Modifier
                                .size(170.dp)
                                .clip(CircleShape)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(Color(0xFF81D4FA), Color(0xFF0288D1))
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("💧", fontSize = 34.sp)
                                Spacer(modifier = Modifier.height(4.dp))
                                // Both counts come straight from today's record without clamping,
                                // so a day past its goal reads, for example, 10 of 8.
                                Text(
                                    text = "${formatPersianDigits(todayWater.cupsDrank)} از ${formatPersianDigits(todayWater.targetCups)} لیوان",
                                    fontSize = 18.sp,
                                    color = Color.White,
                                    fontWeight = FontWeight.Black
                                )
                                // Volume assumes 250 ml per cup, the same size named on the
                                // single-cup button: 3 cups renders as 750 ml.
                                Text(
                                    text = "${formatPersianDigits(todayWater.cupsDrank * 250)} میلی‌لیتر",
                                    fontSize = 13.sp,
                                    color = Color.White.copy(alpha = 0.9f)
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(14.dp))

                        // نوار مسابقه آب به سمت هدف
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                                .clip(RoundedCornerShape(5.dp)),
                            color = Color(0xFF0288D1),
                            trackColor = Color.White.copy(alpha = 0.7f)
                        )
                        Spacer(modifier = Modifier.height(8.dp))

                        // The goal counts as reached when the count meets or exceeds the target,
                        // and the color below uses the same test, so text and color always agree.
                        // Otherwise the line uses leftToDrink, so 5 of 8 reads 3 more cups.
                        val statusMsg = if (todayWater.cupsDrank >= todayWater.targetCups) {
                            "آفرین مامان پرانرژی! 🎉 هدف آب امروزت با موفقیت کامل شد."
                        } else {
                            "${formatPersianDigits(leftToDrink)} لیوان دیگر تا رسیدن به هدف ایده‌آل روزانه"
                        }
                        
                        Text(
                            text = statusMsg,
                            color = if (todayWater.cupsDrank >= todayWater.targetCups) Color(0xFF2E7D32) else Color(0xFF0277BD),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // ─── دکمه‌های کنترل افزودن لیوان آب ──────────────────────────
            item {
                // The three controls share the width by weights 1.5, 1.2 and 0.9, so the
                // single-cup button gets about 42% of the space left after spacing.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tap asks the view model to add one cup; the shown count changes only
                    // when todayWaterIntake emits the updated record.
                    Button(
                        onClick = { viewModel.addWaterCup(1) },
                        modifier = Modifier
                            .weight(1.5f)
                            .height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0288D1))
                    ) {
                        Icon(Icons.Default.LocalDrink, contentDescription = null)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text("افزودن یک لیوان (۲۵۰ میل)")
                    }

                    // Adds two cups through a single addWaterCup(2) call rather than two separate
                    // additions.
                    Button(
                        onClick = { viewModel.addWaterCup(2) },
                        modifier = Modifier
                            .weight(1.2f)
                            .height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4FC3F7))
                    ) {
                        Text("+۲ لیوان")
                    }

                    // Disabled at zero cups so this button never asks to remove an unrecorded cup;
                    // removeWaterCup takes no amount and is called once per tap.
                    OutlinedButton(
                        onClick = { viewModel.removeWaterCup() },
                        modifier = Modifier
                            .weight(0.9f)
                            .height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                        enabled = todayWater.cupsDrank > 0
                    ) {
                        // The content description is the only label this icon-only button exposes
                        // to accessibility services.
                        Icon(Icons.Default.Remove, contentDescription = "کسر لیوان", modifier = Modifier.size(14.dp))
                    }
                }
            }

            // ─── تصویرسازی سریع سلامت آب در لیوان ────────────────
            item {
                MamanaCard(
                    containerColor = surfaceCard
                ) {
                    Text("نمای بصری لیوان‌های امروز:", color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(10.dp))
                    
                    // The larger of target and drunk count, so cups beyond the goal still get a
                    // glyph: target 8 with 10 drunk gives 10.
                    val glyphCount = todayWater.targetCups.coerceAtLeast(todayWater.cupsDrank)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Capped at eight glyphs per row: with target 10 and 3 drunk, glyphs 1 to
                        // 8 are drawn and nothing stands for cups 9 and 10.
                        for (i in 1..glyphCount.coerceAtMost(8)) {
                            // Glyphs fill in index order, so glyph i counts as drunk when i is
                            // within today's count.
                            val isDrank = i <= todayWater.cupsDrank
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier.clickable {
                                    // کلیک روی ناحیه بصری برای تنظیم تعداد نوشیده شده
                                    if (i > todayWater.cupsDrank) {
                                        // The gap is added in one call: with 3 drunk, tapping
                                        // glyph 6 calls addWaterCup(3) to reach 6. Tapping a glyph
                                        // at or below the count does nothing, so this row can only
                                        // raise the count.
                                        val diff = i - todayWater.cupsDrank
                                        viewModel.addWaterCup(diff)
                                    }
                                }
                            ) {
                                // Unfilled glyphs use a different emoji and are also dimmed to 40%
                                // opacity.
                                Text(
                                    text = if (isDrank) "🥛" else "🥤",
                                    fontSize = 24.sp,
                                    modifier = Modifier.alpha(if (isDrank) 1f else 0.4f)
                                )
                                Text(
                                    text = formatPersianDigits(i),
                                    fontSize = 10.sp,
                                    color = if (isDrank) Color(0xFF0288D1) else textTertiary
                                )
                            }
                        }
                    }
                }
            }

            // ─── نکات طلایی و کاربردی سلامت آب ────────────────────────────
            item {
                Text(
                    text = "💡 نکته ایده‌آل سلامت بانوان باردار:",
                    color = Color(0xFF1A237E),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The benefits card is a shared composable lambda from WaterTrackerScreenSingletons
            // passed directly as the item content, so it cannot read the values declared in this
            // function.
            item(content = WaterTrackerScreenSingletons.waterBenefitsCard)
            
            // نمایش تاریخچه مصرف آب اخیر کاربر
            if (recentHistory.isNotEmpty()) {
                item {
                    Text("آرشیو مصرف آب هفته گذشته:", color = Color(0xFF37474F), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                
                // Only the first seven records are listed, matching the week in the header; the
                // items have no key, so they are tracked by position.
                items(recentHistory.take(7)) { record ->
                    MamanaCard(
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = surfaceCard
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Each row shows only the drunk count; the record's own target is used
                            // solely for the badge test below.
                            Text("${formatPersianDigits(record.cupsDrank)} لیوان نوشیده شد", color = textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            // The badge compares against that day's stored target, not today's, so
                            // changing the current goal does not alter past badges.
                            if (record.cupsDrank >= record.targetCups) {
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(CalmGreenLight)
                                        .padding(horizontal = 6.dp, vertical = 2.dp)
                                ) {
                                    Text("هدف محقق شد ✓", color = CalmGreenDark, fontSize = 9.sp, fontWeight = FontWeight.ExtraBold)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ─── تنظیمات پنجره محاورهای هدف نوشیدن آب ───────────────────────
    if (showSettingsDialog) {
        // Composed after the Scaffold so it draws over the screen while the flag is true. Outside
        // taps and the back button go through onDismissRequest and save nothing. Confirming saves
        // tempTarget as an Int, falling back to 8 when the field is empty or its digits overflow
        // Int, then closes the dialog: an empty field saves 8 and "10" saves 10.
        AlertDialog(
            onDismissRequest = { showSettingsDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        viewModel.setWaterTarget(tempTarget.toIntOrNull() ?: 8)
                        showSettingsDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0288D1))
                ) {
                    Text("ذخیره هدف آب")
                }
            },
            dismissButton = {
                TextButton(onClick = { showSettingsDialog = false }) {
                    Text("بازگشت")
                }
            },
            title = { Text("تنظیم هدف آب روزانه", fontWeight = FontWeight.Bold) },
            text = {
                Column(horizontalAlignment = Alignment.Start) {
                    // The hint names a range of eight to ten, but the field takes any digit
                    // string; only the save step converts it.
                    Text(
                        text = "چند لیوان آب در روز می‌خواهید بنوشید؟ (توصیه پزشکان بارداری بین ۸ تا ۱۰ لیوان است)",
                        color = textSecondary,
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Every non-digit character is dropped, so pasted text such as "8 cups"
                    // becomes "8" and signs or decimals cannot be entered, though the result may
                    // still be empty. Char.isDigit also accepts digits from other Unicode scripts.
                    OutlinedTextField(
                        value = tempTarget,
                        onValueChange = { tempTarget = it.filter { char -> char.isDigit() } },
                        label = { Text("تعداد لیوان آب") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                }
            }
        )
    }
}
