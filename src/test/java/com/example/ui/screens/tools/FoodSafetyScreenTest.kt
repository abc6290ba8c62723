/*
 * Types a query into the food-safety search and waits for an unrelated food to leave the list. It
 * then opens a matching food and checks the text of its detail dialog.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class FoodSafetyScreenTest : TallScreenTest() {
    @Test
    fun searchNarrowsTheListAndOpensTheDetail() {
        show { FoodSafetyScreen(it) {} }
        waitFor("زعفران غلیظ و دمنوش زعفران")
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("زنجبیل")

        waitGone("زعفران غلیظ و دمنوش زعفران")
        rule.onNodeWithText("دمنوش زنجبیل تازه").performClick()
        waitFor("متوجه شدم")
        waitFor("یک برش نازک", substring = true)
    }
}
