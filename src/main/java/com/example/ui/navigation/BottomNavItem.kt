/*
 * Pairs a bottom-bar route and title with selected and unselected icons.
 */
package com.example.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
	val route: String,
	val title: String,
	val selectedIcon: ImageVector,
	val unselectedIcon: ImageVector
)
