/*
 * Tests bookmarking and search on the medical encyclopedia screen. The bookmark test marks the
 * only week offering a bookmark icon, switches to the bookmarks tab, removes it and waits for the
 * empty message. The search test filters weeks by a word and opens week 20.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class MedicalEncyclopediaScreenTest : TallScreenTest() {
    /**
     * Waits up to ten seconds for any node with the given content description.
     */
    private fun waitForIcon(description: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun bookmarkedWeekIsListedAndRemoved() {
        show { MedicalEncyclopediaScreen(it) {} }
        waitForIcon("نشان کردن")
        // onNodeWithContentDescription needs exactly one match, so a single week offers the icon
        // here; the bookmarks tab then lists it as week 1.
        rule.onNodeWithContentDescription("نشان کردن").performClick()
        waitForIcon("حذف نشان")

        rule.onNodeWithText("نشان‌شده‌ها").performClick()
        waitGone("رشد جنین")
        waitFor("هفته 1: 🌱", substring = true)
        rule.onNodeWithContentDescription("حذف نشان").performClick()
        waitFor("هنوز موردی نشان نشده است.")
    }

    @Test
    fun searchFindsAWeek() {
        show { MedicalEncyclopediaScreen(it) {} }
        waitFor("هفته 1: 🌱", substring = true)
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("موز")

        waitFor("هفته 20:")
        rule.onNodeWithText("هفته 20:").performClick()
        waitFor("هفته 20: 🍌", substring = true)
    }
}
