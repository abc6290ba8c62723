/*
 * Returns key applied to the item at a given index of items.
 */
package com.example.ui.screens.tools

private class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
