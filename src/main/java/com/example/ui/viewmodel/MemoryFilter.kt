/*
 * Filters memories by category and free-text query, keeping those that pass both tests in their
 * original order.
 */
package com.example.ui.viewmodel

import com.example.data.local.entity.MemoryPhotoEntity

internal class MemoryFilter {
    suspend operator fun invoke(memories: List<MemoryPhotoEntity>, category: String, query: String): List<MemoryPhotoEntity> {
        return ArrayList<MemoryPhotoEntity>().also { result ->
            for (memory in memories) {
                // "ALL" and "FAVORITE" must match exactly; other categories compare ignoring case,
                // so "photo" keeps memories tagged "Photo".
                val matchesCategory = when (category) {
                    "ALL" -> true
                    "FAVORITE" -> memory.isFavorite
                    else -> memory.category.equals(category, ignoreCase = true)
                }
                // A blank query keeps every category match; otherwise "park" matches a title like
                // "Park day" in any of the four fields.
                val matchesQuery = query.isBlank() || listOf(
                    memory.title,
                    memory.caption,
                    memory.periodTag,
                    memory.locationOrEvent
                ).any { field -> field.contains(query, ignoreCase = true) }
        
                if (matchesCategory && matchesQuery) {
                    result.add(memory)
                }
            }
        }
    }
}
