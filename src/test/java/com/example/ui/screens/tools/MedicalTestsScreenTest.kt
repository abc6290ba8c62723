/*
 * Saves a result on the first medical-test card and waits for it to appear on that card behind its
 * label.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class MedicalTestsScreenTest : TallScreenTest() {
    @Test
    fun savedResultShowsOnItsCard() {
        show { MedicalTestsScreen(it) {} }
        waitFor("ثبت نتیجه و یادداشت پزشک")
        rule.onAllNodesWithText("ثبت نتیجه و یادداشت پزشک").onFirst().performClick()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("ضربان قلب جنین دیده شد")
        rule.onNodeWithText("ذخیره").performClick()

        waitFor("نتیجه: ضربان قلب جنین دیده شد")
    }
}
