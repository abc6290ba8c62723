/*
 * Holds the fixed pieces of a water-intake tracker screen as composable lambdas: the title block,
 * icons, button contents, a benefits card, a history header and dialog texts. Each piece is a val
 * on one object, so every use of it gets the same lambda instance. A new lambda is not built on
 * each recomposition. The receiver type of each lambda matches the slot it fills: RowScope for
 * button content, LazyItemScope for lazy-list items, and no receiver for title, icon and dialog
 * slots. None of them takes parameters or holds state, and all their text is fixed Persian.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Settings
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
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * Members are internal, so only this module can pass these lambdas into screen slots.
 */
internal object WaterTrackerScreenSingletons {

    // Screen title and subtitle
    internal val topBarTitle: @Composable () -> Unit = {
        Column {
            Text(
                text = "ردیاب هوشمند نوشیدن آب",
                color = Color(0xFF0277BD),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "حفظ مایع آمنیوتیک، پیشگیری از انقباض و سلامت جنین",
                color = TextSecondary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }

    /**
     * The icon is auto-mirrored, so its arrow direction flips with the layout direction rather
     * than staying fixed.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "بازگشت",
        )
    }

    internal val targetSettingsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = "تنظیم هدف روزانه",
            tint = TextSecondary,
        )
    }

    /**
     * The RowScope receiver lets this be passed straight as a button's content, where children are
     * laid out in a row. The icon has no content description because the text beside it already
     * names the action, and the 6 dp Spacer separates the two.
     */
    internal val addOneCupButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            tint = Color.White,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "+۱ لیوان (۲۵۰ml)",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val addTwoCupsButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "+۲ لیوان 🥛",
            color = Color(0xFF01579B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Only an icon is shown here, so the content description is the only accessible label for this
     * button. The tint is read from the theme's error color at composition time, so it follows the
     * active color scheme.
     */
    internal val removeCupButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Remove,
            contentDescription = "کم کردن",
            tint = MaterialTheme.colorScheme.error,
        )
    }

    // Content of the "why drink water" card: heading plus a bulleted list of benefits
    internal val waterBenefitsContent: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "💡", fontSize = 20.sp)
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "چرا نوشیدن آب در بارداری حیاتی است؟",
                    color = Color(0xFF33691E),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The list is rebuilt on each composition, and its order is the display order of the
            // bullets.
            val benefits = listOf(
                "تولید و تعویض مداوم مایع آمنیوتیک (کیسه آب جنین)",
                "پیشگیری از انقباضات زودرس رحمی ناشی از کم\u200cآبی بدن (Dehydration)",
                "کاهش و پیشگیری از عفونت\u200cهای ادراری و سوزش ادرار",
                "بهبود گردش خون، کاهش ورم دست و پا و رفع یبوست بارداری",
                "تسکین سوزش سر دل و رفلاکس معده",
            )
            // Emits one row per benefit, with a bold bullet and the text spaced 6 dp apart. Long
            // text wraps within the row, using an 18 sp line height.
            for (benefit in benefits) {
                Row(
                    modifier = Modifier.padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        text = "•",
                        color = Color(0xFF558B2F),
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = benefit,
                        color = Color(0xFF2E7D32),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }

    /**
     * The LazyItemScope receiver fits this lambda to a lazy list's item content. The Surface draws
     * the rounded, bordered green card, and waterBenefitsContent is passed as its body, since its
     * no-receiver type matches Surface's content parameter.
     */
    internal val waterBenefitsCard: @Composable LazyItemScope.() -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFFF1F8E9),
            border = BorderStroke(1.dp, Color(0xFFC5E1A5)),
            content = waterBenefitsContent,
        )
    }

    /**
     * Also typed for a lazy list item, so it can head the list of past days' records.
     */
    internal val historyHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "سابقه روزهای گذشته:",
            color = TextPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The RowScope receiver matches a button's content slot, and the text is drawn in white.
     */
    internal val saveTargetButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "ذخیره هدف",
            color = Color.White,
        )
    }

    internal val dismissButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "انصراف")
    }

    /**
     * These plain no-receiver lambdas fill dialog and field slots that take no layout scope.
     */
    internal val targetDialogTitle: @Composable () -> Unit = {
        Text(text = "تنظیم هدف روزانه آب")
    }

    internal val cupCountLabel: @Composable () -> Unit = {
        Text(text = "تعداد لیوان")
    }
}
