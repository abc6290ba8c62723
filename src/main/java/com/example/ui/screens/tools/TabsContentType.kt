/*
 * Looks up the item at an index and returns its content type from the given function.
 */
package com.example.ui.screens.tools

class TabsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
