/*
 * Provides the tools hub's top bar as a stored composable lambda whose title slot calls the
 * separate title lambda. MommyTopBar only invokes that stored bar, so both render the same bar.
 */
package com.example.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.example.ui.theme.rosePrimaryDark

/**
 * The bold weight replaces titleMedium's own weight, and the colour is a fixed theme constant.
 */
internal val toolsHubTopBarTitle: @Composable () -> Unit = { Text(
    "ابزارهای کاربردی مامانا",
    style = MaterialTheme.typography.titleMedium,
    fontWeight = FontWeight.Bold,
    color = rosePrimaryDark
) }

/**
 * The opt-in covers the experimental TopAppBar API, and the container takes the theme background
 * colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val toolsHubTopBar: @Composable () -> Unit = { TopAppBar(
            title = { toolsHubTopBarTitle() },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        ) }

/**
 * The tools hub's top bar (ToolsHubScreen's Scaffold).
 */
@Composable
fun MommyTopBar() = toolsHubTopBar()
