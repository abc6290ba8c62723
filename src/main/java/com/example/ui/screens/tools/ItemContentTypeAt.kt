package com.example.ui.screens.tools

/** تابعِ مشتقِ نوعِ محتوا؛ آیتم از طریق شاخص از لیستِ اصلی خوانده می‌شود. */
private class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * The list is read at call time, so the index must be below its size.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
