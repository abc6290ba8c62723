package com.example.billing

private fun deliverVipSkuDetails(
            helper: BazaarBillingHelper,
            onResult: ((SkuDetailsData) -> Unit)?
        ) {
            // Reads the current value at call time; a null callback skips delivery.
            onResult?.invoke(helper._vipSkuDetails.value)
        }
