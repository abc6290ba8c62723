/*
 * Declares the app's palette as top-level Color constants in ARGB hex. Theme.kt builds the
 * Material colour scheme from several of them, and screens also import them directly, by these
 * names or through the lower-case aliases in ColorAliases.kt.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// Rose is the notification accent (0xFFE57373); rose and peach are dark enough to carry white text.
val RosePrimary = Color(0xFFE57373)
val RosePrimaryDark = Color(0xFFAF4448)
val RosePrimaryLight = Color(0xFFFFCDD2)
val RoseContainer = Color(0xFFFFDAD9)
val RoseLight = Color(0xFFFFEBEE)
val PeachSecondary = Color(0xFFE0785A)
val LavenderAccent = Color(0xFF9575CD)

val SurfaceCard = Color(0xFFFFFFFF)
val TextPrimary = Color(0xFF3B2A2D)
val TextSecondary = Color(0xFF7B6569)
val textTertiary = Color(0xFFA9979A)
val OutlineBorder = Color(0xFFEBDCDE)

val SoftMint = Color(0xFF2A9D8F)
val SoftBlush = Color(0xFFFCE4EC)
val MintContainer = Color(0xFFD3F0EA)
val mintLight = Color(0xFFE8F5E9)
val mintAccent = Color(0xFFB2DFDB)
val primaryCyan = Color(0xFF0097A7)
val primaryYellow = Color(0xFFF9A825)

val CalmGreen = Color(0xFF43A047)
val CalmGreenLight = Color(0xFFC8E6C9)
val CalmGreenDark = Color(0xFF1B5E20)
/**
 * Under MamanaTheme, MaterialTheme.colorScheme.error resolves to this red.
 */
val AlertRedColor = Color(0xFFD32F2F)
