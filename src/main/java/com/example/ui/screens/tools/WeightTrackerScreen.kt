/*
 * Renders a pregnancy weight tracker from the pregnancy countdown details in MamanaViewModel. It
 * derives the weight gain so far, a BMI band with a recommended total gain, and an expected gain
 * for the current week, then shows them in a LazyColumn of three cards. Editing happens in an
 * AlertDialog, opened from either the top bar's edit icon or the first card's button, and its text
 * fields are seeded from the same details. Confirming parses both fields and passes them to the
 * view model's two update methods, after which new details flow back in and every derived value
 * recomputes. WeightStatBox and TrimesterWeightRow are stateless helpers that only lay out the
 * values handed to them.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Scale
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.navigation.Screen
import com.example.ui.theme.LavenderAccent
import com.example.ui.theme.OutlineBorder
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.SoftBlush
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.MamanaViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeightTrackerScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit
) {
    // Collected with lifecycle awareness; each new emission recomposes the screen and re-keys
    // every remember block that takes details, bmi or currentWeek as its key.
    val details by viewModel.pregnancyCountdownDetails.collectAsStateWithLifecycle()
    val tracker by viewModel.pregnancyTracker.collectAsStateWithLifecycle()

    var showDialog by remember { mutableStateOf(false) }

    // Keyed on details, so both fields reset to the stored values whenever details changes,
    // including just after a confirm; text typed in an open dialog is replaced if details emits
    // meanwhile.
    var currentWeightInput by remember(details) { mutableStateOf(details.currentWeightKg.toString()) }
    var startingWeightInput by remember(details) { mutableStateOf(details.startingWeightKg.toString()) }

    val startingWeight = details.startingWeightKg
    val currentWeight = details.currentWeightKg
    // Clamping hides a loss: 58 kg current against 60 kg starting gives -2.0, shown as 0.0. The
    // clamped value feeds both the displayed gain and isOnTrack.
    val weightGain = (currentWeight - startingWeight).coerceAtLeast(0.0)
    val currentWeek = details.currentWeek

    // BMI Calculations: Starting weight / (1.63)^2 = (startingWeight / 2.6569)
    // 2.6569 is 1.63 squared, so the height is fixed and only the starting weight varies. For
    // example, 60 kg / 2.6569 ≈ 22.58, which falls in the Normal band (11.5 to 16 kg).
    val bmi = startingWeight / 2.6569

    // Determine BMI category and target recommended weight gain range (kg)
    val (bmiCategory, minWeightGain, maxWeightGain) = remember(bmi) {
        // Branches are tested top to bottom, so each upper bound is exclusive: a bmi of exactly
        // 25.0 fails "< 25.0" and lands in the 7 to 11.5 kg band.
        when {
            bmi < 18.5 -> Triple("کم‌وزن (Underweight)", 12.5, 18.0)
            bmi < 25.0 -> Triple("وزن نرمال (Normal)", 11.5, 16.0)
            bmi < 30.0 -> Triple("اضافه‌وزن (Overweight)", 7.0, 11.5)
            else -> Triple("چاق (Obese)", 5.0, 9.0)
        }
    }

    // Calculate expected average weight gain progression
    val averageExpectedWeightGain = remember(currentWeek) {
        // Within this branch the expected gain scales linearly, e.g. week 7 gives 7 / 13 × 1.5 ≈
        // 0.81 kg and week 13 gives exactly 1.5 kg. Week 0 yields 0, and a negative week would
        // yield a negative target.
        if (currentWeek <= 13) {
            // First trimester (weeks 1-13): Average 1.5 kg
            (currentWeek.toDouble() / 13.0) * 1.5
        } else {
            // Second trimester & onwards (weeks 14+)
            val baseGain = 1.5
            // At week 20 there are 7 weeks past 13, so the target is 1.5 + 7 × 0.42 = 4.44 kg.
            val weeksAfterFirst = currentWeek - 13
            // Average 0.42 kg/week during second and third trimesters
            baseGain + (weeksAfterFirst * 0.42)
        }
    }

    // The accepted window is asymmetric, from 2.5 kg below to 3.0 kg above the target, both ends
    // inclusive. At week 20 that is 1.94 to 7.44 kg, so an 8 kg gain shows the warning. While the
    // target is under 2.5 kg, the clamped zero gain always passes.
    val isOnTrack = weightGain <= averageExpectedWeightGain + 3.0 && weightGain >= averageExpectedWeightGain - 2.5

    // The Scaffold's inner padding goes onto the LazyColumn so the first card starts below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Screen.WeightTracker.title, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = { showDialog = true }) {
                        Icon(Icons.Filled.Edit, contentDescription = "Edit Weight")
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
            // 1. Current Weight Metrics Card
            item {
                // The first card pairs the three weight figures with a feedback box whose colours,
                // icon and headline all switch on isOnTrack.
                MamanaCard(containerColor = SurfaceCard, elevation = 2.dp) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "وضعیت کنونی در هفته ${formatPersianDigits(currentWeek)}",
                                color = TextPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Button(
                                onClick = { showDialog = true },
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = RosePrimary),
                                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                            ) {
                                Text("ثبت وزن", fontSize = 10.sp)
                            }
                        }
                        Spacer(modifier = Modifier.height(14.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Only the starting-weight box passes emphasize = false, so its value
                            // renders Bold while the other two render Black.
                            WeightStatBox(title = "وزن قبل بارداری", value = "${formatPersianDigits(startingWeight)} kg", color = TextSecondary, emphasize = false)
                            WeightStatBox(title = "وزن ثبت‌شده فعلی", value = "${formatPersianDigits(currentWeight)} kg", color = RosePrimary, emphasize = true)
                            // Locale.US fixes the decimal separator as a dot whatever the device
                            // locale, and "%.1f" rounds to one place, so 4.44 becomes "4.4" before
                            // formatPersianDigits sees it.
                            WeightStatBox(title = "میزان افزایش تا کنون", value = "+${formatPersianDigits(String.format(java.util.Locale.US, "%.1f", weightGain))} kg", color = Color(0xFF2E7D32), emphasize = true)
                        }
                        
                        Spacer(modifier = Modifier.height(14.dp))
                        
                        // Adaptive Tracking Feedback Alert Box
                        val statusBackground = if (isOnTrack) Color(0xFFE8F5E9) else Color(0xFFFFF3E0)
                        // Green tones are used when on track and orange tones otherwise; the text
                        // colour here matches the green of the gain stat box.
                        val statusBorder = if (isOnTrack) Color(0xFFA5D6A7) else Color(0xFFFFCC80)
                        val statusText = if (isOnTrack) Color(0xFF2E7D32) else Color(0xFFE65100)

                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            color = statusBackground,
                            border = BorderStroke(1.dp, statusBorder)
                        ) {
                            Row(
                                modifier = Modifier.padding(10.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(if (isOnTrack) "✅" else "⚠️", fontSize = 18.sp)
                                Column {
                                    Text(
                                        text = if (isOnTrack) "روند وزن‌گیری شما کاملاً نرمال و مطلوب است" else "نیاز به توجه تغذیه‌ای",
                                        color = statusText,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // The expected gain shown here is averageExpectedWeightGain
                                    // rounded the same way as the gain figure, so the two numbers
                                    // line up to one decimal.
                                    Text(
                                        text = "میانگین افزایش وزن پیش‌بینی شده تا هفته ${formatPersianDigits(currentWeek)}: حدود ${formatPersianDigits(String.format(java.util.Locale.US, "%.1f", averageExpectedWeightGain))} کیلوگرم",
                                        color = TextSecondary,
                                        fontSize = 11.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // 2. Progress distribution steps
            item {
                // The trimester labels and gain ranges in this card are fixed strings; only the
                // highlighted row depends on currentWeek.
                MamanaCard(containerColor = SoftBlush) {
                    Text(
                        text = "مراحل وزن‌گیری سه سه‌ماهه بارداری",
                        color = RosePrimaryDark,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The three isCurrent ranges, 1..12, 13..26 and 27 upward, never overlap,
                        // so at most one row is highlighted. Week 0 or below highlights none, and
                        // weeks past 40 still highlight the third row.
                        TrimesterWeightRow(
                            trimester = "سه ماهه اول (هفته ۱ تا ۱۲)",
                            expectedGain = "۰.۵ تا ۲ کیلوگرم",
                            description = "رشد جنین کوچک است؛ حالت تهوع ممکن است باعث کاهش وزن موقت شود.",
                            isCurrent = currentWeek in 1..12
                        )
                        TrimesterWeightRow(
                            trimester = "سه ماهه دوم (هفته ۱۳ تا ۲۶)",
                            expectedGain = "۵ تا ۶ کیلوگرم (هفته‌ای ۴۰۰ گرم)",
                            description = "اشتهای مادر باز می‌شود و حجم خون و مایع آمنیوتیک افزایش می‌یابد.",
                            isCurrent = currentWeek in 13..26
                        )
                        TrimesterWeightRow(
                            trimester = "سه ماهه سوم (هفته ۲۷ تا ۴۰)",
                            expectedGain = "۴ تا ۵ کیلوگرم (هفته‌ای ۴۰۰ تا ۵۰۰ گرم)",
                            description = "بیشترین وزن‌گیری نوزاد و ذخیره‌سازی چربی زیرپوستی جنین.",
                            isCurrent = currentWeek >= 27
                        )
                    }
                }
            }

            // 3. BMI-based total weight gain range
            item {
                // The third card reads bmiCategory and the min and max gain from the Triple chosen
                // by the BMI band above, so it changes only when the starting weight does.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = Color(0xFFEDE7F6),
                    border = BorderStroke(1.dp, Color(0xFFD1C4E9))
                ) {
                    Column(modifier = Modifier.padding(14.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.Scale, contentDescription = null, tint = LavenderAccent)
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "محدوده وزن‌گیری کل بارداری بر اساس شاخص BMI شما",
                                color = LavenderAccent,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        // minWeightGain and maxWeightGain go to formatPersianDigits as Doubles,
                        // unlike the gain figures above, which are pre-formatted with
                        // String.format.
                        Text(
                            text = "شاخص اولیه: $bmiCategory | افزایش کل پیشنهادی: ${formatPersianDigits(minWeightGain)} تا ${formatPersianDigits(maxWeightGain)} کیلوگرم",
                            color = TextPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "نکته مهم: هرگز در بارداری رژیم‌های سخت لاغری نگیرید. مصرف متعادل پروتئین، سبزیجات، میوه‌ها و آب کافی برای رشد مغزی جنین ضروری است.",
                            color = TextSecondary,
                            fontSize = 11.sp,
                            lineHeight = 17.sp
                        )
                    }
                }
            }

            // The trailing spacer adds 8 dp after the last card on top of the 16 dp content
            // padding and the 14 dp item spacing.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    if (showDialog) {
        // Dismissing by tapping outside or through the cancel button only clears showDialog; typed
        // text survives until the next reopen because the field state is keyed on details, which
        // has not changed.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = {},
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // onValueChange accepts any text without filtering; numeric checking is
                    // deferred to the confirm handler.
                    OutlinedTextField(
                        value = currentWeightInput,
                        onValueChange = { currentWeightInput = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("وزن فعلی (کیلوگرم)") },
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = startingWeightInput,
                        onValueChange = { startingWeightInput = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("وزن قبل بارداری (کیلوگرم)") },
                        singleLine = true
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        val currentNum = currentWeightInput.toDoubleOrNull() ?: currentWeight
                        val startNum = startingWeightInput.toDoubleOrNull() ?: startingWeight
                        viewModel.updatePregnancyWeight(currentNum)
                        viewModel.updatePregnancyStartingWeight(startNum)
                        showDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = RosePrimary)
                ) {
                    Text("بروزرسانی وزن", color = Color.White)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    // Cancel leaves the view model untouched, so no weight is sent.
                    Text("انصراف")
                }
            }
        )
    }
}

/**
 * Stacks a small TextSecondary label over a larger value in the caller's colour, centred
 * horizontally. emphasize only switches the value's weight between Black and Bold.
 */
@Composable
fun WeightStatBox(
    title: String,
    value: String,
    color: Color,
    emphasize: Boolean = false
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = title, color = TextSecondary, fontSize = 11.sp)
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = value, color = color, fontSize = 15.sp, fontWeight = if (emphasize) FontWeight.Black else FontWeight.Bold)
    }
}

/**
 * Draws one trimester card whose background, border, title colour and pin marker all depend on
 * isCurrent. expectedGain and description are shown exactly as passed.
 */
@Composable
fun TrimesterWeightRow(
    trimester: String,
    expectedGain: String,
    description: String,
    isCurrent: Boolean
) {
    // The current row gets RosePrimary at 8% alpha as a faint tint plus a RosePrimary border;
    // other rows use the plain card colour with the outline border.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = if (isCurrent) RosePrimary.copy(alpha = 0.08f) else SurfaceCard,
        border = BorderStroke(1.dp, if (isCurrent) RosePrimary else OutlineBorder)
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The pin and its 4 dp spacer are emitted only for the current row, so that
                    // row's title sits shifted by their width.
                    if (isCurrent) {
                        Text("📍", fontSize = 14.sp)
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    Text(trimester, color = if (isCurrent) RosePrimaryDark else TextPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                // SpaceBetween in the enclosing Row pushes the gain range to the opposite end from
                // the trimester title.
                Text(expectedGain, color = RosePrimary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(description, color = TextSecondary, fontSize = 11.sp)
        }
    }
}
