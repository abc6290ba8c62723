/*
 * Maps a list index to its category item's content type through the given function.
 */
package com.example.ui.screens.tools

internal class CategoryChipContentType(
    private val contentType: (CategoryFilterItem) -> Any?,
    private val items: List<CategoryFilterItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
