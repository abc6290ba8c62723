package com.example.ui.screens.tools

/**
 * Gives each index the content type of its item. The index must be in range.
 */
class ReminderItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
