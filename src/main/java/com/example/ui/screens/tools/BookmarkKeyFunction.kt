/*
 * Turns a per-item key lambda into an index-based key function; an index outside items throws from
 * the list lookup.
 */
package com.example.ui.screens.tools

class BookmarkKeyFunction(
    private val key: ((Any?) -> Any),
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
