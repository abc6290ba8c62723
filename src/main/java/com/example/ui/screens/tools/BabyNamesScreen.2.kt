package com.example.ui.screens.tools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.example.ui.theme.textSecondary

/**
 * Top-level vals hold one lambda instance shared by every use, so these slot contents are not
 * recreated on each composition.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, "بازگشت")
}

private val searchHintText: @Composable () -> Unit = {
    Text("جستجوی نام، معنی یا ریشه...", fontSize = 13.sp)
}

/**
 * Null content description marks the icon as decorative, so screen readers skip it.
 */
private val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null, tint = textSecondary)
}

private val clearIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "پاک کردن", tint = textSecondary)
}

private val allLabel: @Composable () -> Unit = {
    Text("همه", fontSize = 11.sp)
}

private val girlLabel: @Composable () -> Unit = {
    Text("👧 دخترانه", fontSize = 11.sp)
}

private val boyLabel: @Composable () -> Unit = {
    Text("👦 پسرانه", fontSize = 11.sp)
}

/**
 * RowScope receiver matches the content slot type of Material3 buttons.
 */
private val closeButtonLabel: @Composable RowScope.() -> Unit = {
    Text("بستن", color = textSecondary)
}
