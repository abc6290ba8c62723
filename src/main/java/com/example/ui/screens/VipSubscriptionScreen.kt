/*
 * Shows the VIP subscription offer and, while the user is not subscribed, lets them buy it or
 * restore an earlier purchase through the billing helper. Subscription state comes from the view
 * model's profile flow, while the product title, description and price are fetched from the helper
 * once, when the screen first composes. Purchase results and restore failures are written into one
 * local message shown in red under the buttons. A successful restore sets no message and instead
 * asks the view model to mark the profile as subscribed. Navigation stays with the caller, which
 * is told only through onBack.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.billing.BazaarBillingConstants
import com.example.billing.BazaarBillingHelper
import com.example.billing.SkuDetailsData
import com.example.ui.components.MamanaCard
import com.example.ui.theme.AlertRedColor
import com.example.ui.theme.CalmGreenDark
import com.example.ui.theme.roseLight
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipSubscriptionScreen(
    viewModel: MamanaViewModel,
    billingHelper: BazaarBillingHelper,
    onBack: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // profile change made while the screen is in the background appears once it returns.
    val profile by viewModel.userProfile.collectAsStateWithLifecycle()
    // Only the stored flag unlocks; a missing profile counts as not subscribed.
    val isSubscribed = profile?.isSubscribed ?: false
    // remember runs this block once, so the helper is asked for the details on first composition
    // only and not on every recomposition. The value is read right after the call, so the helper
    // must invoke the callback before deliverVipSkuDetails returns, or the !! throws.
    val sku = remember {
        var details: SkuDetailsData? = null
        billingHelper.deliverVipSkuDetails { details = it }
        details!!
    }
    // Null hides the message line. Both buttons clear it before starting, so an old text does not
    // linger beside a new attempt.
    var message by remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(sku.title, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت")
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            MamanaCard(containerColor = roseLight) {
                Text("👑 ${sku.title}", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = textPrimary)
                Text(sku.description, style = MaterialTheme.typography.bodyMedium, color = textSecondary)
                // Shows the SKU's price string with BazaarBillingConstants.VIP_PRICE_RIAL beside
                // it in parentheses.
                Text(
                    "قیمت: ${sku.price} (${BazaarBillingConstants.VIP_PRICE_RIAL})",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = rosePrimary
                )
            }

            // Text and color both switch on isSubscribed, giving the active status in green or the
            // locked notice in the primary text color.
            Text(
                if (isSubscribed) "وضعیت اشتراک: ${BazaarBillingConstants.VIP_STATUS} ✅"
                else "وضعیت اشتراک: غیرفعال 🔒 هفته‌ها و ماه‌های ویژه برای شما قفل است.",
                fontWeight = FontWeight.Bold,
                color = if (isSubscribed) CalmGreenDark else textPrimary
            )

            // Buy and restore exist only while unsubscribed. When the profile flow reports the
            // flag, recomposition removes both buttons and flips the status line above.
            if (!isSubscribed) {
                // Whatever string purchaseVip passes back becomes the message, so success and
                // failure texts from a purchase share the same red line.
                Button(
                    onClick = {
                        message = null
                        billingHelper.purchaseVip { message = it }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = rosePrimary)
                ) {
                    Text("خرید اشتراک VIP با ${sku.price}")
                }
                OutlinedButton(
                    onClick = {
                        message = null
                        billingHelper.queryPurchases { success, error ->
                            if (success) {
                                // Only the stored flag is updated and no message is set. Success
                                // is shown through the status line once the profile flow emits the
                                // change.
                                viewModel.updateSubscriptionStatus(true)
                            } else {
                                // A failed restore that brings no error text from the helper falls
                                // back to a generic "no purchase found" message.
                                message = error ?: "خریدی برای بازیابی در حساب مارکت شما یافت نشد."
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("بازیابی خرید قبلی")
                }
            }

            // One line serves both purchase results and restore errors, and it is always drawn in
            // the alert color.
            message?.let { Text(it, color = AlertRedColor) }
        }
    }
}
