/*
 * Maps a lazy-list index to the content type of the memory photo at that index, using the given
 * function.
 */
package com.example.ui.screens.tools

import com.example.data.local.entity.MemoryPhotoEntity

internal class MemoryPhotoItemContentType(
    private val contentType: (MemoryPhotoEntity) -> Any?,
    private val items: List<MemoryPhotoEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
