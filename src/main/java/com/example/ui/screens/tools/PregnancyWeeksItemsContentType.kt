package com.example.ui.screens.tools

import kotlin.jvm.internal.Lambda

// Content type of a lazy list item, looked up by index
class PregnancyWeeksItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Index must be within items; a null content type is allowed here.
     */
    override fun invoke(index: Int): Any? = index.let { contentType(items[index]) }
}
