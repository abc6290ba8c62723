// Stand-in for the market app's billing interface (IInAppBillingService, API 3), written by hand
// because there is no AIDL step: only the calls BazaarBillingHelper makes. The transaction codes
// follow the interface's method order, so the proxy also talks to the real market service.
package com.android.vending.billing

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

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

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code !in TRANSACTION_getBuyIntent..TRANSACTION_getPurchaseConfig) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val result = when (code) {
                TRANSACTION_getBuyIntent -> getBuyIntent(data.readInt(), data.readString()!!, data.readString()!!, data.readString()!!, data.readString())
                TRANSACTION_getPurchases -> getPurchases(data.readInt(), data.readString()!!, data.readString()!!, data.readString())
                TRANSACTION_getBuyIntentV2 -> getBuyIntentV2(data.readInt(), data.readString()!!, data.readString()!!, data.readString()!!, data.readString())
                TRANSACTION_getPurchaseConfig -> getPurchaseConfig(data.readInt())
                else -> return super.onTransact(code, data, reply, flags)
            }
            reply!!.writeNoException()
            reply.writeInt(if (result != null) 1 else 0)
            result?.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
            return true
        }

        private class Proxy(private val remote: IBinder) : IInAppBillingService {
            override fun asBinder(): IBinder = remote

            private fun call(code: Int, write: Parcel.() -> Unit): Bundle? {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.write()
                    remote.transact(code, data, reply, 0)
                    reply.readException()
                    return if (reply.readInt() != 0) Bundle.CREATOR.createFromParcel(reply) else null
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            override fun getBuyIntent(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?) =
                call(TRANSACTION_getBuyIntent) { writeInt(apiVersion); writeString(packageName); writeString(sku); writeString(type); writeString(developerPayload) }

            override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?) =
                call(TRANSACTION_getPurchases) { writeInt(apiVersion); writeString(packageName); writeString(type); writeString(continuationToken) }

            override fun getBuyIntentV2(apiVersion: Int, packageName: String, sku: String, type: String, developerPayload: String?) =
                call(TRANSACTION_getBuyIntentV2) { writeInt(apiVersion); writeString(packageName); writeString(sku); writeString(type); writeString(developerPayload) }

            override fun getPurchaseConfig(apiVersion: Int) = call(TRANSACTION_getPurchaseConfig) { writeInt(apiVersion) }
        }

        companion object {
            const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
            const val TRANSACTION_getBuyIntent = FIRST_CALL_TRANSACTION + 2
            const val TRANSACTION_getPurchases = FIRST_CALL_TRANSACTION + 3
            const val TRANSACTION_getBuyIntentV2 = FIRST_CALL_TRANSACTION + 5
            const val TRANSACTION_getPurchaseConfig = FIRST_CALL_TRANSACTION + 6

            fun asInterface(obj: IBinder?): IInAppBillingService? =
                obj?.let { it.queryLocalInterface(DESCRIPTOR) as? IInAppBillingService ?: Proxy(it) }
        }
    }
}
