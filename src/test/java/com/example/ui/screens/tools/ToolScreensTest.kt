/*
 * Runs each tool screen with ScreenTest's compose rule and shared view model, acts through text
 * fields, clicks and scrolls, and checks the text that results. Text that depends on stored or
 * asynchronous state is checked with waitForText or rule.waitUntil instead of an immediate assert.
 * Expected counts use the same Persian digit formatting the screens show.
 */
package com.example.ui.screens.tools

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.audio.SoundType
import com.example.data.model.BabyNamesProvider
import com.example.ui.components.formatPersianDigits
import com.example.ui.screens.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class ToolScreensTest : ScreenTest() {

    @Test
    fun calmingSoundPlaysAndStops() {
        show { AvahaScreen(it) {} }
        // A query with no match must show the empty-result line; replacing it with an empty string
        // restores the list before a play button is looked up.
        rule.onNode(hasSetTextAction()).performTextInput("zzzz")
        rule.onNodeWithText("🔍 موردی یافت نشد").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("")

        // onFirst takes the first play button and performScrollTo brings it into view; the check
        // below expects it to belong to the first SoundType.
        rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("پخش")).onFirst().performScrollTo().performClick()
        // Polls audioState for up to five seconds, since isPlaying may turn true only after the
        // click returns.
        rule.waitUntil(5_000) { viewModel.audioState.value.isPlaying }
        rule.onNodeWithText("در حال پخش آوای آرامش...").assertExists()
        rule.onNodeWithText("${SoundType.values().first().title} •", substring = true).assertExists()

        rule.onNodeWithText("توقف و قطع پخش کنونی").performScrollTo().performClick()
        rule.waitUntil(5_000) { !viewModel.audioState.value.isPlaying }
        rule.onNodeWithText("آوای دلخواه خود را انتخاب کنید").assertExists()
    }

    @Test
    fun babyNamesSearchAndGenderNarrowTheList() {
        show { BabyNamesScreen(it) {} }
        // Builds the list header for a count, so count(1) formats 1 with formatPersianDigits
        // before the fixed suffix, as the screen renders it.
        val count = { n: Int -> "${formatPersianDigits(n)} نام با معنی و تفکیک الفبایی" }
        rule.onNodeWithText(count(BabyNamesProvider.names.size)).assertExists()

        rule.onNode(hasSetTextAction()).performTextInput("آرتین")
        rule.onNodeWithText(count(1)).assertExists()
        rule.onNodeWithText("آوینا").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextReplacement("zzzz")
        rule.onNodeWithText("نامی با این مشخصات یافت نشد").assertExists()

        // The query is cleared first so the gender filter counts against the whole list; onFirst
        // is used because the label can match several nodes.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        rule.onAllNodesWithText("دختر").onFirst().performClick()
        rule.onNodeWithText(count(BabyNamesProvider.names.count { it.gender == "GIRL" })).assertExists()
        rule.onNodeWithText("آوینا").assertExists()
        rule.onNodeWithText("آرتین").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    fun contractionStartAndStopAddsARow() {
        show { ContractionTimerScreen(it) {} }
        rule.onNodeWithText("هنوز انقباضی ثبت نشده").assertExists()
        // The first tap starts a contraction and the second, under its changed label, stops it;
        // the new row appears only after saving, hence waitForText.
        rule.onNodeWithText("ضربه برای شروع درد").performClick()
        rule.onNodeWithText("شروع درد... ضربه برای پایان").performClick()
        waitForText("طول درد:", substring = true)
        rule.onNodeWithText("اولین انقباض در این دوره").assertExists()
        rule.onNodeWithText("۱ نوبت", substring = true).assertExists()
    }

    @Test
    fun eyeColourResultIsLockedWithoutVip() {
        var upgrade = false
        // The third lambda is the upgrade callback; the flag lets the test prove the purchase
        // button calls it.
        show { EyeColorPredictorScreen(it, {}, { upgrade = true }) }
        rule.onNodeWithText("پیش‌بینی رنگ چشم نوزاد").assertExists()
        rule.onNodeWithText("رنگ چشم کودک با ترکیب", substring = true).assertExists()
        rule.onNodeWithText("پیش‌بینی ژنتیکی رنگ چشم نوزاد (ویژه اعضای VIP)").assertExists()
        // Without VIP the locked notice shows while the result heading stays absent.
        rule.onNodeWithText("✨ احتمال رنگ چشم کوچولو").assertDoesNotExist()
        rule.onNodeWithText("خرید اشتراک VIP و مشاهده نتیجه 🌟").performScrollTo().performClick()
        assertTrue(upgrade)
    }

    @Test
    fun fetalDevelopmentShowsTheTimeline() {
        show { FetalDevelopmentScreen {} }
        rule.onNodeWithText("لانه گزینی و تشکیل کیسه زرده").assertExists()
        rule.onNodeWithText("سیستم عصبی").assertExists()
        // Scrolls the scrollable container until a node with this text exists, as the entry may
        // lie beyond the first screen.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("تولد"))
        rule.onNodeWithText("تولد").assertExists()
    }

    @Test
    fun savedMoodIsListedAndCanBeDeleted() {
        show { MoodJournalScreen(it) {} }
        rule.onNodeWithContentDescription("ثبت حال جدید").performClick()
        // The save button starts disabled and is clicked only after a mood is picked.
        rule.onNodeWithText("ثبت حال").assertIsNotEnabled()
        rule.onNodeWithText("😴 خواب‌آلود").performClick()
        rule.onNodeWithText("ثبت حال").performClick()

        waitForText("(۱ ثبت)", substring = true)
        rule.onNodeWithText("خواب‌آلود").assertExists()
        rule.onNodeWithContentDescription("در حالت خواب آلود").assertExists()
        // Tapping this action removes the only entry, after which the empty-state text returns.
        rule.onNodeWithContentDescription("شکلک عملیات").performClick()
        waitForText("هنوز حالی ثبت نکرده‌اید")
    }

    @Test
    fun vaccinationTickRaisesTheProgress() {
        show { VaccinationChecklistScreen(it) {} }
        // Toggleable rows appear only after the list loads, so the progress text is read after
        // waiting for them.
        rule.waitUntil(5_000) { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("۰ از", substring = true).assertExists()
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        waitForText("۱ از", substring = true)
    }

    @Test
    fun waterCupsRaiseTodaysCount() {
        show { WaterTrackerScreen(it) {} }
        waitForText("۰ از ۸ لیوان")
        rule.onNodeWithText("افزودن یک لیوان (۲۵۰ میل)").performClick()
        waitForText("۱ از ۸ لیوان")
        rule.onNodeWithText("+۲ لیوان").performClick()
        waitForText("۳ از ۸ لیوان")

        rule.onNodeWithContentDescription("تنظیمات هدف آب روزانه").performClick()
        // Saving an empty target must leave the goal at eight, so the count text stays the same.
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        rule.onNodeWithText("ذخیره هدف آب").performClick()
        waitForText("۳ از ۸ لیوان")
    }

    @Test
    fun savedWeightShowsTheGain() {
        val day = 24L * 60 * 60 * 1000
        // LMP 140 days ago and a due date 280 days after it; the starting weight of 60.0 is the
        // baseline for the gain shown later.
        val lmp = System.currentTimeMillis() - 140 * day
        viewModel.setupInitialProfile("", "", false, "GIRL", lmp, lmp + 280 * day, 0L, startingWeightKg = 60.0)
        show { WeightTrackerScreen(it) {} }
        waitForText("۶۰.۰ kg")

        rule.onNodeWithText("ثبت وزن").performClick()
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("64.5")
        // The second field gets 62; the expected +2.5 is 62.0 minus 60.0, so the displayed gain
        // follows this field rather than the 64.5 in the first.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("62")
        rule.onNodeWithText("بروزرسانی وزن").performClick()
        waitForText("+۲.۵ kg")
        rule.onNodeWithText("۶۲.۰ kg").assertExists()

        rule.onNodeWithText("ثبت وزن").performClick()
        // Non-numeric input is submitted and the gain must stay at +2.5.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("abc")
        rule.onNodeWithText("بروزرسانی وزن").performClick()
        waitForText("+۲.۵ kg")
    }
}
