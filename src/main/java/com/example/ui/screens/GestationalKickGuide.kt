/*
 * Holds one week-range entry of kick guidance text, pattern, emoji and colour.
 */
package com.example.ui.screens

import androidx.compose.ui.graphics.Color

data class GestationalKickGuide(val weekRange: String, val title: String, val desc: String, val pattern: String, val emoji: String, val color: Color)
