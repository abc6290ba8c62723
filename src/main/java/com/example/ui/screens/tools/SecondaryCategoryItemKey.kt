/*
 * Maps an index to the key of the untyped item there.
 */
package com.example.ui.screens.tools

internal class SecondaryCategoryItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
