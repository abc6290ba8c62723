/*
 * Maps a list index to the key of the category item at that index.
 */
package com.example.ui.screens.tools

internal class CategoryChipKey(
    private val key: (CategoryFilterItem) -> Any,
    private val items: List<CategoryFilterItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
