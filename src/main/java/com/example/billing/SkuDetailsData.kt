/*
 * Immutable holder for a purchasable item's id, display texts and price details.
 */
package com.example.billing

data class SkuDetailsData(
    val sku: String,
    val title: String,
    val description: String,
    val price: String,
    val priceAmountMicros: Long = 0L,
    val priceCurrencyCode: String = ""
)
