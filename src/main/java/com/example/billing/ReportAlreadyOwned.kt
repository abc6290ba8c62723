package com.example.billing

/**
 * Reported through onError even though the subscription is already active.
 */
private fun reportAlreadyOwned(onError: (String) -> Unit) {
            onError("این اشتراک قبلاً خریداری شده است و هم‌اکنون برای شما فعال است.")
        }
