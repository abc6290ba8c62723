/*
 * Keeps the fetal development screen's header title, back icon and intro subtitle as lambdas
 * created once with the object and reused on every call. Each draws only fixed text or an icon.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textSecondary

// Static composable lambdas shared by the fetal development screen.
internal object FetalDevelopmentScreenSingletons {
  val headerTitle: @Composable () -> Unit = {
    Text(
      "مراحل تکامل و رشد جنین",
      color = rosePrimaryDark,
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.titleMedium
    )
  }
  
  /**
   * The second argument gives accessibility services a spoken label for the icon.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, "بازگشت")
  }
  
  /**
   * The LazyItemScope receiver means this is written to run as the content of a lazy list item,
   * such as one in a LazyColumn.
   */
  val introSubtitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      "گام‌شمار شگفت‌انگیز خلقت و تکامل اندام‌های جنین از هفته ۴ تا ۴۰",
      color = textSecondary,
      style = MaterialTheme.typography.bodySmall
    )
  }
}
