/*
 * Builds a BazaarBillingHelper on a Robolectric activity whose market bind is answered by a
 * StandInMarketBillingService. It then checks that neither restore nor a purchase result accepts a
 * VIP purchase without a signature that verifies.
 */
package com.example.billing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.example.market.StandInMarketBillingService
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BazaarBillingHelperTest {
    private val market = StandInMarketBillingService()
    private lateinit var helper: BazaarBillingHelper

    @Before
    fun bindStandIn() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BazaarBillingConstants.BAZAAR_BIND_ACTION).setPackage(BazaarBillingConstants.BAZAAR_PACKAGE),
            ComponentName(BazaarBillingConstants.BAZAAR_PACKAGE, "StandIn"), market
        )
        helper = BazaarBillingHelper(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    /**
     * Connects, queries purchases only if the connection succeeds, and idles the main looper so
     * that the callbacks run before returning. A null result means the query callback never fired.
     */
    private fun restore(): Pair<Boolean, String?>? {
        var result: Pair<Boolean, String?>? = null
        helper.connect { connected -> if (connected) helper.queryPurchases { success, msg -> result = success to msg } }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun restoreFindsNoVipWhenTheListedPurchaseIsNotSigned() {
        // The result is false with no message both before and after VIP is marked owned, so an
        // owned but unsigned entry counts as no purchase.
        assertEquals(false to null, restore())
        market.markOwned(BazaarBillingConstants.SKU_VIP)
        assertEquals(false to null, restore())
    }

    @Test
    fun resultWhoseSignatureDoesNotVerifyIsRefused() {
        val data = """{"productId":"${BazaarBillingConstants.SKU_VIP}","purchaseState":0}"""
        // These 128 bytes are not a signature over data, so the helper must reject the purchase
        // rather than grant it.
        val signature = ByteArray(128) { it.toByte() }
        val result = Intent().putExtra(BazaarBillingConstants.RESPONSE_CODE, 0)
            .putExtra(BazaarBillingConstants.INAPP_PURCHASE_DATA, data)
            .putExtra(BazaarBillingConstants.INAPP_DATA_SIGNATURE, Base64.getEncoder().encodeToString(signature))
        var outcome = ""
        // Of the three callbacks, only the failure one receives a message, which becomes outcome;
        // 'paid' or 'canceled' would fail the assertion.
        helper.handleActivityResult(10099, Activity.RESULT_OK, result, { outcome = "paid" }, { outcome = "canceled" }, { outcome = it })
        assertEquals("امضای خرید از سوی مارکت تأیید نشد؛ اشتراک VIP فعال نشد.", outcome)
    }
}
