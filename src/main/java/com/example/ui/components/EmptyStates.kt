/*
 * Two empty-list layouts. EmptyStateView is centred, with an emoji, optional text and an optional
 * button, and is sized by the caller's modifier. MamanaEmptyState fills the width, with a tinted
 * icon and both of its texts always drawn.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryLight
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * Centred message for an empty list. The text under the title comes as subtitle or desc; the
 * button shows only when actionLabel is given.
 */
@Composable
fun EmptyStateView(
    emoji: String,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    desc: String = subtitle,
    actionLabel: String? = null,
    onActionClick: () -> Unit = {}
) {
    // There is no fillMaxWidth here: the width and any centring in the parent come from modifier,
    // with 24 dp of padding added inside it.
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(emoji, fontSize = 48.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Text(title, color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // desc defaults to subtitle, so passing either one shows the text, and passing desc
        // overrides subtitle. With neither, the text and its spacer are skipped.
        if (desc.isNotEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(desc, color = TextSecondary, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        // The check is for null, not blank, so an empty actionLabel still shows an empty button.
        if (actionLabel != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onActionClick,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = RosePrimary)
            ) {
                Text(actionLabel, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Empty-list message with an icon, for use as a list item.
 */
@Composable
fun MamanaEmptyState(icon: ImageVector, title: String, subtitle: String) {
    // Takes no modifier, so it always fills the width with the same padding. subtitle and its
    // spacer are drawn even when subtitle is empty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp, horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // two texts.
        Icon(icon, contentDescription = null, tint = RosePrimaryLight, modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.height(10.dp))
        Text(title, color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(4.dp))
        Text(subtitle, color = TextSecondary, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
    }
}
