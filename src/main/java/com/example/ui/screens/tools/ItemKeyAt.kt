package com.example.ui.screens.tools

/** تابعِ مشتقِ کلید آیتم؛ آیتم از طریق شاخص از لیستِ اصلی خوانده می‌شود. */
private class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Lazy list keys must be unique, and an index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
