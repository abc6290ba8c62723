/*
 * Adapts a per-movement key function to an index-based one by reading the movement at that index.
 */
package com.example.ui.screens

import com.example.data.local.entity.FetalMovementEntity

internal class HistoryLogsKeyLookup(
    private val key: (FetalMovementEntity) -> Any,
    private val items: List<FetalMovementEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
