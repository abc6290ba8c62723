/*
 * Shows a fixed catalogue of app tools as a two-column, scrollable grid of cards, and reports the
 * tapped card's route to the caller. Each tool is described by a ToolItem value built in code
 * inside ToolsHubScreen. The grid reads that list by index and passes each item's fields to
 * DashboardCard. The screen navigates nowhere itself: it only calls onNavigate with the route
 * string of the tapped card, and it keeps no state of its own.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.ui.navigation.Screen
import com.example.ui.theme.RoseLight
import com.example.ui.theme.SoftBlush
import com.example.ui.theme.mintLight

/**
 * Value holder for one grid card: the two text lines, a short string drawn as the icon, the icon's
 * background color, and the route handed to onNavigate on tap. Being a data class, two items with
 * the same five fields compare equal.
 */
data class ToolItem(
    val title: String,
    val subtitle: String,
    val iconUnicode: String,
    val iconBackgroundColor: Color,
    val route: String
)

/**
 * onNavigate is called once per tap, with the route of the tapped card as its only argument;
 * deciding what that route opens is left to the caller.
 */
@Composable
fun ToolsHubScreen(onNavigate: (String) -> Unit) {
    /**
     * List order is display order: the grid fills left to right, row by row, so the first two
     * entries form the top row and the 22 entries fill 11 rows. Routes are not unique here:
     * Screen.MedicalTests.route appears twice and Screen.Checklists.route three times, so those
     * cards all send the same string and a route cannot identify a card. Because the list is built
     * directly in the composable body without remember, it is created again on every
     * recomposition. Colors mix theme constants with literal ARGB Color values.
     */
    val toolsList = listOf(
        ToolItem(
            title = "راهنمای تغذیه (چی بخورم؟)",
            subtitle = "بانک جامع مواد مجاز، بااحتیاط و ممنوع بارداری همراه با دلایل پزشکی و نحوه مصرف",
            iconUnicode = "🥗",
            iconBackgroundColor = mintLight,
            route = Screen.FoodSafety.route
        ),
        ToolItem(
            title = "تایمر انقباضات زایمان",
            subtitle = "ثبت هوشمند طول دردها، فاصله انقباضات، قانون ۵-۱-۱ و هشدار زمان رفتن به زایمان",
            iconUnicode = "⏱️",
            iconBackgroundColor = RoseLight,
            route = Screen.ContractionTimer.route
        ),
        ToolItem(
            title = "ردیاب هوشمند نوشیدن آب",
            subtitle = "شمارنده روزانه لیوان‌های آب، حفظ مایع آمنیوتیک و سلامت کلیه و بدن مادر",
            iconUnicode = "💧",
            iconBackgroundColor = Color(0xFFE1F5FE),
            route = Screen.WaterTracker.route
        ),
        ToolItem(
            title = "نمودار وزن‌گیری بارداری",
            subtitle = "پایش علمی وزن مادر طبق BMI، سه سه‌ماهه بارداری و تفکیک توزیع وزن در بدن",
            iconUnicode = "⚖️",
            iconBackgroundColor = Color(0xFFF3E5F5),
            route = Screen.WeightTracker.route
        ),
        ToolItem(
            title = "واکسیناسیون کشوری نوزاد",
            subtitle = "جدول رسمی وزارت بهداشت از بدو تولد تا ۲ سالگی، کنترل تب و مراقبت‌های بعد تزریق",
            iconUnicode = "💉",
            iconBackgroundColor = Color(0xFFE0F2F1),
            route = Screen.VaccinationChecklist.route
        ),
        ToolItem(
            title = "خرید امکانات VIP (اشتراک ویژه)",
            subtitle = "دسترسی نامحدود و دائمی به تمام امکانات تخصصی، ۴۰ هفته بارداری و ۱۲ ماه نوزاد",
            iconUnicode = "👑",
            iconBackgroundColor = Color(0xFFFFF8E1),
            route = Screen.VipSubscription.route
        ),
        ToolItem(
            title = "شمارنده حرکات جنین (Kick Counter)",
            subtitle = "ثبت هوشمند ضربات جنین به ۳ روش (۱۰ حرکتی، ساعتی، دلخواه)، نمودار تحلیلی و هشدار پزشکی",
            iconUnicode = "👣",
            iconBackgroundColor = SoftBlush,
            route = Screen.FetalMovement.route
        ),
        ToolItem(
            title = "دایرةالمعارف کامل پزشکی و مراقبت",
            subtitle = "راهنمای جامع ۴۰ هفته بارداری و ۱۲ ماه مراقبت نوزاد، واکسیناسیون، تغذیه و هشدارها",
            iconUnicode = "📖",
            iconBackgroundColor = Color(0xFFE1F5FE),
            route = Screen.MedicalEncyclopedia.route
        ),
        ToolItem(
            title = "گالری عکس‌های یادگاری",
            subtitle = "آلبوم اختصاصی برای سونوگرافی، بی‌بی‌چک، ماهگردهای نوزاد و لحظات ماندگار",
            iconUnicode = "📸",
            iconBackgroundColor = Color(0xFFF8BBD0),
            route = Screen.MemoryGallery.route
        ),
        ToolItem(
            title = "روزشمار زایمان و سن بارداری",
            subtitle = "محاسبه دقیق سن بارداری، سه‌ماهه، هفته‌ها و روزشمار تا دیدار فرشته کوچولو",
            iconUnicode = "🗓️",
            iconBackgroundColor = SoftBlush,
            route = Screen.PregnancyCountdown.route
        ),
        ToolItem(
            title = "یادآور شیردهی و داروها",
            subtitle = "آلارم مصرف قرص آهن و مکمل‌های مامان، قطره‌های نوزاد و کرونومتر شیردهی",
            iconUnicode = "⏰",
            iconBackgroundColor = RoseLight,
            route = Screen.CareReminders.route
        ),
        ToolItem(
            title = "موارد مورد نیاز",
            subtitle = "راهنمای جامع ملزومات مادر، نوزاد، ساک بیمارستان و سیسمونی",
            iconUnicode = "📦",
            iconBackgroundColor = Color(0xFFFBE9E7),
            route = Screen.Store.route
        ),
        ToolItem(
            title = "انتخاب نام نوزاد",
            subtitle = "بانک جامع نام‌های اصیل ایرانی با معنی، ریشه و تفکیک الفبایی",
            iconUnicode = "👶",
            iconBackgroundColor = Color(0xFFF3E5F5),
            route = Screen.BabyNames.route
        ),
        ToolItem(
            title = "آواهای آرامش‌بخش",
            subtitle = "صدای باران، دریا، رحم، سشوار و وایت‌نویز خواب نوزاد",
            iconUnicode = "🎶",
            iconBackgroundColor = mintLight,
            route = Screen.Avaha.route
        ),
        ToolItem(
            title = "ثبت حال و احساسات",
            subtitle = "یادداشت روزانه، پایش علائم فیزیکی و حالات روحی مادر",
            iconUnicode = "💖",
            iconBackgroundColor = SoftBlush,
            route = Screen.MoodJournal.route
        ),
        ToolItem(
            title = "سونوگرافی و غربالگری",
            subtitle = "جدول جامع سونوگرافی‌های بارداری و راهنمای هر مرحله",
            iconUnicode = "📷",
            iconBackgroundColor = Color(0xFFEDE7F6),
            route = Screen.MedicalTests.route
        ),
        ToolItem(
            title = "آزمایش‌های بارداری",
            subtitle = "تست‌های خون، دیابت بارداری، ژنتیک و غربالگری‌ها",
            iconUnicode = "🩺",
            iconBackgroundColor = Color(0xFFE0F2F1),
            route = Screen.MedicalTests.route
        ),
        ToolItem(
            title = "چک‌لیست سیسمونی",
            subtitle = "لیست جامع و دسته‌بندی شده وسایل ضروری نوزاد",
            iconUnicode = "🛍️",
            iconBackgroundColor = Color(0xFFFFF3E0),
            route = Screen.Checklists.route
        ),
        ToolItem(
            title = "ساک زایمان بیمارستان",
            subtitle = "وسایل ضروری مادر، نوزاد و همراه برای روز زایمان",
            iconUnicode = "🎒",
            iconBackgroundColor = RoseLight,
            route = Screen.Checklists.route
        ),
        ToolItem(
            title = "واکسیناسیون نوزاد",
            subtitle = "برنامه واکسن‌های مصوب از بدو تولد تا ۲ سالگی",
            iconUnicode = "💉",
            iconBackgroundColor = Color(0xFFE0F7FA),
            route = Screen.Checklists.route
        ),
        ToolItem(
            title = "پیش‌بینی رنگ چشم",
            subtitle = "محاسبه ژنتیکی احتمال رنگ چشمان نوزاد بر پایه رنگ چشم والدین",
            iconUnicode = "👁️",
            iconBackgroundColor = Color(0xFFE1F5FE),
            route = Screen.EyeColor.route
        ),
        ToolItem(
            title = "مراحل تکامل جنین",
            subtitle = "مشاهده روند رشد اندام‌ها و اعضای جنین در رحم مادر",
            iconUnicode = "🌱",
            iconBackgroundColor = mintLight,
            route = Screen.FetalDevelopment.route
        )
    )

    /**
     * Scaffold passes innerPadding so content starts below MommyTopBar; padding(innerPadding) runs
     * before the extra horizontal 12.dp, so the insets add up. contentPadding sits inside the
     * scrolling area, so its 12.dp above the first row and below the last scrolls with the cards
     * instead of clipping them. With GridCells.Fixed(2) and 10.dp spacing, each column gets half
     * of what is left after one gap: on a 360.dp wide screen with no side insets, 360 − 24 = 336,
     * then (336 − 10) / 2 = 163.dp per card.
     */
    Scaffold(
        topBar = {
            MommyTopBar()
        },
        content = { innerPadding ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(vertical = 12.dp, horizontal = 0.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Items are generated from a count and looked up by index, with no key given, so
                // each cell's identity is its position in toolsList. Reordering or inserting
                // entries therefore shifts which tool each position holds.
                items(toolsList.size) { index ->
                    val tool = toolsList[index]
                    // The onClick lambda captures this item's tool, so each card reports its own
                    // route even though the lambdas are built in one loop.
                    DashboardCard(
                        title = tool.title,
                        subtitle = tool.subtitle,
                        iconUnicode = tool.iconUnicode,
                        iconBackgroundColor = tool.iconBackgroundColor,
                        onClick = { onNavigate(tool.route) }
                    )
                }
            }
        }
    )
}
