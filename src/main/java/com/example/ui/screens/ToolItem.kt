package com.example.ui.screens

import androidx.compose.ui.graphics.Color

/**
 * route is an unchecked string; data-class equality also compares colour and route.
 */
data class ToolItem(val title: String, val description: String, val emoji: String, val backgroundColor: Color, val route: String)
