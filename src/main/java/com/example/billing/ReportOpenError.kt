package com.example.billing

private fun reportOpenError(onError: (String) -> Unit, e: Exception) {
            // If localizedMessage is null, the template inserts the literal text null.
            onError("خطا در باز کردن درگاه پرداخت: ${e.localizedMessage}")
        }
