/*
 * Holds six text fields for one memory idea, compared by value.
 */
package com.example.ui.screens.tools

data class MemoryIdeaItem(
    val title: String,
    val tag: String,
    val hint: String,
    val emoji: String,
    val category: String,
    val defaultPreset: String
)
