/*
 * Gives a lazy list the content type for an index by passing the item at that index to the
 * supplied function.
 */
package com.example.ui.screens.tools

class FeedingItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
