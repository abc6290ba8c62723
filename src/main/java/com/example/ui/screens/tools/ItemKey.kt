package com.example.ui.screens.tools

/** Maps an item index to the key of the item at that index. */
class ItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Index must be within items. The key function receives the item, not the index.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
