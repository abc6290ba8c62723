/*
 * Maps a list index to its content type by passing that element to contentType.
 */
package com.example.ui.screens.tools

class ContractionItemsContentType(
  private val contentType: ((Any?) -> Any?),
  private val items: List<*>
) : (Int) -> Any? {
  public override fun invoke(index: Int): Any? {
    val item = items.get(index)
    return contentType(item)
  }
}
