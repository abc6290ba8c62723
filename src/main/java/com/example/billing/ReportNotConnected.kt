package com.example.billing

private fun reportNotConnected(helper: BazaarBillingHelper, onResult: (Boolean, String?) -> Unit) {
            // The market name comes from the helper and appears twice in the message.
            val market = helper.connectedMarketName
            onResult(
                false,
                "عدم اتصال به درگاه پرداخت $market. لطفاً اتصال اینترنت و برنامه $market را بررسی فرمایید."
            )
        }
