package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.navigation.Screen
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Start tab: the calculated pregnancy week, or the baby's age once the profile says the baby is
 * born, and the way into the profile; below it the day's advice for the latest mood, the last kick
 * session and today's water.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    viewModel: MamanaViewModel,
    onNavigate: (String) -> Unit
) {
    val profile by viewModel.userProfile.collectAsStateWithLifecycle()
    val pregnancy by viewModel.calculatedPregnancyState.collectAsStateWithLifecycle()
    val babyAge by viewModel.calculatedBabyAgeState.collectAsStateWithLifecycle()
    val latestMood by viewModel.latestMood.collectAsStateWithLifecycle()
    val latestKick by viewModel.latestFetalMovement.collectAsStateWithLifecycle()
    val water by viewModel.todayWaterIntake.collectAsStateWithLifecycle()
    val recommendation = remember(latestMood) { viewModel.getDailyRecommendation() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = if (profile?.motherName.isNullOrBlank()) "سلام مامان عزیز 🌸" else "سلام ${profile?.motherName} 🌸",
                        color = rosePrimaryDark,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                actions = {
                    IconButton(onClick = { onNavigate(Screen.Profile.route) }) {
                        Icon(Icons.Default.Person, contentDescription = Screen.Profile.title, tint = rosePrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            MamanaCard(containerColor = surfaceCard) {
                if (profile?.isBabyBorn == true) {
                    Text(text = babyAge.emoji, fontSize = 40.sp)
                    Text(
                        text = "ماه ${formatPersianDigits(babyAge.currentMonth)} زندگی نوزاد",
                        color = rosePrimaryDark,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = "${formatPersianDigits(babyAge.totalDays)} روز از تولد · ${babyAge.title}",
                        color = textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "وزن میانگین: ${babyAge.avgWeight} · قد میانگین: ${babyAge.avgHeight}",
                        color = textPrimary,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    Text(text = pregnancy.fruitEmoji, fontSize = 40.sp)
                    Text(
                        text = "هفته ${formatPersianDigits(pregnancy.currentWeek)} بارداری",
                        color = rosePrimaryDark,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = "${formatPersianDigits(pregnancy.dayInWeek)} روز از این هفته · سه‌ماهه ${formatPersianDigits(pregnancy.trimester)}",
                        color = textSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.height(10.dp))
                    LinearProgressIndicator(
                        progress = { pregnancy.progressPercent },
                        modifier = Modifier.fillMaxWidth(),
                        color = rosePrimary
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = "${formatPersianDigits(pregnancy.daysRemaining)} روز تا زایمان · تاریخ تقریبی: ${formatPersianDigits(pregnancy.dueDateString)}",
                        color = textPrimary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = "اندازه جنین: ${pregnancy.fruitComparison} · ${pregnancy.babyWeight} · ${pregnancy.babyLength}",
                        color = textPrimary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextButton(onClick = { onNavigate(Screen.PregnancyCountdown.route) }) {
                        Text(Screen.PregnancyCountdown.title, color = rosePrimary)
                    }
                }
            }
            // Switches the start screen between the pregnancy count and the baby's age.
            TextButton(onClick = { viewModel.toggleAppMode(profile?.isBabyBorn != true) }) {
                Text(
                    text = if (profile?.isBabyBorn == true) "🤰 بازگشت به حالت بارداری" else "👶 نوزادم به دنیا آمد",
                    color = textSecondary
                )
            }
            MamanaCard(containerColor = surfaceCard) {
                Text(text = recommendation.title, color = rosePrimaryDark, fontWeight = FontWeight.Bold)
                Text(text = recommendation.advice, color = textPrimary, style = MaterialTheme.typography.bodyMedium)
            }
            MamanaCard(containerColor = surfaceCard, onClick = { onNavigate(Screen.FetalMovement.route) }) {
                Text(text = Screen.FetalMovement.title, color = rosePrimaryDark, fontWeight = FontWeight.Bold)
                Text(
                    text = latestKick?.let {
                        "آخرین جلسه: ${formatPersianDigits(it.count)} حرکت · " +
                            formatPersianDigits(SimpleDateFormat("yyyy/MM/dd - HH:mm", Locale.US).format(Date(it.startTime)))
                    } ?: "هنوز جلسه شمارش حرکتی ثبت نشده است.",
                    color = textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            MamanaCard(containerColor = surfaceCard) {
                Text(
                    text = "آب امروز: ${formatPersianDigits(water.cupsDrank)} از ${formatPersianDigits(water.targetCups)} لیوان 💧",
                    color = rosePrimaryDark,
                    fontWeight = FontWeight.Bold
                )
                TextButton(onClick = { viewModel.addWaterCup() }) {
                    Text(text = "+۱ لیوان", color = rosePrimary)
                }
            }
        }
    }
}
