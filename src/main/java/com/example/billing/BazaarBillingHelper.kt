package com.example.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.android.vending.billing.IInAppBillingService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Talks to the market's in-app billing service (API 3) for the single VIP product.
 */
class BazaarBillingHelper(private val activity: Activity) {
    val tag = "BazaarBillingHelper"
    val connectedMarketName = "کافه بازار"

    private var billingService: IInAppBillingService? = null
    private var connection: ServiceConnection? = null

    private val _vipSkuDetails = MutableStateFlow(
        SkuDetailsData(
            sku = BazaarBillingConstants.SKU_VIP,
            title = BazaarBillingConstants.VIP_TITLE,
            description = "دسترسی نامحدود و دائمی به تمام امکانات تخصصی، ۴۰ هفته بارداری و ۱۲ ماه نوزاد",
            price = BazaarBillingConstants.VIP_PRICE_TOMAN
        )
    )

    fun connect(onResult: (Boolean) -> Unit) {
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                billingService = IInAppBillingService.Stub.asInterface(service)
                onResult(billingService != null)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                billingService = null
            }
        }
        val intent = Intent(BazaarBillingConstants.BAZAAR_BIND_ACTION).setPackage(BazaarBillingConstants.BAZAAR_PACKAGE)
        if (activity.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            connection = conn
        } else {
            onResult(false)
        }
    }

    fun disconnect() {
        connection?.let { activity.unbindService(it) }
        connection = null
        billingService = null
    }

    /**
     * Reports whether the market lists the VIP product among the user's purchases, with purchase
     * data whose signature verifies, as the buy result must.
     */
    fun queryPurchases(onResult: (Boolean, String?) -> Unit) {
        val service = billingService ?: return reportNotConnected(onResult)
        try {
            val owned = service.getPurchases(3, activity.packageName, BazaarBillingConstants.ITEM_TYPE_INAPP, null)
            val items = owned?.getStringArrayList(BazaarBillingConstants.INAPP_PURCHASE_ITEM_LIST).orEmpty()
            val data = owned?.getStringArrayList(BazaarBillingConstants.INAPP_PURCHASE_DATA_LIST).orEmpty()
            val signatures = owned?.getStringArrayList(BazaarBillingConstants.INAPP_DATA_SIGNATURE_LIST).orEmpty()
            val isOk = owned?.getInt(BazaarBillingConstants.RESPONSE_CODE) == BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK
            reportVipResult(onResult, isOk && items.indices.any { i ->
                items[i] == BazaarBillingConstants.SKU_VIP &&
                    Security.verifyPurchase(Security.BAZAAR_RSA_PUBLIC_KEY, data.getOrNull(i).orEmpty(), signatures.getOrNull(i).orEmpty())
            })
        } catch (e: Exception) {
            reportQueryError(onResult, e)
        }
    }

    /** Asks the market for a buy intent for the VIP product and starts it with request code 10099. */
    fun purchaseVip(onError: (String) -> Unit) {
        val service = billingService ?: return reportServiceDisconnected(onError)
        try {
            val intentV2 = service.getPurchaseConfig(3)?.getBoolean(BazaarBillingConstants.INTENT_V2_SUPPORT) == true
            val buyIntentBundle = if (intentV2) {
                service.getBuyIntentV2(3, activity.packageName, BazaarBillingConstants.SKU_VIP, BazaarBillingConstants.ITEM_TYPE_INAPP, "")
            } else {
                service.getBuyIntent(3, activity.packageName, BazaarBillingConstants.SKU_VIP, BazaarBillingConstants.ITEM_TYPE_INAPP, "")
            } ?: return reportNoResponse(onError)
            when (val responseCode = buyIntentBundle.getInt(BazaarBillingConstants.RESPONSE_CODE)) {
                BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK ->
                    @Suppress("DEPRECATION")
                    launchBuyIntent(buyIntentBundle.get(BazaarBillingConstants.BUY_INTENT), activity, onError)
                BazaarBillingConstants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED -> reportAlreadyOwned(onError)
                else -> reportResponseCode(onError, responseCode)
            }
        } catch (e: Exception) {
            reportOpenError(onError, e)
        }
    }

    /** Reads the market's answer to the buy intent; only a purchase whose signature verifies succeeds. */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onSuccess: (String) -> Unit,
        onCanceled: () -> Unit,
        onError: (String) -> Unit
    ) {
        if (requestCode != BazaarBillingConstants.REQUEST_CODE_BUY) return
        if (resultCode == Activity.RESULT_CANCELED) return onCanceled()
        if (data == null) return reportNoResponse(onError)
        val responseCode = data.getIntExtra(BazaarBillingConstants.RESPONSE_CODE, BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK)
        if (responseCode == BazaarBillingConstants.BILLING_RESPONSE_RESULT_USER_CANCELED) return onCanceled()
        if (responseCode != BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK) return reportResponseCode(onError, responseCode)
        val purchaseData = data.getStringExtra(BazaarBillingConstants.INAPP_PURCHASE_DATA).orEmpty()
        val signature = data.getStringExtra(BazaarBillingConstants.INAPP_DATA_SIGNATURE).orEmpty()
        if (Security.verifyPurchase(Security.BAZAAR_RSA_PUBLIC_KEY, purchaseData, signature)) {
            onSuccess(purchaseData)
        } else {
            onError("امضای خرید از سوی مارکت تأیید نشد؛ اشتراک VIP فعال نشد.")
        }
    }

    fun getResponseDesc(code: Int): String = when (code) {
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_OK -> "عملیات با موفقیت انجام شد."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_USER_CANCELED -> "پرداخت توسط کاربر لغو شد."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE -> "پرداخت درون‌برنامه‌ای در این نسخه از مارکت در دسترس نیست."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE -> "این محصول در مارکت موجود نیست."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR -> "خطا در پیکربندی پرداخت برنامه."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_ERROR -> "خطا در انجام عملیات پرداخت."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED -> "این محصول قبلاً خریداری شده است."
        BazaarBillingConstants.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED -> "این محصول خریداری نشده است."
        else -> "خطای ناشناخته از درگاه پرداخت (کد $code)."
    }

    fun deliverVipSkuDetails(
        onResult: ((SkuDetailsData) -> Unit)?
    ) {
        // Reads the current value at call time; a null callback skips delivery.
        onResult?.invoke(_vipSkuDetails.value)
    }

    private fun reportNotConnected(onResult: (Boolean, String?) -> Unit) {
        // The market name comes from the helper and appears twice in the message.
        val market = connectedMarketName
        onResult(
            false,
            "عدم اتصال به درگاه پرداخت $market. لطفاً اتصال اینترنت و برنامه $market را بررسی فرمایید."
        )
    }

    /** Report VIP flag to caller. */
    private fun reportVipResult(onResult: (Boolean, String?) -> Unit, isVipFound: Boolean) {
        // A null message means success; false here means no VIP was found.
        onResult(isVipFound, null)
    }

    /** Report error to caller. */
    private fun reportQueryError(onResult: (Boolean, String?) -> Unit, e: Exception) {
        // Failure also reports false; only the message separates it from a no-VIP result.
        onResult(false, e.localizedMessage)
    }

    private fun reportServiceDisconnected(onError: (String) -> Unit) {
        // Reports through onError only; nothing else is notified.
        onError("سرویس پرداخت مارکت متصل نیست.")
    }

    /**
     * Fixed user-facing Persian text, passed to onError unchanged.
     */
    private fun reportNoResponse(onError: (String) -> Unit) {
        onError("پاسخی از درگاه پرداخت مارکت دریافت نشد.")
    }

    private fun reportResponseCode(
        onError: (String) -> Unit,
        responseCode: Int
    ) {
        // The helper turns the numeric code into text, so callers never see the raw code.
        val friendlyMsg = getResponseDesc(responseCode)
        onError(friendlyMsg)
    }

    /**
     * Reported through onError even though the subscription is already active.
     */
    private fun reportAlreadyOwned(onError: (String) -> Unit) {
        onError("این اشتراک قبلاً خریداری شده است و هم‌اکنون برای شما فعال است.")
    }

    /**
     * Launches the buy intent returned by the billing service.
     *
     * Handles both PendingIntent and Intent return types.
     * If neither is present, logs an error and surfaces a Persian message to the user.
     */
    private fun launchBuyIntent(
        buyIntentObj: Any?,
        activity: Activity,
        onError: (String) -> Unit
    ) {
        // PendingIntent and Intent need different launch calls. Both use request code 10099,
        // so the result handler must match that code.
        when (buyIntentObj) {
            is PendingIntent -> {
                // An empty fill-in Intent and all-zero flags leave the sender's intent
                // unchanged.
                activity.startIntentSenderForResult(
                    buyIntentObj.intentSender,
                    10099,
                    Intent(),
                    0,
                    0,
                    0
                )
            }
            is Intent -> {
                activity.startActivityForResult(buyIntentObj, 10099)
            }
            else -> {
                // Null also lands here, so the user always gets a message.
                Log.e(tag, "Unexpected BUY_INTENT type or null: $buyIntentObj")
                onError("اطلاعات شروع پرداخت از مارکت دریافت نشد. لطفاً از به‌روز بودن برنامه مایکت اطمینان حاصل فرمایید.")
            }
        }
    }

    private fun reportOpenError(onError: (String) -> Unit, e: Exception) {
        // If localizedMessage is null, the template inserts the literal text null.
        onError("خطا در باز کردن درگاه پرداخت: ${e.localizedMessage}")
    }
}
