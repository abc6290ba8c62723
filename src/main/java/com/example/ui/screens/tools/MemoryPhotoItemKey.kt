/*
 * Maps an index to its memory photo's key, which must be unique within the list.
 */
package com.example.ui.screens.tools

import com.example.data.local.entity.MemoryPhotoEntity

internal class MemoryPhotoItemKey(
    private val key: (MemoryPhotoEntity) -> Any,
    private val items: List<MemoryPhotoEntity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
