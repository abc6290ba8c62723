/*
 * Launches MainActivity under Robolectric through ActivityScenario, with notification permission
 * granted and the market's billing bind answered by a StandInMarketBillingService. The tests then
 * check the Compose tree: the five bottom tabs, a notification route that opens a screen above
 * Home, and VIP staying locked when the owned purchase is unsigned. After each test the database
 * singleton is forgotten.
 */
package com.example

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.billing.BazaarBillingConstants
import com.example.market.StandInMarketBillingService
import com.example.ui.navigation.Screen
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The permission and bind mapping are set before launching so that the activity's start-up
     * sees them. A null route launches like a launcher tap; otherwise the route goes into the
     * extra_target_route extra.
     */
    private fun launch(route: String? = null, market: StandInMarketBillingService = StandInMarketBillingService()): ActivityScenario<MainActivity> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BazaarBillingConstants.BAZAAR_BIND_ACTION).setPackage(BazaarBillingConstants.BAZAAR_PACKAGE),
            ComponentName(BazaarBillingConstants.BAZAAR_PACKAGE, "StandIn"), market
        )
        val intent = Intent(app, MainActivity::class.java)
        route?.let { intent.putExtra("extra_target_route", it) }
        return ActivityScenario.launch(intent)
    }

    /**
     * Without this, the next test would reuse the database instance that this one opened.
     */
    @After
    fun closeDatabase() {
        forgetAppDatabase()
    }

    @Test
    fun startsOnHomeWithTheFiveTabsAndATabTapShowsThatTab() {
        launch().use {
            listOf(Screen.Home, Screen.Pregnancy, Screen.Baby, Screen.Tools, Screen.Magazine).forEach {
                compose.onNodeWithContentDescription(it.title, useUnmergedTree = true).assertExists()
            }
            // Tapping the Tools tab must bring up the tools hub, which is found by a substring of
            // its heading.
            compose.onNodeWithContentDescription(Screen.Tools.title, useUnmergedTree = true).performClick()
            compose.onNodeWithText(TOOLS_HUB_TEXT, substring = true).assertExists()
        }
    }

    @Test
    fun aNotificationRouteOpensThatScreenAboveHomeAndBackReturnsHome() {
        launch(Screen.WaterTracker.route).use { scenario ->
            compose.waitForIdle()
            compose.onNodeWithText("ردیاب هوشمند نوشیدن آب").assertExists()
            // Home's tab is absent because the routed screen is drawn above Home rather than
            // inside the tabbed layout. Pressing back pops it, and the tabs reappear.
            compose.onNodeWithContentDescription(Screen.Home.title, useUnmergedTree = true).assertDoesNotExist()
            // Back is pressed on the activity's thread through onActivity, and waitForIdle then
            // lets Compose settle before the check.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            compose.onNodeWithContentDescription(Screen.Home.title, useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun anUnsignedOwnedPurchaseLeavesVipLockedAtStartAndOnRestore() {
        // The market reports VIP as owned but without a valid signature, so restore must report
        // that nothing was found and the lock text must stay.
        val market = StandInMarketBillingService().apply { markOwned(BazaarBillingConstants.SKU_VIP) }
        launch(Screen.VipSubscription.route, market).use {
            compose.waitForIdle()
            compose.onNodeWithText("بازیابی خرید قبلی").performClick()
            compose.onNodeWithText("خریدی برای بازیابی در حساب مارکت شما یافت نشد.").assertExists()
            compose.onNodeWithText("هفته‌ها و ماه‌های ویژه برای شما قفل است", substring = true).assertExists()
        }
    }

    private companion object {
        const val TOOLS_HUB_TEXT = "ابزارهای کاربردی مامانا"
    }
}
