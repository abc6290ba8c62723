/*
 * Holds prebuilt composable lambdas for the screen's header, search field, stop button, empty
 * search result and lyrics badge, stored as vals on an object so each lambda is created once and
 * the same instance can be passed as a slot argument on every recomposition. None of them takes
 * parameters, so their text, icons and fixed colors never change. Theme values such as
 * MaterialTheme.typography are still read when a lambda runs, so they follow the theme of the
 * calling composition.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary

// Shared composable lambdas used by AvahaScreen.
internal object AvahaScreenSingletons {

    /**
     * Title block.
     */
    val headerTitle: @Composable () -> Unit = { ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "آوای آرامش، مادر و نوزاد",
                color = Color(0xFF1E5247),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // The subtitle sets only an explicit 11sp size, not a typography style, so it stays
            // small even if the theme's title sizes change.
            Text(
                text = "فرکانس‌های ۴۳۲ و ۵۲۸ هرتز، ضد کولیک، هنگ‌درام و لالایی‌های محلی",
                color = textSecondary,
                fontSize = 11.sp
            )
        }
    }

    /**
     * The auto-mirrored arrow flips with the layout direction instead of keeping one fixed
     * orientation.
     */
    val backIcon: @Composable () -> Unit = { ->
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "بازگشت"
        )
    }

    /**
     * Fixed at 16dp, smaller than an Icon's default 24dp, with its own tint rather than the
     * content color it would otherwise inherit.
     */
    val closeIcon: @Composable () -> Unit = { ->
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "بستن",
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF795548)
        )
    }

    /**
     * The RowScope receiver means this lambda fits only a slot that supplies a row, such as a
     * button's content. Icon and label share one tint, and the 6dp spacer separates them.
     */
    val stopButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Stop,
            contentDescription = null,
            tint = Color(0xFF2E7D6F)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "توقف پخش صدا",
            color = Color(0xFF2E7D6F),
            fontWeight = FontWeight.Bold
        )
    }

    val searchPlaceholder: @Composable () -> Unit = { ->
        Text(
            text = "جستجو در بین آواها، فرکانس‌ها و لالایی‌ها...",
            fontSize = 13.sp
        )
    }

    /**
     * The null description marks this icon as decorative for accessibility services, unlike the
     * clear icon, which is labelled because it acts as a control.
     */
    val searchIcon: @Composable () -> Unit = { ->
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = textSecondary
        )
    }

    val clearSearchIcon: @Composable () -> Unit = { ->
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "پاک کردن",
            tint = textSecondary
        )
    }

    /**
     * The column adds 8dp between its three texts and 24dp of padding around them.
     */
    val noResultsMessage: @Composable () -> Unit = { ->
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "🔍",
                fontSize = 36.sp
            )
            Text(
                text = "موردی یافت نشد",
                color = textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            // TextAlign.Center is needed as well as the column's centering, because the column
            // only centers the text block while this keeps wrapped lines of the longer hint
            // centered.
            Text(
                text = "عبارت دیگری را جستجو کنید یا فیلتر دسته‌بندی را تغییر دهید.",
                color = textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * Uses a fixed 9sp size instead of a theme style, and its small padding leaves room around the
     * text if the caller draws a background behind it.
     */
    val lyricsBadge: @Composable () -> Unit = { ->
        Text(
            text = "شعر دار",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = Color(0xFF8D6E63),
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
