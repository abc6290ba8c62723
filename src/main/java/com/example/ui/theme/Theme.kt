/*
 * Wraps content in MaterialTheme with one fixed light colour scheme built from the palette and
 * default Material3 typography. MamanaTheme takes no dark-mode or dynamic-colour input, so every
 * screen inside it sees the same colours.
 */
package com.example.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Built once when the file loads; any role not listed here keeps lightColorScheme's default.
 */
private val MamanaColorScheme = lightColorScheme(
    primary = RosePrimary,
    onPrimary = Color.White,
    primaryContainer = RoseContainer,
    onPrimaryContainer = RosePrimaryDark,
    secondary = PeachSecondary,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFFDBCF),
    onSecondaryContainer = Color(0xFF8C3B22),
    tertiary = LavenderAccent,
    onTertiary = Color.White,
    background = Color(0xFFFFF8F7),
    onBackground = TextPrimary,
    surface = Color(0xFFFFF8F7),
    onSurface = TextPrimary,
    surfaceVariant = Color(0xFFF6E9EA),
    onSurfaceVariant = TextSecondary,
    outline = OutlineBorder,
    error = AlertRedColor,
    onError = Color.White
)

@Composable
fun MamanaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = MamanaColorScheme,
        typography = Typography(),
        content = content
    )
}
