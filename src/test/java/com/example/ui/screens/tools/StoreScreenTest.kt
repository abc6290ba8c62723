/*
 * Drives StoreScreen on the tall display: it types into the first text field, taps two icon
 * buttons by content description, then opens a filter matched by substring and waits until the
 * first EssentialsDataProvider item appears and the second is gone.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class StoreScreenTest : TallScreenTest() {
    @Test
    fun savedItemShowsUnderTheSavedFilter() {
        show { StoreScreen(it) {} }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("بالش بارداری")
        rule.onNodeWithContentDescription("نشان کردن").performClick()
        rule.onNodeWithContentDescription("پاک کردن").performClick()

        rule.onNodeWithText("نشان‌شده‌ها", substring = true).performClick()
        waitFor(EssentialsDataProvider.items[0].title)
        waitGone(EssentialsDataProvider.items[1].title)
    }
}
