/*
 * Fills the profile form, saves it, reopens the screen to check what was kept, then resets
 * everything. The screen is removed and recomposed through the open state, so the fields must be
 * read back from the view model rather than kept in composition. The unreadable week text must not
 * survive the round trip.
 */
package com.example.ui.screens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileScreenTest : ScreenTest() {
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun savedValuesShowAfterReopeningAndResetClearsThem() {
        val open = mutableStateOf(true)
        show { if (open.value) ProfileScreen(it, {}, {}) }
        rule.onNodeWithText("نام مادر").performTextReplacement("سارا")
        // An unreadable week is a harmless mistake: the stored date stays as it was.
        rule.onNodeWithText(WEEK_LABEL).performTextReplacement("abc")
        rule.onNodeWithText(WEIGHT_LABEL).performTextReplacement("62.5")
        click("ذخیره و بروزرسانی اطلاعات")
        waitForText("متوجه شدم")
        rule.onNodeWithText("متوجه شدم").performClick()

        // Setting open to false drops ProfileScreen from composition, and waitForIdle lets that
        // removal settle before the screen is shown again.
        open.value = false
        rule.waitForIdle()
        open.value = true
        waitForText("سارا")
        assertTrue(rule.onAllNodes(hasText("abc")).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("62.5").assertExists()
        // A successful save marks the profile as configured.
        assertTrue(viewModel.userProfile.value!!.isProfileConfigured)

        click("ریست کردن و پاکسازی کلیه اطلاعات برنامه")
        rule.onNodeWithText("بله، همه چیز را ریست کن").performClick()
        waitForText("باشه، شروع ثبت اطلاعات")
        rule.onNodeWithText("باشه، شروع ثبت اطلاعات").performClick()
        // After the reset confirmation, the stored name must disappear from the form.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("سارا")).fetchSemanticsNodes().isEmpty() }
    }

    private companion object {
        const val WEEK_LABEL = "هفته فعلی بارداری (۱ تا ۴۰)"
        const val WEIGHT_LABEL = "وزن اولیه (kg)"
    }
}
