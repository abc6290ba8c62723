/*
 * Keeps ready-made composable lambdas for the checklists screen as vals on one object, so each
 * label, icon, dialog title and placeholder is built once and handed to Material 3 slot parameters
 * by reference rather than written inline at each call site. The two button labels take a RowScope
 * receiver, so they fit button content slots, while the rest are plain no-argument composables.
 * Colors come from the theme constants and typography from MaterialTheme, read when each lambda is
 * composed. None of the lambdas holds state or takes input, so their order of use doesn't matter.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary

// Shared composable lambdas used by the checklists screen.
object ChecklistsScreenSingletons {
    // "Add" button label
    internal val addButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "افزودن"
        )
    }

    // "Cancel" button label
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "انصراف",
            color = TextSecondary
        )
    }

    // "Add item" button content
    internal val addItemButtonContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes first in a vertically centered Row, with 16dp of padding on both
            // horizontal ends of the whole group, so the icon and the label share one center line
            // even though the text height differs from the icon size.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "افزودن مورد جدید"
            )
            // This fixed 6dp gap keeps the icon and the label from touching. It also follows the
            // layout direction, because it sits between them in Row order.
            Spacer(
                modifier = Modifier
                    .width(6.dp)
            )
            // Bold weight sets this label apart from the plain labels on the dialog buttons above.
            // It takes its color from the surrounding content color, because none is set here.
            Text(
                text = "افزودن مورد",
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Delete icon
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "حذف",
            modifier = Modifier
                .size(16.dp),
            tint = TextSecondary
                .copy(alpha = 0.5f)
        )
    }

    // Add-item dialog title
    internal val addDialogTitle: @Composable () -> Unit = {
        Text(
            text = "افزودن مورد به چک\u200cلیست",
            color = RosePrimaryDark,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    // Item title placeholder
    internal val itemTitlePlaceholder: @Composable () -> Unit = {
        Text(
            text = "عنوان وسیله یا اقدام..."
        )
    }

    // Category placeholder
    internal val categoryPlaceholder: @Composable () -> Unit = {
        Text(
            text = "دسته\u200cبندی (مثلاً: پوشاک، مدارک، بهداشت)"
        )
    }

    // Back navigation icon
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = "بازگشت"
        )
    }

    // Screen title
    internal val headerTitle: @Composable () -> Unit = {
        Text(
            text = "چک\u200cلیست\u200cها و برنامه\u200cریزی",
            color = RosePrimaryDark,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
