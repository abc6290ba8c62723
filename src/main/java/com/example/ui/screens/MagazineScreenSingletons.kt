/*
 * Keeps the magazine screen's composable pieces (top bar and its title, search placeholder, search
 * and clear icons, and a confirm button label) as top-level lambda vals instead of functions.
 * Because each is a top-level val, every caller gets the same lambda instance on each
 * recomposition. The top bar lambda calls the title lambda inside its title slot, so changing the
 * title changes the bar.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textSecondary

/**
 * The explicit bold weight overrides whatever weight titleMedium defines, and the colour comes
 * from the theme's rosePrimaryDark rather than the color scheme.
 */
internal val magazineTopBarTitle: @Composable () -> Unit = { Text(
    "مجله تخصصی مامانا",
    style = MaterialTheme.typography.titleMedium,
    fontWeight = FontWeight.Bold,
    color = rosePrimaryDark
) }

/**
 * The opt-in is needed because this TopAppBar is marked experimental; a background-coloured
 * container keeps the bar the same colour as the screen behind it.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val magazineTopBar: @Composable () -> Unit = { TopAppBar(
            title = { magazineTopBarTitle() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        ) }

internal val magazineSearchPlaceholder: @Composable () -> Unit = { Text(
        "جستجو در مقالات و راهنماها...",
        fontSize = 13.sp
    ) }

/**
 * With a null contentDescription, accessibility services treat the search icon as decorative,
 * whereas the clear icon below carries a spoken label.
 */
internal val magazineSearchIcon: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        tint = textSecondary
    ) }

internal val magazineClearIcon: @Composable () -> Unit = { Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "پاک کردن",
            tint = textSecondary
        ) }

/**
 * The RowScope receiver lets this lambda fill a content slot typed RowScope.() -> Unit, as a
 * Material3 button's content slot is.
 */
internal val magazineConfirmButtonText: @Composable RowScope.() -> Unit = { Text("متوجه شدم") }
