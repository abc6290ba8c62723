/*
 * Runs the VIP screen with StandInMarketBillingService registered in Robolectric as the service
 * answering the market's bind intent, so BazaarBillingHelper can connect. The test checks that the
 * status reads as locked. It then checks that tapping buy shows the description of the
 * billing-unavailable response.
 */
package com.example.ui.screens

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.billing.BazaarBillingConstants
import com.example.billing.BazaarBillingHelper
import com.example.forgetAppDatabase
import com.example.market.StandInMarketBillingService
import com.example.ui.viewmodel.MamanaViewModel
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipSubscriptionScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @After
    fun closeDatabase() {
        forgetAppDatabase()
    }

    @Test
    fun lockedScreenBuyEndsInTheMarketsUnpaidAnswer() {
        // Without this mapping, Robolectric resolves no service for the market's bind action and
        // package, and connect would not reach a service.
        shadowOf(rule.activity.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BazaarBillingConstants.BAZAAR_BIND_ACTION).setPackage(BazaarBillingConstants.BAZAAR_PACKAGE),
            ComponentName(BazaarBillingConstants.BAZAAR_PACKAGE, "StandIn"), StandInMarketBillingService()
        )
        val helper = BazaarBillingHelper(rule.activity).apply { connect {} }
        // Idling the main looper delivers the connection callback, so the helper is connected
        // before the screen uses it.
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = MamanaViewModel(rule.activity.application)
        rule.setContent { VipSubscriptionScreen(viewModel, helper) {} }

        rule.onNodeWithText("غیرفعال 🔒", substring = true).assertIsDisplayed()
        rule.onNodeWithText("خرید اشتراک VIP", substring = true).performClick()
        // The expected text is taken from getResponseDesc, so the screen must show exactly the
        // helper's message for BILLING_UNAVAILABLE.
        rule.onNodeWithText(helper.getResponseDesc(BazaarBillingConstants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE)).assertIsDisplayed()
    }
}
