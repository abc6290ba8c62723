/*
 * Adds an item under the hospital-bag tab, ticks it and deletes it. Along the way, the tab's done
 * counter must move from zero to one.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class ChecklistsScreenTest : TallScreenTest() {
    @Test
    fun itemAddedUnderATabIsTickedAndDeleted() {
        show { ChecklistsScreen(it) {} }
        rule.onNodeWithText("ساک بیمارستان").performClick()
        rule.onNodeWithContentDescription("افزودن مورد جدید").performClick()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("شارژر همراه")
        rule.onNodeWithText("افزودن").performClick()

        waitFor("شارژر همراه")
        waitFor("۰ از ", substring = true)
        // The new item is taken to be the last toggleable row, after the seeded ones, so the last
        // checkbox is clicked.
        rule.onAllNodes(isToggleable()).let { boxes ->
            boxes[boxes.fetchSemanticsNodes().size - 1].performClick()
        }
        waitFor("۱ از ", substring = true)
        // The last delete icon is taken to belong to the item just added.
        rule.onAllNodes(hasContentDescription("حذف")).let { it[it.fetchSemanticsNodes().size - 1].performClick() }
        waitGone("شارژر همراه")
    }
}
