/*
 * Checks the pregnancy, baby and tools-hub screens through the ScreenTest harness. Free weeks and
 * months show their content. Locked ones show the VIP header and a buy button that reports the
 * VipSubscription route. A tools card reports its own route. pickChip scrolls the first list with
 * a scroll-to-index action to the chip before tapping it, because chips outside the visible area
 * cannot be clicked.
 */
package com.example.ui.screens

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import com.example.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test

class MainScreensTest : ScreenTest() {

    private fun pickChip(index: Int, text: String) {
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(index)
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun pregnancyFreeWeekShowsItsContentAndPaidWeekTheLock() {
        var route = ""
        show { PregnancyScreen(it) { r -> route = r } }

        // Index 4 is week 5, since the chips start at week 1.
        pickChip(4, "۵")
        rule.onNodeWithText("هفته ۵ بارداری").assertExists()
        rule.onNodeWithText("تکامل و وضعیت جنین در این هفته").assertExists()

        // Week 25 lies beyond the free weeks 1 to 20, so its chip carries a lock and the content
        // section is replaced by the VIP header.
        pickChip(24, "۲۵ 🔒")
        rule.onNodeWithText("هفته ۲۵ بارداری (مخصوص اعضای VIP)").assertExists()
        rule.onNodeWithText("تکامل و وضعیت جنین در این هفته").assertDoesNotExist()
        rule.onNodeWithText("خرید اشتراک VIP و باز کردن تمام هفته‌ها 🌟").performScrollTo().performClick()
        assertEquals(Screen.VipSubscription.route, route)
    }

    @Test
    fun babyFreeMonthShowsItsContentAndPaidMonthTheLock() {
        var route = ""
        show { BabyScreen(it) { r -> route = r } }
        rule.onNodeWithText("نقاط عطف رشدی و مهارت‌های نوزاد").assertExists()

        // The chips and the header carry the short month name.
        pickChip(1, "ماه دوم")
        // Month two is already locked, unlike the first month, whose milestones were shown above.
        rule.onNodeWithText("ماه دوم (مخصوص اعضای VIP)").assertExists()
        rule.onNodeWithText("نقاط عطف رشدی و مهارت‌های نوزاد").assertDoesNotExist()
        rule.onNodeWithText("خرید اشتراک VIP و باز کردن تمام ماه‌ها 🌟").performScrollTo().performClick()
        assertEquals(Screen.VipSubscription.route, route)
    }

    @Test
    fun toolsHubCardOpensItsRoute() {
        var route = ""
        show { ToolsHubScreen { r -> route = r } }
        rule.onNodeWithText("تایمر انقباضات زایمان").performClick()
        assertEquals(Screen.ContractionTimer.route, route)
    }
}
