/*
 * Returns the key function's result for the list item at an index.
 */
package com.example.ui.screens.tools

private class UntypedItemKeyAt(private val key: Function1<Any?, Any>, private val items: List<Any?>) : Function1<Int,
    Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
