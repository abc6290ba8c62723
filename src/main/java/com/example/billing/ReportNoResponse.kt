package com.example.billing

/**
 * Fixed user-facing Persian text, passed to onError unchanged.
 */
private fun reportNoResponse(onError: (String) -> Unit) {
            onError("پاسخی از درگاه پرداخت مارکت دریافت نشد.")
        }
