/*
 * Tests the care-reminders screen on the TallScreenTest harness. A reminder added through the form
 * is listed, marked as taken today and deleted. A feeding timer stopped at once is stored in the
 * history.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class CareRemindersScreenTest : TallScreenTest() {
    @Test
    fun reminderIsListedMarkedTakenAndDeleted() {
        show { CareRemindersScreen(it) {} }
        rule.onNodeWithText("افزودن دارو / یادآور جدید", useUnmergedTree = true).performClick()
        // The first text field in the add form receives the title, which later identifies the
        // reminder in the list.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("قرص آهن آزمایشی")
        rule.onNodeWithText("ذخیره و فعال‌سازی آلارم").performClick()

        waitFor("قرص آهن آزمایشی")
        rule.onNodeWithText("ثبت مصرف امروز").performClick()
        waitFor("امروز مصرف شد ✓")
        rule.onNodeWithText("حذف یادآور").performClick()
        waitGone("قرص آهن آزمایشی")
    }

    @Test
    fun timedFeedingShowsInHistory() {
        show { CareRemindersScreen(it) {} }
        waitFor("هنوز وعده شیردهی ثبت نشده است.")
        rule.onNodeWithText("شروع تایمر شیردهی").performClick()
        rule.onNodeWithText("توقف و ثبت در تاریخچه").performClick()

        // A session shorter than a minute is saved as one minute.
        waitFor("۱ دقیقه - ", substring = true)
        // The empty-history message must go once one feeding is saved.
        waitGone("هنوز وعده شیردهی ثبت نشده است.")
    }
}
