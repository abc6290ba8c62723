package com.example.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.components.MamanaCard
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * One tool in the hub's grid: the emoji on its coloured circle, the title and a two-line subtitle.
 */
@Composable
fun DashboardCard(
    title: String,
    subtitle: String,
    iconUnicode: String,
    iconBackgroundColor: Color,
    onClick: () -> Unit
) {
    MamanaCard(containerColor = SurfaceCard, onClick = onClick) {
        Surface(modifier = Modifier.size(44.dp), shape = CircleShape, color = iconBackgroundColor) {
            Box(contentAlignment = Alignment.Center) {
                Text(iconUnicode, fontSize = 22.sp)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            title,
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            subtitle,
            color = TextSecondary,
            style = MaterialTheme.typography.bodySmall,
            minLines = 2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
