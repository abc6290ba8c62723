/*
 * Shows pregnancy information for one week at a time, chosen from a horizontal row that lists
 * every week. The screen reads two lifecycle-aware flows from MamanaViewModel: the selected week
 * number and the user profile. It looks up that week in PregnancyDataProvider and uses it for the
 * hero card and the detail sections. Tapping a week chip sends the choice back through
 * selectPregnancyWeek, and the flow then recomposes the whole screen. For a non-subscriber on a
 * week that is not free, a VIP card replaces the tabs; otherwise five tabs pick which
 * DetailSectionCard is shown. All navigation goes out through the onNavigate callback as Screen
 * route strings.
 */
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.PregnancyDataProvider
import com.example.ui.components.GradientHeroCard
import com.example.ui.components.MamanaCard
import com.example.ui.components.VipLockedContentCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.navigation.Screen
import com.example.ui.theme.peachSecondary
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.roseContainer
import com.example.ui.theme.roseLight
import com.example.ui.theme.softBlush
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.viewmodel.MamanaViewModel
import kotlinx.coroutines.launch

/**
 * The screen keeps no selected week of its own: every week change goes into the view model and
 * comes back through selectedPregnancyWeek. Only the open tab and the scroll positions are held
 * locally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PregnancyScreen(
    viewModel: MamanaViewModel,
    onNavigate: (String) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // week number emitted recomposes the screen and restarts the scroll effect below.
    val selectedWeekNumber by viewModel.selectedPregnancyWeek.collectAsStateWithLifecycle()
    // This week is looked up again on every recomposition and feeds the hero card, the lock check
    // and the tab contents. The selector row instead iterates the provider's full weeks list.
    val week = PregnancyDataProvider.getWeek(selectedWeekNumber)
    
    val userProfile by viewModel.userProfile.collectAsStateWithLifecycle()
    // A null profile, for example one not yet emitted, counts as not subscribed. Paid weeks
    // therefore show as locked until a subscribed profile arrives.
    val isSubscribed = userProfile?.isSubscribed ?: false

    // The tab index is not keyed to the week, so moving to another week keeps the same tab open.
    // Because it uses remember rather than rememberSaveable, it falls back to 0 when the activity
    // is recreated.
    var selectedTab by remember { mutableStateOf(0) }
    // The position of each title must match the when branches 0 to 4 further down. Reordering this
    // list without reordering those branches would put the wrong content under a tab.
    val tabTitles = listOf("وضعیت جنین", "بدن مادر", "توصیه‌ها", "تغذیه و مکمل", "آزمایش‌ها")

    // This one state object is shared by the LazyRow and by the LaunchedEffect, which lets the
    // effect scroll the week selector.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Keep the selected week visible in the week selector
    LaunchedEffect(selectedWeekNumber) {
        // The scroll runs as a coroutine in the composition's scope, with the selected week number
        // as the effect's key.
        scope.launch {
            // The item index is taken as the week number minus one, which points at the selected
            // week only if the weeks list starts at week 1 with no gaps. For example, week 21
            // scrolls to index 20. coerceAtLeast(0) stops a week number of 0 or below from
            // producing a negative index.
            listState.animateScrollToItem((selectedWeekNumber - 1).coerceAtLeast(0))
        }
    }

    // The top bar gives shortcuts to the gallery and the countdown; the body is a fixed week
    // selector above a vertically scrolling area.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "بارداری هفته به هفته", fontWeight = FontWeight.Bold)
                },
                actions = {
                    IconButton(onClick = { onNavigate(Screen.MemoryGallery.route) }) {
                        // An emoji text stands in for an icon inside the IconButton.
                        Text(text = "📸", fontSize = 20.sp)
                    }
                    IconButton(onClick = { onNavigate(Screen.PregnancyCountdown.route) }) {
                        // The countdown screen can also be reached from the shortcut tile in the
                        // body.
                        Text(text = "⏳", fontSize = 20.sp)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // 1. Week Selector (Swipable row)
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Every week can be tapped, locked or not. Selecting one only updates the view
                // model; locked content is blocked further down, where the VIP card replaces the
                // tabs.
                items(PregnancyDataProvider.weeks) { weekInfo ->
                    val isSelected = weekInfo.weekNumber == selectedWeekNumber
                    // This is the same test as the VIP branch further down, so a chip shows the
                    // lock glyph exactly when its week would show the VIP card.
                    val isLocked = !isSubscribed && !weekInfo.isFree
                    // clip comes before clickable so the ripple stays inside the rounded shape.
                    Surface(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { viewModel.selectPregnancyWeek(weekInfo.weekNumber) },
                        shape = RoundedCornerShape(12.dp),
                        color = if (isSelected) rosePrimary else roseLight
                    ) {
                        // The week number is written in Persian digits, and " 🔒" is appended for
                        // locked weeks. The chip's colour and weight follow the selected state.
                        Text(
                            text = formatPersianDigits(weekInfo.weekNumber) + if (isLocked) " 🔒" else "",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            color = if (isSelected) Color.White else rosePrimaryDark,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }

            // Main Scrollable View for the selected week
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Hero Banner card for fetal dimensions
                GradientHeroCard(
                    brush = Brush.linearGradient(
                        colors = listOf(rosePrimary, peachSecondary)
                    )
                ) {
                    // The trimester badge and title on one side are pushed apart from the large
                    // fruit emoji by SpaceBetween.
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
                                // Trimesters are chosen by week number: weeks up to 13 are the
                                // first, 14 to 27 the second, and 28 onward the third. For
                                // example, week 27 shows the second trimester and week 28 the
                                // third.
                                Text(
                                    text = if (week.weekNumber <= 13) "سه ماهه اول" else if (week.weekNumber <= 27) "سه ماهه دوم" else "سه ماهه سوم",
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // The spacer separates the trimester badge from the week title.
                            Spacer(modifier = Modifier.height(6.dp))
                            // The title is built with Persian digits so that it matches the chip
                            // labels.
                            Text(
                                text = "هفته ${formatPersianDigits(week.weekNumber)} بارداری",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge
                            )
                            // fruitComparison is inserted into a fixed sentence, so the data
                            // string must read correctly after that prefix.
                            Text(
                                text = "اندازه جنین: شبیه به یک ${week.fruitComparison}",
                                color = Color.White.copy(alpha = 0.9f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }

                        // Giant Fruit emoji!
                        Text(
                            text = week.fruitEmoji,
                            fontSize = 48.sp
                        )
                    }

                    // Spacing between the headline row and the weight and length row.
                    Spacer(modifier = Modifier.height(14.dp))

                    // Secondary stats
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // babyWeight is shown exactly as the data string provides it, with no unit
                        // or formatting added here.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "وزن تقریبی: ",
                                color = Color.White.copy(alpha = 0.8f),
                                fontSize = 12.sp
                            )
                            Text(
                                text = week.babyWeight,
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // The approximate length sits in the opposite corner from the weight.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "قد تقریبی: ",
                                color = Color.White.copy(alpha = 0.8f),
                                fontSize = 12.sp
                            )
                            // babyLength, like babyWeight, is displayed without changes.
                            Text(
                                text = week.babyLength,
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // Dual feature tiles/shortcuts row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Kick Counter Shortcut
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable { onNavigate(Screen.FetalMovement.route) },
                        shape = RoundedCornerShape(14.dp),
                        color = softBlush // background light rose
                    ) {
                        // The tile opens the fetal movement screen through the FetalMovement
                        // route.
                        Text(
                            text = "👣 شمارش حرکات جنین",
                            modifier = Modifier.padding(12.dp),
                            color = rosePrimaryDark,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // Pregnancy Countdown Shortcut
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable { onNavigate(Screen.PregnancyCountdown.route) },
                        shape = RoundedCornerShape(14.dp),
                        color = roseLight
                    ) {
                        // This tile goes to the same countdown route as the ⏳ button in the top
                        // bar.
                        Text(
                            text = "⏳ شمارش معکوس زایمان",
                            modifier = Modifier.padding(12.dp),
                            color = rosePrimaryDark,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Locked weeks for non-subscribers show the VIP card
                if (!isSubscribed && !week.isFree) {
                    // The arguments are positional, so their order must follow
                    // VipLockedContentCard's parameter order. The preview line still shows the
                    // fruit, weight and length of the locked week, and the final lambda leads to
                    // the subscription route.
                    VipLockedContentCard(
                        "هفته ${formatPersianDigits(week.weekNumber)} بارداری (مخصوص اعضای VIP)",
                        "اطلاعات تخصصی، وضعیت رشد اندام‌های جنین، تغییرات بدن مادر، رژیم غذایی و آزمایش‌های هفته‌های ۲۱ تا ۴۰ بارداری مخصوص اعضای طلایی مامانا است.",
                        "هفته ${formatPersianDigits(week.weekNumber)} - نیازمند اشتراک VIP 🔒",
                        "اندازه تقریبی جنین: ${week.fruitComparison} ${week.fruitEmoji} | وزن تقریبی: ${week.babyWeight} | قد تقریبی: ${week.babyLength}",
                        listOf(
                            "دسترسی به تمام ۴۰ هفته بارداری و نکات پزشکی",
                            "راهنمای ۱۲ ماه اول رشد، تغذیه و مراقبت نوزاد",
                            "ابزار پیش‌بینی ژنتیکی رنگ چشم نوزاد",
                            "پخش نامحدود آواهای آرامش‌بخش و فرکانس‌های خواب"
                        ),
                        "خرید اشتراک VIP و باز کردن تمام هفته‌ها 🌟",
                        { onNavigate(Screen.VipSubscription.route) }
                    )
                } else {
                    // 2. Horizontal tab selector
                    ScrollableTabRow(
                        selectedTabIndex = selectedTab,
                        containerColor = Color.Transparent,
                        contentColor = rosePrimary,
                        edgePadding = 0.dp,
                        divider = {}
                    ) {
                        // Each tab writes its own index into selectedTab, which both highlights it
                        // and picks the when branch below.
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedTab == index,
                                onClick = { selectedTab = index },
                                text = {
                                    Text(
                                        text = title,
                                        fontSize = 13.sp,
                                        fontWeight = if (selectedTab == index) FontWeight.Bold else FontWeight.Normal
                                    )
                                }
                            )
                        }
                    }

                    // 3. Detailed Card detailing for each tab
                    when (selectedTab) {
                        // Only indices 0 to 4 have a branch, so any other value of selectedTab
                        // would leave the area empty. The chips for this tab repeat the week's
                        // length, weight and comparison, while the other tabs use fixed labels.
                        0 -> DetailSectionCard(
                            title = "تکامل و وضعیت جنین در این هفته",
                            iconEmoji = "👶",
                            content = week.fetusDevelopment,
                            list = listOf("طول: ${week.babyLength}", "وزن: ${week.babyWeight}", "تمثیل: ${week.fruitComparison}")
                        )
                        // This branch and branch 3 use braces because they can hold more than one
                        // composable.
                        1 -> {
                            DetailSectionCard(
                                title = "تغییرات بدن مادر و علائم شایع",
                                iconEmoji = "🤰",
                                content = week.motherBodyChanges,
                                list = listOf("تغییرات هورمونی", "فرم شکم", "انرژی و خواب")
                            )
                        }
                        // The tips tab shows week.motherTips with fixed topic chips.
                        2 -> DetailSectionCard(
                            title = "توصیه‌های پزشکی و مراقبت‌های لازم",
                            iconEmoji = "🩺",
                            content = week.motherTips,
                            list = listOf("سلامت روان", "تحرک و ورزش", "علائم هشدار")
                        )
                        // The nutrition tab is the only one that adds a button after its card.
                        3 -> {
                            DetailSectionCard(
                                title = "رژیم غذایی و مکمل‌های ضروری",
                                iconEmoji = "🥗",
                                content = week.nutritionTips,
                                list = listOf("آهن و فولیک اسید", "کلسیم", "آب و میوه‌ها")
                            )
                            // The button opens the CareReminders route, where supplement reminders
                            // are presumably set up.
                            Button(
                                onClick = { onNavigate(Screen.CareReminders.route) },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = rosePrimary)
                            ) {
                                Text(text = "⏰ یادآور مصرف مکمل", fontWeight = FontWeight.Bold)
                            }
                        }
                        // The tests tab reads week.testsAndScans.
                        4 -> DetailSectionCard(
                            title = "آزمایش‌ها و سونوگرافی‌های این مقطع",
                            iconEmoji = "📋",
                            content = week.testsAndScans,
                            list = listOf("غربالگری", "پایش فشار خون", "سلامت جنین")
                        )
                    }
                }

                // Extra space at the bottom of the scroll content, on top of the column padding.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Draws one tab's section: an emoji and title header, then the body text, then a row of chips when
 * list is non-empty. list defaults to empty, in which case no chips appear.
 */
@Composable
fun DetailSectionCard(
    title: String,
    iconEmoji: String,
    content: String,
    list: List<String> = emptyList()
) {
    // The header, spacer, body and chip row are all passed as content to MamanaCard with the
    // surfaceCard colour.
    MamanaCard(containerColor = surfaceCard) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = iconEmoji, fontSize = 24.sp)
            Text(
                text = title,
                color = rosePrimaryDark,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The spacer separates the header from the body text.
        Spacer(modifier = Modifier.height(12.dp))

        // The body is given a 24sp line height so that multi-line text has more room between
        // lines.
        Text(
            text = content,
            color = textPrimary,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium
        )

        // An empty list skips both the spacer and the chip row, so the card ends at the body text.
        if (list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(14.dp))
            // All chips go into a single Row without wrapping, so they share one line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each item becomes its own chip, on a translucent roseContainer background.
                list.forEach { item ->
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = roseContainer.copy(alpha = 0.7f)
                    ) {
                        Text(
                            text = item,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = rosePrimaryDark,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}
