/*
 * Turns a list index into a key by applying key to that element.
 */
package com.example.ui.screens.tools

class ChecklistItemsKey(private val key: ((Any?) -> Any), private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
