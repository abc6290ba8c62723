/*
 * Pairs a category id with its display title and emoji.
 */
package com.example.ui.screens.tools

data class CategoryFilterItem(val id: String, val title: String, val emoji: String)
