package com.example.ui.screens.tools

/** Maps an item index to the content type of the item at that index. */
class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Index must be within items. The lookup receives the item, not the index.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
