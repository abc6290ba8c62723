/*
 * Draws a locked-content card from caller-supplied strings: a lock-and-title row, the period, the
 * description, statsInfo on a plain panel, one check-marked line per benefit, then a full-width
 * upgrade button. It holds no state and decides nothing about access; the caller chooses when to
 * show it and what onUpgradeClick does.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.SoftBlush
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * Stands in for content that only VIP members see: what is locked, the figures still shown
 * (statsInfo), what the subscription brings and the button that leads to it.
 */
@Composable
fun VipLockedContentCard(
    title: String,
    description: String,
    period: String,
    statsInfo: String,
    benefits: List<String>,
    buttonText: String,
    onUpgradeClick: () -> Unit
) {
    // containerColor flows through MamanaCard's alias chain to cardColor, and elevation flows to
    // pressElevation. No onClick is passed, so only the button below reacts to taps.
    MamanaCard(containerColor = SoftBlush, elevation = 2.dp) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(Icons.Default.Lock, contentDescription = null, tint = RosePrimaryDark, modifier = Modifier.size(22.dp))
            Text(title, color = RosePrimaryDark, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(modifier = Modifier.height(6.dp))
        // period sits directly under the title row, small and bold, before the description.
        Text(period, color = TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(10.dp))
        Text(description, color = TextPrimary, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(10.dp))
        // The panel is drawn in SurfaceCard on top of the SoftBlush card, which sets statsInfo
        // apart from the description.
        Surface(shape = RoundedCornerShape(10.dp), color = SurfaceCard, modifier = Modifier.fillMaxWidth()) {
            Text(statsInfo, color = TextSecondary, fontSize = 12.sp, modifier = Modifier.padding(10.dp))
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Each benefit gets its own line prefixed with a check mark. An empty list draws no lines,
        // but the spacers around it remain.
        benefits.forEach { benefit ->
            Text("✓ $benefit", color = TextPrimary, fontSize = 13.sp, modifier = Modifier.padding(vertical = 2.dp))
        }
        Spacer(modifier = Modifier.height(14.dp))
        // The button only forwards the tap to onUpgradeClick and navigates nowhere by itself.
        Button(
            onClick = onUpgradeClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = RosePrimary, contentColor = Color.White)
        ) {
            Text(buttonText, fontWeight = FontWeight.Bold)
        }
    }
}
