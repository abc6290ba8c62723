package com.example

import com.example.data.local.MamanaDatabase

/**
 * Forgets the app's database, so the next test opens its own. It is left open: the view model's
 * queries and transactions may still be running, and would fail on it, closed, during the next test.
 */
fun forgetAppDatabase() =
    MamanaDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
