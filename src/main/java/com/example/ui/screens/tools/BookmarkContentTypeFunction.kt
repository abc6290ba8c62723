/*
 * Adapts a per-item content-type lambda into an index-based function by looking up the item at
 * that position.
 */
package com.example.ui.screens.tools

class BookmarkContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
