// Stand-in for the market app's billing service, which is not part of this project. It answers
// unpaid: no purchase is owned and a buy request is refused as "billing unavailable", so it never
// ends paid. Only a test's own call to markOwned makes it list a product as owned: its id, its
// purchase data, and an empty signature, since the stand-in signs nothing and holds no key, so the
// app's signature check refuses it. Under Robolectric a test registers it for the market's bind
// intent with ShadowApplication.setComponentNameAndServiceForBindServiceForIntent; the app itself
// never does.
package com.example.market

import android.os.Bundle
import com.android.vending.billing.IInAppBillingService
import com.example.billing.BazaarBillingConstants

class StandInMarketBillingService : IInAppBillingService.Stub() {
    private val owned = ArrayList<String>()

    fun markOwned(sku: String) {
        owned.add(sku)
    }

    override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?) = Bundle().apply {
        putInt(BazaarBillingConstants.RESPONSE_CODE, BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK)
        putStringArrayList(BazaarBillingConstants.INAPP_PURCHASE_ITEM_LIST, ArrayList(owned))
        putStringArrayList(
            BazaarBillingConstants.INAPP_PURCHASE_DATA_LIST,
            ArrayList(owned.map { """{"packageName":"$packageName","productId":"$it","purchaseState":0}""" })
        )
        putStringArrayList(BazaarBillingConstants.INAPP_DATA_SIGNATURE_LIST, ArrayList(owned.map { "" }))
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?) = Bundle().apply {
        putInt(
            BazaarBillingConstants.RESPONSE_CODE,
            if (sku in owned) BazaarBillingConstants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
            else BazaarBillingConstants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
        )
    }

    override fun getBuyIntentV2(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?) =
        getBuyIntent(apiVersion, packageName, sku, type, developerPayload)

    override fun getPurchaseConfig(apiVersion: Int) = Bundle()
}
