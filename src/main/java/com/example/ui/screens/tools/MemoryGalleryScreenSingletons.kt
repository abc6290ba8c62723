/*
 * Holds ready-made composable lambdas (icons, labels, placeholders and button contents) that the
 * memory gallery screen passes into slot parameters instead of writing them inline. Since the
 * object is initialized once, each property returns the same lambda instance on every read. Values
 * typed `RowScope.() -> Unit` fit Material3 button content slots and may emit several children
 * laid out in a row. Values typed `() -> Unit` fit plain slots such as icons, placeholders, labels
 * and dialog titles.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.textSecondary

// Static composable content reused by the memory gallery screen.
object MemoryGalleryScreenSingletons {
    /**
     * `AutoMirrored` flips the arrow under right-to-left layout direction, so it points the right
     * way for the Persian UI without a separate icon per direction.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "بازگشت",
            tint = rosePrimaryDark,
        )
    }

    /**
     * Has the same image as the icon inside `pickFromGalleryButtonContent`, but the two are
     * separate values, so changing one leaves the other as it is.
     */
    internal val pickFromGalleryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AddPhotoAlternate,
            contentDescription = "انتخاب عکس از گالری",
            tint = rosePrimary,
        )
    }

    internal val addMemoryFabText: @Composable () -> Unit = {
        Text(
            text = "ثبت خاطره جدید",
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Has no tint, so `Icon` uses the current `LocalContentColor` of the enclosing floating action
     * button. Its null description leaves the spoken label to the button's text.
     */
    internal val addPhotoFabIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AddAPhoto,
            contentDescription = null,
        )
    }

    /**
     * Uses 12.sp so the long hint fits inside the search field. The size is set here, not by the
     * field.
     */
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "جستجو در عنوان، یادداشت، هفته یا مکان...",
            fontSize = 12.sp,
        )
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = rosePrimary,
        )
    }

    internal val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "پاک کردن",
            tint = textSecondary,
        )
    }

    /**
     * Has no color of its own, so the dialog button's content color decides how the confirm text
     * looks.
     */
    internal val deleteConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "حذف",
        )
    }

    /**
     * Has the same content as `addDialogCancelButtonText`, but each dialog has its own instance,
     * so their texts can differ without affecting each other.
     */
    internal val deleteCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "انصراف",
        )
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(
            text = "حذف خاطره یادگاری",
            color = rosePrimaryDark,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val saveMemoryButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "ذخیره در آلبوم",
            fontWeight = FontWeight.Bold,
        )
    }

    internal val addDialogCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "انصراف",
        )
    }

    internal val addMemoryDialogTitle: @Composable () -> Unit = {
        Text(
            text = "ثبت عکس و خاطره یادگاری",
            color = rosePrimaryDark,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val memoryTitleLabel: @Composable () -> Unit = {
        Text(
            text = "عنوان خاطره (مثلاً: اولین سونوگرافی)",
        )
    }

    internal val periodTagLabel: @Composable () -> Unit = {
        Text(
            text = "دوره یا برچسب زمانی (مثلاً: هفته ۱۲، ماه سوم نوزاد)",
        )
    }

    internal val locationLabel: @Composable () -> Unit = {
        Text(
            text = "مکان یا مناسبت (مثلاً: مرکز سونوگرافی، جشن خانوادگی)",
        )
    }

    internal val captionLabel: @Composable () -> Unit = {
        Text(
            text = "یادداشت و حس قشنگ این لحظه",
        )
    }

    internal val closeButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "بستن",
        )
    }

    /**
     * Has a 16.dp icon and a 4.dp gap before the label. The icon's null description leaves the
     * label as the button's only spoken text.
     */
    internal val deleteMemoryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = "حذف خاطره",
        )
    }

    /**
     * The Box has no size modifier, so it takes the size of the emoji unless the parent's
     * constraints give it a minimum size. Only then does `Alignment.Center` have visible effect,
     * centering the emoji in the larger area.
     */
    internal val noImagePlaceholder: @Composable () -> Unit = {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "📸",
                fontSize = 36.sp,
            )
        }
    }

    /**
     * Uses a 6.dp gap, wider than the 4.dp in the delete button, and bold 12.sp text so it matches
     * the compact buttons around it.
     */
    internal val pickFromGalleryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.AddPhotoAlternate,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = "انتخاب از گالری",
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val showIdeasButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "ثبت با قالب\u200cها",
            fontSize = 12.sp,
        )
    }
}
