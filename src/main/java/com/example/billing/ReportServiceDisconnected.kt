package com.example.billing

private fun reportServiceDisconnected(onError: (String) -> Unit) {
            // Reports through onError only; nothing else is notified.
            onError("سرویس پرداخت مارکت متصل نیست.")
        }
