package com.example.ui.screens

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.BabyDataProvider
import com.example.data.model.BabyMonthInfo
import com.example.ui.components.GradientHeroCard
import com.example.ui.components.VipLockedContentCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.navigation.Screen
import com.example.ui.theme.LavenderAccent
import com.example.ui.theme.PeachSecondary
import com.example.ui.viewmodel.MamanaViewModel
import kotlinx.coroutines.launch

/**
 * Shows one baby month at a time, chosen through the view model. The month selector, hero card and
 * VIP gate all read the same selectedMonthNumber, so they always describe the same month.
 */
@Composable
fun BabyScreen(
    viewModel: MamanaViewModel,
    onNavigate: (String) -> Unit
) {
    val selectedMonthNumber by viewModel.selectedBabyMonth.collectAsStateWithLifecycle()
    // Looked up again on every recomposition from the current month number. Everything below the
    // selector reads from this single value.
    val monthInfo = BabyDataProvider.getMonth(selectedMonthNumber)

    val userProfile by viewModel.userProfile.collectAsStateWithLifecycle()
    // A profile that has not loaded yet, or is null, counts as not subscribed, so paid months show
    // as locked until a subscribed profile arrives.
    val isSubscribed = userProfile?.isSubscribed ?: false

    // Held with plain remember and not keyed on the month, so the chosen sub-tab carries over when
    // the month changes. It resets to the first tab if this screen leaves the composition.
    var selectedSubTab by remember { mutableStateOf(0) }

    // The position of each title is the index that the when block below switches on; reordering or
    // inserting here must be mirrored there.
    val tabTitles = listOf("نقاط عطف", "تغذیه", "خواب و حمام", "واکسن و ویتامین", "ایمنی")

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the month number, so this runs on first composition and again each time the
    // selected month changes. A repeated selection of the same month does not re-run it.
    LaunchedEffect(selectedMonthNumber) {
        // The scroll runs in the screen's coroutine scope rather than the effect's own, so it is
        // not tied to the effect's cancellation. A newer animateScrollToItem on the same listState
        // takes over from one still running.
        coroutineScope.launch {
            // Bring the selected month into view in the month selector
            val index = BabyDataProvider.months.indexOfFirst { it.monthNumber == selectedMonthNumber }
            // indexOfFirst gives -1 when no entry in months has this number; the selector then
            // stays where it is instead of scrolling to an invalid index.
            if (index >= 0) {
                listState.animateScrollToItem(index)
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "رشد و تکامل نوزاد", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge) },
                actions = {
                    IconButton(onClick = { onNavigate(Screen.MemoryGallery.route) }) {
                        Icon(Icons.Default.PhotoCamera, contentDescription = "گالری خاطرات")
                    }
                    IconButton(onClick = { onNavigate(Screen.CareReminders.route) }) {
                        Icon(Icons.Default.Checklist, contentDescription = "چک‌لیست تکامل")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Horizontal month selector
            LazyRow(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(BabyDataProvider.months) { month ->
                    val isSelected = selectedMonthNumber == month.monthNumber
                    // Same rule as the gate that swaps the tabs for the VIP card: a month is
                    // locked only when it is not free and the user is not subscribed.
                    val isLocked = !isSubscribed && !month.isFree

                    // Locked months stay clickable. Selecting one still updates the month, and the
                    // lock only decides what the details area shows.
                    Surface(
                        shape = RoundedCornerShape(16.dp),
                        color = if (isSelected) PeachSecondary else MaterialTheme.colorScheme.surface,
                        shadowElevation = if (isSelected) 4.dp else 2.dp,
                        modifier = Modifier.clickable { viewModel.selectBabyMonth(month.monthNumber) }
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            if (isLocked) {
                                // On the selected chip the background is PeachSecondary, so the
                                // icon switches to white to stay visible.
                                Icon(
                                    Icons.Default.Lock,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = if (isSelected) Color.White else PeachSecondary
                                )
                            }
                            Text(
                                text = month.title,
                                color = if (isSelected) Color.White else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }

            // Scrollable details area
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Header summary card
                GradientHeroCard(
                    gradient = Brush.linearGradient(
                        colors = listOf(PeachSecondary, Color(0xFFF9A88F), LavenderAccent)
                    )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Surface(
                                shape = RoundedCornerShape(8.dp),
                                color = Color.White.copy(alpha = 0.25f)
                            ) {
                                Text(
                                    text = "مرحله کودکی",
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                                )
                            }
                            Spacer(modifier = Modifier.height(6.dp))
                            Text(
                                text = monthInfo.title,
                                style = MaterialTheme.typography.titleLarge,
                                fontWeight = FontWeight.Bold,
                                color = Color.White
                            )
                            Text(
                                text = "مراقبت‌های استاندارد ماه ${formatPersianDigits(monthInfo.monthNumber)} نوزاد",
                                color = Color.White.copy(0.9f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Text(
                            text = monthInfo.emoji,
                            fontSize = 48.sp
                        )
                    }

                    // Separates the title block from the statistics row inside the same gradient
                    // card.
                    Spacer(modifier = Modifier.height(14.dp))

                    // Statistics box
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The hero card shows only the boy weight. The girl weight appears in the
                        // VIP card and the milestones tab.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "وزن تقریبی پسر: ",
                                color = Color.White.copy(0.8f),
                                fontSize = 11.sp
                            )
                            Text(
                                text = monthInfo.avgWeightBoy,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "قد تقریبی: ",
                                color = Color.White.copy(0.8f),
                                fontSize = 11.sp
                            )
                            Text(
                                text = monthInfo.avgHeight,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // Check VIP lock
                if (!isSubscribed && !monthInfo.isFree) {
                    // Replaces the sub-tabs entirely for locked months. The summary averages in
                    // statsInfo are still shown, so a locked month reveals weights and height but
                    // not the guides.
                    VipLockedContentCard(
                        title = "${monthInfo.title} (مخصوص اعضای VIP)",
                        description = "راهنمای جامع جهش‌های رشدی، الگوهای خواب و حمام، تغذیه تکمیلی، جدول واکسن‌ها و مراقبت‌های ماه‌های ۲ تا ۱۲ نوزاد مخصوص اعضای طلایی مامانا است.",
                        period = "ماه ${formatPersianDigits(monthInfo.monthNumber)} - نیازمند اشتراک VIP 🔒",
                        statsInfo = "میانگین وزن پسر: ${monthInfo.avgWeightBoy} | میانگین وزن دختر: ${monthInfo.avgWeightGirl} | قد تقریبی: ${monthInfo.avgHeight}",
                        benefits = listOf(
                            "دسترسی نامحدود به راهنمای ۱۲ ماه اول رشد نوزاد",
                            "راهنمای جامع ۴۰ هفته سلامت و تکامل جنین",
                            "ابزار پیش‌بینی ژنتیکی رنگ چشم نوزاد",
                            "پخش نامحدود تمام آواهای خواب و آرامش‌بخش"
                        ),
                        buttonText = "خرید اشتراک VIP و باز کردن تمام ماه‌ها 🌟",
                        onUpgradeClick = { onNavigate(Screen.VipSubscription.route) }
                    )
                } else {
                    // Display Tabs
                    ScrollableTabRow(
                        selectedTabIndex = selectedSubTab,
                        edgePadding = 0.dp,
                        containerColor = Color.Transparent,
                        contentColor = PeachSecondary,
                        divider = {}
                    ) {
                        // The tab's list index is also its selected value, which keeps it in step
                        // with the branches of the when below.
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedSubTab == index,
                                onClick = { selectedSubTab = index },
                                text = {
                                    Text(
                                        text = title,
                                        fontSize = 13.sp,
                                        fontWeight = if (selectedSubTab == index) FontWeight.Bold else FontWeight.Normal
                                    )
                                }
                            )
                        }
                    }

                    // There is no else branch. Only indices 0 to 4 render content, and those are
                    // the only values the tabs can set.
                    when (selectedSubTab) {
                        0 -> {
                            // Milestones
                            DetailSectionCard(
                                title = "نقاط عطف رشدی و مهارت‌های نوزاد",
                                iconEmoji = "🌟",
                                content = monthInfo.milestones.joinToString(separator = "\n• ", prefix = "• ") +
                                        "\n\n${monthInfo.motorSkills}",
                                list = listOf(
                                    "وزن پسر: ${monthInfo.avgWeightBoy}",
                                    "وزن دختر: ${monthInfo.avgWeightGirl}",
                                    "دور سر: ${monthInfo.avgHeadCircumference}"
                                )
                            )
                        }
                        1 -> {
                            // Feeding
                            DetailSectionCard(
                                title = "برنامه تغذیه و شیردهی / غذای کمکی",
                                iconEmoji = "🍼",
                                content = monthInfo.feedingAndNutrition,
                                list = listOf(
                                    "شیر مادر / شیر خشک",
                                    "فواصل تغذیه",
                                    "آروغ‌گیری"
                                )
                            )

                            // Only navigates to the care reminders screen. Nothing about this
                            // month is passed along with the route.
                            OutlinedButton(
                                onClick = { onNavigate(Screen.CareReminders.route) },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.outlinedButtonColors(contentColor = PeachSecondary)
                            ) {
                                Text("ثبت یادآوری تغذیه در یادآوری مراقبتی 🍼")
                            }
                        }
                        2 -> {
                            // Sleep and Bath
                            DetailSectionCard(
                                title = "الگوی خواب، حمام و بهداشت نوزاد",
                                iconEmoji = "🛁",
                                content = monthInfo.sleepAndBath,
                                list = listOf(
                                    "ساعات خواب روز و شب",
                                    "مراقبت پوست و بند ناف",
                                    "استحمام آرام"
                                )
                            )
                        }
                        3 -> {
                            // Vitamins, Vaccines
                            DetailSectionCard(
                                title = "واکسیناسیون، قطره‌ها و مکمل‌های الزامی",
                                iconEmoji = "💉",
                                content = "💊 مکمل‌ها:\n${monthInfo.vitaminsAndSupplements}\n\n💉 واکسن و غربالگری:\n${monthInfo.vaccinesAndScreening}",
                                list = listOf(
                                    "قطره ویتامین A+D",
                                    "جدول واکسن مصوب",
                                    "تب بعد از واکسن"
                                )
                            )
                            
                            // Like the feeding button, this only navigates to the care reminders
                            // route. No month data is handed over.
                            Button(
                                onClick = { onNavigate(Screen.CareReminders.route) },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(PeachSecondary)
                            ) {
                                Text("ثبت خودکار واکسن ماه آینده در یادآوری مراقبتی 💉")
                            }
                        }
                        4 -> {
                            // Safety
                            DetailSectionCard(
                                title = "نکات ایمنی و مراقبت‌های حیاتی در منزل",
                                iconEmoji = "🛡️",
                                content = monthInfo.safetyAndAccidents,
                                list = listOf(
                                    "خواب امن نوزاد",
                                    "ایمن‌سازی تخت و خانه",
                                    "دمای اتاق ۲۱-۲۲ درجه"
                                )
                            )
                        }
                    }
                }

                // Extra space after the last card, on top of the column's 16.dp padding, so the
                // final section does not sit flush against the end of the scroll.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
