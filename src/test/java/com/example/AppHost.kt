package com.example

import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.example.billing.BazaarBillingConstants
import com.example.market.StandInMarketBillingService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's host here, run by the README's start command (not a test): starts MainActivity under
 * Robolectric as a launcher tap does, or as a notification tap does with -Droute=<route>, with the
 * stand-in market from stubs/ answering the billing bind, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BazaarBillingConstants.BAZAAR_BIND_ACTION).setPackage(BazaarBillingConstants.BAZAAR_PACKAGE),
            ComponentName(BazaarBillingConstants.BAZAAR_PACKAGE, "StandIn"), StandInMarketBillingService()
        )
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("route")?.let { intent.putExtra("extra_target_route", it) }
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitForIdle()
            println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        }
    }
}
