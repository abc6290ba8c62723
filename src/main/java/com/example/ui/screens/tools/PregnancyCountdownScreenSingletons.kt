/*
 * Holds the fixed Persian-language pieces of the pregnancy countdown screen (titles, labels, icons
 * and button contents) as composable lambdas on one object. Because each lambda is a val on an
 * object, it is built once and the same instance is returned on every read. The receiver type of
 * each lambda decides which slot it fits: a plain () -> Unit fits generic slots, RowScope fits
 * Material button content, and LazyItemScope fits a lazy list item. Colors come from the app theme
 * constants, so restyling happens there rather than here.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary

// Shared composable lambdas used by the pregnancy countdown screen.
object PregnancyCountdownScreenSingletons {
    /**
     * Two stacked lines, a bold title over a small subtitle, both aligned to the start edge, which
     * is the right side in a right-to-left layout.
     */
    internal val topBarTitle: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The typography is read from MaterialTheme when the lambda composes, so it follows
            // whatever theme surrounds the call site.
            Text(
                text = "روزشمار زایمان و سن بارداری",
                color = RosePrimaryDark,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = "محاسبه دقیق سن بارداری، سه\u200cماهه و زمان دیدار",
                color = TextSecondary,
                fontSize = 11.sp,
            )
        }
    }

    /**
     * The AutoMirrored variant flips the arrow when the layout direction is right-to-left, so it
     * still points toward the previous screen.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "بازگشت",
            tint = RosePrimaryDark
        )
    }

    internal val datingSettingsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Settings,
            contentDescription = "تنظیمات سن بارداری",
            tint = RosePrimary
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material buttons, and the icon and text
     * sit side by side in that row. The icon has a null contentDescription because the text next
     * to it already names the action for accessibility services.
     */
    internal val changeDateButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.EditCalendar,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(text = "تغییر تاریخ", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
     * item. With fillMaxWidth and SpaceBetween, the title sits at one edge and the count at the
     * other.
     */
    internal val timelineHeader: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "گاه\u200cشمار وقایع و رویدادهای مهم بارداری",
                color = RosePrimaryDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // The count is a fixed string and is not computed from anything here, so it has to be
            // edited by hand if the number of timeline stops changes.
            Text(
                text = "۹ ایستگاه اصلی",
                color = TextSecondary,
                fontSize = 11.sp
            )
        }
    }

    /**
     * The explicit color overrides the content color that the enclosing button would otherwise
     * supply.
     */
    internal val editWeightButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "ویرایش وزن", color = RosePrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    internal val editDoctorIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Edit,
            contentDescription = "ویرایش",
            modifier = Modifier.size(18.dp),
            tint = TextSecondary
        )
    }

    /**
     * Adds 20 dp of empty space as its own list item, so the last real item is not flush with the
     * bottom edge.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    internal val weightSaveButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "ذخیره")
    }

    internal val weightCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "انصراف")
    }

    internal val weightDialogTitle: @Composable () -> Unit = {
        Text(
            text = "ثبت و ویرایش وزن مادر",
            color = RosePrimaryDark,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val startingWeightLabel: @Composable () -> Unit = {
        Text(text = "وزن قبل از بارداری (کیلوگرم)")
    }

    internal val currentWeightLabel: @Composable () -> Unit = {
        Text(text = "وزن کنونی (کیلوگرم)")
    }

    internal val doctorSaveButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "ذخیره")
    }

    internal val doctorCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "انصراف")
    }

    internal val doctorDialogTitle: @Composable () -> Unit = {
        Text(
            text = "اطلاعات پزشک و بیمارستان",
            color = RosePrimaryDark,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val doctorNameLabel: @Composable () -> Unit = {
        Text(text = "نام پزشک معالج / ماما")
    }

    internal val hospitalNameLabel: @Composable () -> Unit = {
        Text(text = "نام بیمارستان / زایشگاه")
    }

    /**
     * Bold weight sets the apply action apart from the plain cancel text beside it.
     */
    internal val dateApplyButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "اعمال و محاسبه", fontWeight = FontWeight.Bold)
    }

    internal val dateCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "انصراف")
    }

    internal val dateDialogTitle: @Composable () -> Unit = {
        Text(
            text = "تنظیم سن بارداری و زایمان",
            color = RosePrimaryDark,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The small 11 sp size keeps the three chip labels compact enough to sit together.
     */
    internal val weekChipLabel: @Composable () -> Unit = {
        Text(text = "هفته بارداری", fontSize = 11.sp)
    }

    internal val lmpChipLabel: @Composable () -> Unit = {
        Text(text = "پریود (LMP)", fontSize = 11.sp)
    }

    internal val ultrasoundChipLabel: @Composable () -> Unit = {
        Text(text = "سونوگرافی", fontSize = 11.sp)
    }
}
