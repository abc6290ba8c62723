package com.example.ui.screens.tools

/**
 * نوع محتوای پیش‌فرض آیتم‌ها در LazyColumn؛ برای هر آیتم null برمی‌گرداند.
 */
private object NoContentType : (Any?) -> Nothing? {
    /**
     * Null for every item puts all items in one content-type reuse group.
     */
    override fun invoke(item: Any?): Nothing? = null
}
