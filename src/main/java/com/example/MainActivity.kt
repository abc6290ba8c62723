/*
 * Hosts the app's single Compose screen and wires billing, notifications and deep-link routing
 * around it. onCreate first creates the billing helper, connects it and, once connected, restores
 * earlier purchases into the view model. It then schedules notifications, asks for notification
 * permission, and reads a target route from the launching intent. Finally it draws NavigationRoot
 * in right-to-left layout. The target route lives in observable state that onNewIntent can also
 * update, and later purchase results arriving in onActivityResult go through the same helper.
 */
package com.example

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import com.example.billing.BazaarBillingHelper
import com.example.notification.MamanaNotificationScheduler
import com.example.ui.navigation.NavigationRoot
import com.example.ui.theme.MamanaTheme
import com.example.ui.viewmodel.MamanaViewModel

class MainActivity : ComponentActivity() {

    /**
     * Obtained through the viewModels delegate, so the same instance survives configuration
     * changes while the activity is recreated.
     */
    private val viewModel by viewModels<MamanaViewModel>()
    /**
     * Assigned at the start of onCreate; onActivityResult and onDestroy read it, and any access
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var billingHelper: BazaarBillingHelper

    // حلقه وضعیتی جهت شکار لحظه‌ای مقصد مسیریابی صفحات از ورودی‌های نوتیفیکیشن
    private val targetRouteState = mutableStateOf<String?>(null)

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the result API requires.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // onCreate already calls setupOnAppLaunch every time, so after a grant the
                // scheduler runs a second time.
                MamanaNotificationScheduler.setupOnAppLaunch(this)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        billingHelper = BazaarBillingHelper(this)
        
        // 1. اتصال به سرویس درگاه پرداخت کافه بازار
        billingHelper.connect { connected ->
            if (connected) {
                // 2. بازیابی خودکار خریدهای قبلی کاربر
                billingHelper.queryPurchases { success, _ ->
                    if (success) {
                        // Only the success flag is checked and the second value is ignored; this
                        // path can set the status to true but never back to false.
                        viewModel.updateSubscriptionStatus(true)
                    }
                }
            }
        }

        // 3. زمان‌بندی برنامه‌ریزی‌شده نوتیفیکیشن‌های ماما نا
        MamanaNotificationScheduler.setupOnAppLaunch(this)
        // On first launch, scheduling runs before the permission dialog can return, which is why
        // the grant callback schedules again.
        checkAndRequestNotificationPermission()
        
        // 4. دریافت تارگت مسیریابی از رخداد لمس نوتیفیکیشن
        handleNotificationIntent(intent)

        // targetRouteState.value is read during composition, so a later change to it recomposes
        // this content with the new initialRoute.
        setContent {
            MamanaTheme {
                // Forces right-to-left layout for the whole tree, whatever the device locale is.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        NavigationRoot(
                            viewModel = viewModel,
                            billingHelper = billingHelper,
                            initialRoute = targetRouteState.value
                        )
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code reach the billing helper; all other results stop at
        // super.
        if (requestCode == 10099) {
            billingHelper.handleActivityResult(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
                onSuccess = { _ ->
                    viewModel.updateSubscriptionStatus(true)
                    Toast.makeText(this, "خرید اشتراک VIP با موفقیت تأیید شد! 🌟", Toast.LENGTH_LONG).show()
                },
                onCanceled = {
                    Toast.makeText(this, "پرداخت لغو شد.", Toast.LENGTH_SHORT).show()
                },
                onError = { errMsg ->
                    Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, and the next onCreate then builds and
        // connects a fresh helper.
        billingHelper.disconnect()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a notification tap reach an instance that is already running, without recreating
        // it.
        handleNotificationIntent(intent)
    }

    /**
     * A null intent, a missing extra or a blank value such as " " leaves the previous route in
     * place instead of clearing it.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        val route = intent?.getStringExtra("extra_target_route")
        if (!route.isNullOrBlank()) {
            targetRouteState.value = route
        }
    }

    private fun checkAndRequestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
