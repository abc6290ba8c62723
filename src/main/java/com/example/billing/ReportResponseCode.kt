package com.example.billing

private fun reportResponseCode(
            helper: BazaarBillingHelper,
            onError: (String) -> Unit,
            responseCode: Int
        ) {
            // The helper turns the numeric code into text, so callers never see the raw code.
            val friendlyMsg = helper.getResponseDesc(responseCode)
            onError(friendlyMsg)
        }
