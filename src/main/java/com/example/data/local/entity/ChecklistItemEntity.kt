/*
 * Immutable checklist entry, grouped by category and checklist type, with a check state and a
 * note.
 */
package com.example.data.local.entity

/**
 * New items start unchecked, essential, and with an empty note.
 */
data class ChecklistItemEntity(
    val id: Long = 0,
    val title: String,
    val category: String,
    val checklistType: String,
    val isChecked: Boolean = false,
    val note: String = "",
    val isEssential: Boolean = true
)
