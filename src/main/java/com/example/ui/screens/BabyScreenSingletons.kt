/*
 * Holds fixed composable lambdas for the baby care screen: a two-line title, two tinted icons, a
 * small label, an empty slot filler and two button contents. They are stored as vals on one
 * object, so each lambda instance is created once and the same one is handed to callers on every
 * recomposition.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.PeachSecondary
import com.example.ui.theme.TextSecondary

/** Shared composable lambdas used by the baby care screen. */
internal object BabyScreenSingletons {
    /**
     * Stacks the bold title above the smaller subtitle; Start alignment follows layout direction,
     * so under right-to-left layout it lines up on the right.
     */
    val titleColumn: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text(
                text = "مراقبت ماه به ماه نوزاد",
                color = PeachSecondary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // A fixed 11.sp size, not a theme style, so this line ignores typography changes but
            // still scales with the user's font setting.
            Text(
                text = "راهنمای جامع رشد و سلامت نوزاد (ماه ۱ تا ۱۲)",
                color = TextSecondary,
                fontSize = 11.sp
            )
        }
    }

    /**
     * A non-null contentDescription lets accessibility services announce this icon-only element.
     */
    val albumIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.PhotoLibrary,
            contentDescription = "آلبوم عکس‌های ماهگرد",
            tint = PeachSecondary
        )
    }

    val timerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Timer,
            contentDescription = "یادآور شیردهی و قطره‌ها",
            tint = PeachSecondary
        )
    }

    /**
     * White text with its own padding; the background behind it comes from whatever container the
     * caller uses.
     */
    val firstYearText: @Composable () -> Unit = {
        Text(
            text = "رشد سال اول",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Emits nothing, for slots that require a composable but should stay blank.
     */
    val emptyPlaceholder: @Composable () -> Unit = {
    }

    /**
     * The RowScope receiver means this can only be invoked from a Row-scoped slot such as a button
     * body; the icon's null description avoids repeating the adjacent text.
     */
    val outlinedButtonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Timer,
            contentDescription = null
        )
        androidx.compose.foundation.layout.Spacer(Modifier.width(6.dp))
        Text(
            text = "باز کردن کرونومتر و آلارم شیردهی نوزاد",
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Same layout as outlinedButtonContent, but icon and text are explicitly white instead of
     * inheriting the content color.
     */
    val buttonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Alarm,
            contentDescription = null,
            tint = Color.White
        )
        androidx.compose.foundation.layout.Spacer(Modifier.width(6.dp))
        Text(
            text = "تنظیم آلارم قطره‌های ویتامین A+D و آهن نوزاد",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
