/*
 * Maps an index to the content type of the untyped item at that position.
 */
package com.example.ui.screens.tools

internal class SecondaryCategoryItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
