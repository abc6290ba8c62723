package com.example.ui.screens.tools

import kotlin.jvm.internal.Lambda

// Key of a lazy list item, looked up by index
class PregnancyWeeksItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Lambda<Any>(1), (Int) -> Any {
    /**
     * Index must be within items; the key function receives the item, not the index.
     */
    override fun invoke(index: Int): Any = index.let { key(items[index]) }
}
