package com.example.billing

/** Report VIP flag to caller. */
private fun reportVipResult(onResult: (Boolean, String?) -> Unit, isVipFound: Boolean) {
            // A null message means success; false here means no VIP was found.
            onResult(isVipFound, null)
        }
