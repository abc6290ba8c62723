/*
 * Holds the eye color predictor screen's header title, back button icon and intro block as fixed
 * composable lambdas. Because they are vals of an object, each lambda is built once and the same
 * instance is reused wherever the screen passes it. None of them reads state; each draws only
 * constant text, icons and styles.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.rosePrimaryDark

// Static composable lambdas shared by the eye color predictor screen.
internal object EyeColorPredictorScreenSingletons {
  val headerTitle: @Composable () -> Unit = {
    Text(
      "پیش‌بینی رنگ چشم نوزاد",
      color = rosePrimaryDark,
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.titleMedium
    )
  }
  
  /**
   * The second argument is the content description, which accessibility services read out for the
   * icon.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, "بازگشت")
  }
  
  /**
   * The ColumnScope receiver means this can only be called inside a Column; it lays out one Row
   * with the emoji beside the explanation, 10 dp apart and vertically centered.
   */
  val introContent: @Composable ColumnScope.() -> Unit = {
    Row(
      horizontalArrangement = Arrangement.spacedBy(10.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        "👁️",
        fontSize = 28.sp
      )
      // A fixed blue is used here, so this text does not follow theme color changes.
      Text(
        "رنگ چشم کودک با ترکیب ژن‌های غالب و مغلوب والدین تعیین می‌شود. رنگ چشم‌های خود و همسرتان را انتخاب کنید تا شانس هر رنگ را ببینید.",
        color = Color(0xFF01579B),
        lineHeight = 18.sp,
        style = MaterialTheme.typography.bodySmall
      )
    }
  }
}
