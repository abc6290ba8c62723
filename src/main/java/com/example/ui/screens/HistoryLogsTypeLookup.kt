/*
 * Adapts a per-movement content-type function to an index-based one, and an out-of-range index
 * throws.
 */
package com.example.ui.screens

import com.example.data.local.entity.FetalMovementEntity

internal class HistoryLogsTypeLookup(
    private val contentType: (FetalMovementEntity) -> Any?,
    private val items: List<FetalMovementEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
