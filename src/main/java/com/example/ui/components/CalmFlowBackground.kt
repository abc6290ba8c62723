/*
 * Wraps a screen's content in a full-size Box whose gradient takes its lower colour from the
 * current MaterialTheme, so the bottom follows the theme's background.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.example.ui.theme.RoseLight

/**
 * Full-screen backdrop that fades from pale rose at the top into the theme background.
 */
@Composable
fun CalmFlowBackground(content: @Composable BoxScope.() -> Unit) {
    // content runs in this Box's scope, so children can align themselves against the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(RoseLight, MaterialTheme.colorScheme.background))),
        content = content
    )
}
