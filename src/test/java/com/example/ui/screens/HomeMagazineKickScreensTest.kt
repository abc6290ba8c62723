/*
 * Compose UI tests for the home, magazine and fetal-movement screens, each built on a fresh
 * MamanaViewModel over the Robolectric application. The home test feeds the view model an LMP, a
 * mood and a kick session, waits for the screen to reflect them through its flows, then checks the
 * water counter and the navigation callback. The magazine test filters articles by search text.
 * The kick test records, annotates, lists and deletes counting sessions. waitFor and scrollTo poll
 * for up to five seconds because data reaches the screens asynchronously.
 */
package com.example.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.forgetAppDatabase
import com.example.ui.components.formatPersianDigits
import com.example.ui.navigation.Screen
import com.example.ui.theme.MamanaTheme
import com.example.ui.viewmodel.MamanaViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeMagazineKickScreensTest {
    @get:Rule val rule = createComposeRule()

    private fun newViewModel() = MamanaViewModel(RuntimeEnvironment.getApplication())

    // The next test opens a new database in its own data folder. This one is not closed, since the
    // view model's flows may still be reading it.
    @After
    fun forgetDatabase() {
        forgetAppDatabase()
    }

    /**
     * Matching against the unmerged tree finds texts inside merged nodes such as cards and
     * buttons. With present set to false, it waits for the text to vanish instead.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) = rule.waitUntil(5_000) {
        rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * performScrollToNode throws while the item is not yet in the list, so each failure is
     * swallowed and retried until the five-second deadline.
     */
    private fun scrollTo(text: String) = rule.waitUntil(5_000) {
        runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun homeShowsTheWeekCountedFromTheStoredLmpAndTheDaysMoodKicksAndWater() {
        val vm = newViewModel()
        var route = ""
        rule.setContent { MamanaTheme { HomeScreen(vm) { route = it } } }
        // Before any session exists, the kick card shows its empty message; this is checked before
        // any data is added.
        rule.onNodeWithText("هنوز جلسه شمارش حرکتی ثبت نشده است.").assertExists()
        // 100 days before now is 14 full weeks and 2 days, which the header shows as week 15.
        vm.setPregnancyLmp(System.currentTimeMillis() - 100L * 24 * 60 * 60 * 1000)
        vm.addMoodEntry("😊", "شاد و پرانرژی", "", emptyList())
        vm.recordKicks(12, 600)
        waitFor(hasText("هفته ۱۵ بارداری"))
        waitFor(hasText("حال خوب امروز"))
        // Only the start of the session line is fixed, so it is matched as a substring.
        waitFor(hasText("آخرین جلسه: ۱۲ حرکت · ", substring = true))
        // The due date is read from the view model rather than recomputed, then converted to
        // Persian digits to match the screen text.
        val due = vm.calculatedPregnancyState.value.dueDateString
        rule.onNodeWithText("تاریخ تقریبی: ${formatPersianDigits(due)}", substring = true).assertExists()

        // Each tap adds one glass toward a target of eight.
        rule.onNodeWithText("+۱ لیوان").performScrollTo().performClick()
        waitFor(hasText("آب امروز: ۱ از ۸ لیوان 💧"))
        // Tapping the kick card's title must pass the FetalMovement route to the navigation
        // callback.
        rule.onNodeWithText(Screen.FetalMovement.title).performScrollTo().performClick()
        assertEquals(Screen.FetalMovement.route, route)
    }

    @Test
    fun magazineSearchNarrowsTheListAndOpensAnArticle() {
        rule.setContent { MamanaTheme { MagazineScreen(newViewModel()) {} } }
        // With an empty query the list includes this exercise article.
        rule.onNodeWithText("ورزش‌های سبک در دوران بارداری").assertExists()
        val search = rule.onNode(hasSetTextAction())
        search.performTextInput("چیزی که نیست")
        rule.onNodeWithText("مقاله‌ای با این جستجو پیدا نشد.").assertExists()
        // Replacing the whole query clears the earlier text that matched nothing, so the list now
        // narrows to the sleep articles.
        search.performTextReplacement("خواب")
        rule.onNodeWithText("ورزش‌های سبک در دوران بارداری").assertDoesNotExist()
        rule.onNodeWithText("خواب راحت‌تر در سه‌ماهه سوم").performClick()
        rule.onNodeWithText("پهلوی چپ", substring = true).assertExists()
        // Closing the article dialog and then clearing the search must bring back the full list,
        // including an article unrelated to sleep.
        rule.onNodeWithText("متوجه شدم").performClick()
        rule.onNodeWithContentDescription("پاک کردن").performClick()
        rule.onNodeWithText("افسردگی پس از زایمان را بشناسید").assertExists()
    }

    @Test
    fun savedKickSessionAppearsInTheHistoryAndCanBeDeleted() {
        rule.setContent { MamanaTheme { FetalMovementScreen(newViewModel()) {} } }
        // A session ended without kicks is dropped.
        rule.onNodeWithText("شروع شمارش حرکات").performClick()
        rule.onNodeWithText("پایان و ذخیره").performClick()
        rule.onNodeWithText("ذخیره").performClick()
        // Waiting for the empty-history text proves the kick-less session was not stored. The list
        // is then scrolled back to its top so the start button can be reached again.
        scrollTo("هنوز جلسه‌ای ثبت نشده است.")
        rule.onNode(hasScrollToNodeAction()).performScrollToIndex(0)

        rule.onNodeWithText("شروع شمارش حرکات").performClick()
        // Three kicks minus one undo gives 2 of the 10-kick goal.
        repeat(3) { rule.onNodeWithText("👣 ثبت حرکت").performClick() }
        rule.onNodeWithText("حذف آخرین حرکت").performClick()
        rule.onNodeWithText("۲ از ۱۰ حرکت").assertExists()
        rule.onNodeWithText("پایان و ذخیره").performClick()
        rule.onNodeWithText("یادداشت (اختیاری)").performTextInput("بعد از شام")
        rule.onNodeWithText("ذخیره").performClick()
        // After saving, the quick single-kick button appears. Its tap stores a separate one-kick
        // session, which becomes the second history row.
        waitFor(hasText("ثبت سریع یک حرکت"))
        rule.onNodeWithText("ثبت سریع یک حرکت").performClick()
        scrollTo("📝 بعد از شام")
        scrollTo("۲ حرکت · ۱۰ حرکتی")
        scrollTo("۱ حرکت · دلخواه")
        // Two saved sessions give two delete icons; deleting the first must leave exactly one.
        rule.onAllNodesWithContentDescription("حذف").assertCountEquals(2)[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("حذف").fetchSemanticsNodes().size == 1 }
    }
}
