// Stand-in for the market app's billing interface (IInAppBillingService, API 3), written by hand
// because there is no AIDL step: only the calls BazaarBillingHelper makes, answered in-process by
// the stand-in service.
package com.android.vending.billing

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface

interface IInAppBillingService : IInterface {
    fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?): Bundle?
    fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle?
    fun getBuyIntentV2(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?): Bundle?
    fun getPurchaseConfig(apiVersion: Int): Bundle?

    abstract class Stub : Binder(), IInAppBillingService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"

            fun asInterface(obj: IBinder?): IInAppBillingService? =
                obj?.queryLocalInterface(DESCRIPTOR) as? IInAppBillingService
        }
    }
}
