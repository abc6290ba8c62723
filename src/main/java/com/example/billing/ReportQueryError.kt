package com.example.billing

/** Report error to caller. */
private fun reportQueryError(onResult: (Boolean, String?) -> Unit, e: Exception) {
            // Failure also reports false; only the message separates it from a no-VIP result.
            onResult(false, e.localizedMessage)
        }
