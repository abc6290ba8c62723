/*
 * Compose tests for the memory gallery and the pregnancy countdown, each on a fresh
 * MamanaViewModel. The gallery test adds one memory by title and one from a template. It then
 * favourites one, filters to favourites, deletes it and returns to the full list. The countdown
 * test enters an invalid date, an LMP 70 days back and a scan due date, and checks the week and
 * conception date the screen derives. waitFor and scrollTo poll because results reach the screen
 * through the view model asynchronously.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.forgetAppDatabase
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.MamanaTheme
import com.example.ui.viewmodel.MamanaViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemoryAndCountdownScreensTest {
    @get:Rule val rule = createComposeRule()

    private fun newViewModel() = MamanaViewModel(RuntimeEnvironment.getApplication())

    // The next test opens a new database in its own data folder. This one is not closed, since the
    // view model's flows may still be reading it.
    @After
    fun forgetDatabase() {
        forgetAppDatabase()
    }

    /**
     * Uses the unmerged tree, so content descriptions and texts inside merged rows are matched.
     */
    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(5_000) {
        rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the gallery's vertical list to the text, once it exists. */
    private fun scrollTo(text: String) = rule.waitUntil(5_000) {
        runCatching {
            // The vertical-axis key narrows the match to the gallery's list, because onNode fails
            // when more than one node offers a scroll-to-node action.
            rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText(text))
        }.isSuccess
    }

    @Test
    fun addedMemoryAppearsAndCanBeFavouritedAndDeleted() {
        rule.setContent { MamanaTheme { MemoryGalleryScreen(newViewModel()) {} } }
        rule.onNodeWithText("ثبت خاطره جدید", useUnmergedTree = true).performClick()
        // Saving stays disabled until a title is typed.
        rule.onNodeWithText("ذخیره در آلبوم").assertIsNotEnabled()
        rule.onNodeWithText("عنوان خاطره (مثلاً: اولین سونوگرافی)").performTextInput("تولد مامان")
        rule.onNodeWithText("ذخیره در آلبوم").performClick()
        rule.onNodeWithText("ثبت با قالب‌ها").performClick()
        // Picking a template fills the memory, so saving right away stores the second one.
        rule.onNodeWithText("🩻 اولین سونوگرافی").performClick()
        rule.onNodeWithText("ذخیره در آلبوم").performClick()
        rule.onNodeWithText("ثبت با قالب‌ها").performClick()
        scrollTo("📸 تولد مامان")
        scrollTo("🩻 اولین سونوگرافی")

        // Opening the first memory shows its detail dialog, which is closed before the favourite
        // icons are counted.
        rule.onNodeWithText("📸 تولد مامان").performClick()
        rule.onNodeWithText("بستن").performClick()
        // Two memories give two add-to-favourites icons; clicking the first turns its icon into
        // the remove-from-favourites one.
        rule.onAllNodesWithContentDescription("افزودن به محبوب‌ها").assertCountEquals(2)[0].performClick()
        waitFor(hasContentDescription("حذف از محبوب‌ها"))
        scrollTo("❤️ محبوب‌ها")
        rule.onNodeWithText("❤️ محبوب‌ها").performClick()
        // Filtering to favourites leaves only favourited memories, so no add icon remains.
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("افزودن به محبوب‌ها").fetchSemanticsNodes().isEmpty() }
        // Deletion asks for confirmation. Afterwards the favourites view is empty, and the all
        // view still holds the one unfavourited memory.
        rule.onNodeWithContentDescription("حذف خاطره").performClick()
        rule.onNodeWithText("حذف").performClick()
        scrollTo("هنوز خاطره‌ای اینجا نیست. اولین عکس یادگاری را ثبت کنید.")
        rule.onNodeWithText("🗂️ همه").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("افزودن به محبوب‌ها").fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun dateSetInTheCountdownChangesTheWeekShown() {
        rule.setContent { MamanaTheme { PregnancyCountdownScreen(newViewModel()) {} } }
        rule.onNodeWithContentDescription("تنظیمات سن بارداری").performClick()
        rule.onNodeWithText("پریود (LMP)").performClick()
        val date = rule.onNodeWithText("اولین روز آخرین پریود")
        // Month 13 and day 40 are out of range, so the screen shows its invalid-input message
        // instead of recomputing.
        date.performTextInput("2025/13/40")
        rule.onNodeWithText("اعمال و محاسبه").performClick()
        rule.onNodeWithText("مقدار وارد شده درست نیست", substring = true).assertExists()

        val day = 24L * 60 * 60 * 1000
        // Locale.US gives ASCII digits in the yyyy/MM/dd pattern typed into the field.
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        // 70 days before today is exactly 10 weeks, shown as week 11 and 0 days since weeks are
        // counted from one.
        date.performTextReplacement(format.format(Date(System.currentTimeMillis() - 70 * day)))
        rule.onNodeWithText("اعمال و محاسبه").performClick()
        waitFor(hasText("هفته ۱۱ و ۰ روز"))

        // A due date from the scan moves the LMP, and the conception date two weeks after it.
        val dueDate = format.format(Date(System.currentTimeMillis() + 100 * day))
        rule.onNodeWithContentDescription("تنظیمات سن بارداری").performClick()
        rule.onNodeWithText("سونوگرافی").performClick()
        rule.onNodeWithText("تاریخ زایمان طبق سونوگرافی").performTextInput(dueDate)
        rule.onNodeWithText("اعمال و محاسبه").performClick()
        // 266 days is the 280-day span from LMP to due date minus the 14 days from LMP to
        // conception, so the expected conception date is the due date less 266 days.
        val conception = format.format(Date(format.parse(dueDate)!!.time - 266 * day))
        waitFor(hasText("تاریخ تقریبی لقاح: ${formatPersianDigits(conception)}"))
    }
}
