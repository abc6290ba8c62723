/*
 * Holds fixed composable lambdas for the food safety screen's heading, back and search icons,
 * empty-search message and confirm-button label, so a caller can pass them as slot content instead
 * of building them inline. Each is a val created once with the object and takes no arguments.
 * Their only shared inputs are the theme colors. Two of them have receivers, so they can only run
 * inside a lazy list item or a row scope.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary

import androidx.compose.foundation.layout.RowScope

/** Shared static composable blocks used by the food safety screen. */
object FoodSafetyScreenSingletons {
    /**
     * Stacks the title above the subtitle, aligned to the start edge, which becomes the right side
     * under right-to-left layout.
     */
    internal val headerTitle: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "راهنمای «چی بخورم؟ چی نخورم؟»",
                color = rosePrimaryDark,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = "سلامت تغذیه، مواد مجاز، احتیاط و ممنوعات بارداری",
                color = textSecondary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

    /**
     * The auto-mirrored arrow flips under right-to-left layout, so it points the correct way for
     * this text.
     */
    internal val backIcon: @Composable () -> Unit = {

        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
    }

    internal val searchPlaceholder: @Composable () -> Unit = {
        Text("جستجوی ماده غذایی، میوه، داروها...", fontSize = 13.sp)
    }

    /**
     * A null contentDescription makes this icon decorative, so accessibility services skip it; the
     * clear icon below is given a description instead.
     */
    internal val searchIcon: @Composable () -> Unit = {

        Icon(
            Icons.Default.Search,
            contentDescription = null,
            tint = textSecondary
        )
    }

    internal val clearSearchIcon: @Composable () -> Unit = {

        Icon(
            Icons.Default.Close,
            contentDescription = "پاک کردن",
            tint = textSecondary
        )
    }

    /**
     * The LazyItemScope receiver means this can only be used as the content of a lazy list item.
     * The 40 dp top padding places the message below the list's top edge.
     */
    internal val noResultsMessage: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("🔍", fontSize = 42.sp)
            Spacer(Modifier.height(8.dp))
            Text("موردی با این مشخصات یافت نشد!", color = textPrimary, fontWeight = FontWeight.Bold)
            Text("کلمه دیگری را در کادر بالا جستجو کنید.", color = textSecondary, fontSize = 12.sp)
        }
    }

    /**
     * The RowScope receiver matches the type of a Material3 Button content parameter, so this
     * lambda can be passed to one directly.
     */
    internal val confirmButtonText: @Composable RowScope.() -> Unit = {
        Text("متوجه شدم", color = Color.White, fontWeight = FontWeight.Bold)
    }
}
