/*
 * Four parameterless composable lambdas are held as vals of an internal object, so each is built
 * once when the object is first used and the same instance can be passed on every recomposition.
 * They read no state and render fixed content: a bold title, a back arrow icon, an icon-plus-label
 * row and a small tinted delete icon. Colors come from the shared theme values rosePrimaryDark and
 * textSecondary.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textSecondary

// Shared composable lambdas used by MoodJournalScreen.
internal object MoodJournalScreenSingletons {

    // Screen title.
    internal val headerTitle: @Composable () -> Unit = {
        Text(
            "\u062f\u0641\u062a\u0631\u0686\u0647 \u062b\u0628\u062a \u062d\u0627\u0644 \u0648 \u0639\u0644\u0627\u0626\u0645",
            color = rosePrimaryDark,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // Back navigation icon.
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowForward,
            contentDescription = "\u0628\u0627\u0632\u06af\u0634\u062a"
        )
    }

    // Content of the "add entry" button.
    internal val addMoodButtonContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon carries its own contentDescription, so accessibility services announce it
            // even though a text label follows. The Row centers the icon and label vertically.
            Icon(
                Icons.Default.Add,
                contentDescription = "\u062b\u0628\u062a \u062d\u0627\u0644 \u062c\u062f\u06cc\u062f"
            )
            // The 6dp gap sits between icon and label, while the Row's 16dp padding pads the left
            // and right edges of the whole group.
            Spacer(Modifier.width(6.dp))
            // No color or text style is set here, so the label takes them from wherever the lambda
            // is placed; only the weight is forced to bold.
            Text(
                "\u062b\u0628\u062a \u0627\u062d\u0633\u0627\u0633 \u0627\u0645\u0631\u0648\u0632",
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Delete icon for a journal entry.
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.DeleteOutline,
            contentDescription = "\u062d\u0630\u0641",
            modifier = Modifier.size(18.dp),
            tint = textSecondary
        )
    }
}
