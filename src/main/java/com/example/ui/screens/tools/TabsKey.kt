/*
 * Returns the key for an index by applying the key function to that item.
 */
package com.example.ui.screens.tools

class TabsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
