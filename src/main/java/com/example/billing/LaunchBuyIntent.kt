package com.example.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.util.Log

/**
 * Launches the buy intent returned by the billing service.
 *
 * Handles both PendingIntent and Intent return types.
 * If neither is present, logs an error and surfaces a Persian message to the user.
 */
private fun launchBuyIntent(
            buyIntentObj: Any?,
            activity: Activity,
            helper: BazaarBillingHelper,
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
                    Log.e(helper.tag, "Unexpected BUY_INTENT type or null: $buyIntentObj")
                    onError("اطلاعات شروع پرداخت از مارکت دریافت نشد. لطفاً از به‌روز بودن برنامه مایکت اطمینان حاصل فرمایید.")
                }
            }
        }
