/*
 * Holds the fixed strings and numbers used to bind to an in-app billing service run by one of two
 * store apps and to read its Bundle replies: package and bind-action pairs pick the store, the key
 * names index Bundle entries, and the integer codes classify results.
 */
package com.example.billing

internal object BazaarBillingConstants {
    const val BAZAAR_PACKAGE = "com.farsitel.bazaar"
    const val MYKET_PACKAGE = "ir.mservices.market"

    /**
     * Each bind action pairs with the package constant that shares its prefix.
     */
    const val BAZAAR_BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND"
    const val MYKET_BIND_ACTION = "ir.mservices.market.InAppBillingService.BIND"

    const val INTENT_V2_SUPPORT = "INTENT_V2_SUPPORT"

    /**
     * These item type strings separate one-time products from subscriptions.
     */
    const val ITEM_TYPE_INAPP = "inapp"
    const val ITEM_TYPE_SUBS = "subs"

    const val RESPONSE_CODE = "RESPONSE_CODE"
    const val INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST"
    const val INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST"
    const val INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST"
    const val INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN"
    const val INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA"
    const val INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE"
    const val BUY_INTENT = "BUY_INTENT"
    const val DETAILS_LIST = "DETAILS_LIST"
    const val ITEM_ID_LIST = "ITEM_ID_LIST"

    const val REQUEST_CODE_BUY = 10099

    /**
     * These are the billing response codes; there is no constant for the value 2.
     */
    const val BILLING_RESPONSE_RESULT_OK = 0
    const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1
    const val BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3
    const val BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4
    const val BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5
    const val BILLING_RESPONSE_RESULT_ERROR = 6
    const val BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7
    const val BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8

    /**
     * These are the VIP product identifier and its display strings, held as fixed, preformatted
     * text.
     */
    const val SKU_VIP = "com.example.aspontan_vip"
    const val VIP_PRICE_TOMAN = "۹۹,۰۰۰ تومان"
    const val VIP_PRICE_RIAL = "۹۹۰,۰۰۰ ریال"
    const val VIP_TITLE = "خرید امکانات VIP"
    const val VIP_STATUS = "فعال"
    const val VIP_DATE_CREATED = "۱۴۰۵/۰۶/۱۵"
}
