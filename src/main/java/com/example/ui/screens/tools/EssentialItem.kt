/*
 * Holds an essential item's id, title, category, priority, description, tips and emoji as plain
 * values.
 */
package com.example.ui.screens.tools

data class EssentialItem(
    val id: Int,
    val title: String,
    val category: String,
    val priority: String,
    val description: String,
    val selectionTips: String,
    val emoji: String
)
