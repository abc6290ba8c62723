/*
 * Holds fixed Compose UI pieces (screen header, back, search and clear icons, search placeholder
 * and a dismiss label) as lambda values in a Kotlin object. Each lambda is created once, when the
 * object first initializes, so every caller gets the same instance. None of them reads or captures
 * state.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary

object StoreScreenSingletons {
    /**
     * Stacks a bold themed title above a smaller 11sp subtitle, aligned to the top start.
     */
    val headerContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "موارد مورد نیاز مادر و نوزاد",
                style = MaterialTheme.typography.titleMedium,
                color = RosePrimaryDark,
                fontWeight = FontWeight.Bold
            )
            Text(
                "راهنمای جامع اقلام ضروری با امکان نشانه\u200cگذاری",
                fontSize = 11.sp,
                color = TextSecondary
            )
        }
    }
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowForward,
            contentDescription = "بازگشت"
        )
    }
    val searchPlaceholder: @Composable () -> Unit = {
        Text(
            "جستجوی اقلام مورد نیاز...",
            fontSize = 13.sp
        )
    }
    /**
     * A null contentDescription marks this icon as decorative, so accessibility services skip it.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = null,
            tint = TextSecondary
        )
    }
    /**
     * Unlike the search icon, this one carries a description, so screen readers announce it.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Clear,
            contentDescription = "پاک کردن",
            tint = TextSecondary
        )
    }
    /**
     * The RowScope receiver lets this be passed to slots typed RowScope.() -> Unit, such as a
     * Material3 button's content.
     */
    val dismissButtonText: @Composable RowScope.() -> Unit = {
        Text("بستن", color = TextSecondary)
    }
}
