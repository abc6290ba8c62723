/*
 * Holds the fixed visual pieces of a profile and settings screen as composable lambdas in one
 * object. The screen can hand them to Material3 slots such as a top bar title, text field labels,
 * button content, a card body and alert dialogs. Each value is built once, when the object is
 * first touched, and then reused, so a slot gets the same lambda instance on every recomposition
 * instead of a new one. The values share no state and can be read in any order. Only the reset
 * dialog icon reads the theme's color scheme; the rest use imported color constants or literals.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.PeachSecondary
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * The suppression only silences a naming inspection and has no effect at runtime. Every member is
 * an internal val rather than a function, so callers pass it as a slot argument without invoking
 * it.
 */
@Suppress("TestFunctionName")
internal object ProfileScreenSingletons {

    /**
     * Typography is read when the lambda runs, so the titleMedium style follows the MaterialTheme
     * in scope at the call site, while the color is a fixed constant.
     */
    internal val topBarTitle: @Composable () -> Unit = {
    Text(
        text = "پروفایل و تنظیمات کاربری",
        color = RosePrimaryDark,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    /**
     * This is the only Icon here with a contentDescription, so accessibility services announce it;
     * every other Icon passes null and is treated as decorative.
     */
    internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, contentDescription = "بازگشت")
}

    /**
     * Draws an emoji through Text rather than Icon, so it takes no tint and its size comes from
     * fontSize. The Box centers it within whatever size the caller gives.
     */
    internal val vipCrownIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        Text(text = "👑", fontSize = 22.sp)
    }
}

    /**
     * The label, placeholder and icon lambdas below only render text and icons and hold no input
     * state, so reading values and checking them stay with the caller.
     */
    internal val motherNameLabel: @Composable () -> Unit = {
    Text(text = "نام مادر")
}

    internal val motherNamePlaceholder: @Composable () -> Unit = {
    Text(text = "مثلاً: زهرا")
}

    internal val motherNameIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Person,
        tint = RosePrimary,
        contentDescription = null
    )
}

    internal val babyNameLabel: @Composable () -> Unit = {
    Text(text = "نام نوزاد (یا اسم مورد نظر)")
}

    internal val babyNamePlaceholder: @Composable () -> Unit = {
    Text(text = "مثلاً: آریانا / فندق کوچولو")
}

    internal val babyNameIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.ChildCare,
        tint = PeachSecondary,
        contentDescription = null
    )
}

    /**
     * The 1 to 40 range appears only in the label text; nothing in this object enforces it.
     */
    internal val pregnancyWeekLabel: @Composable () -> Unit = {
    Text(text = "هفته فعلی بارداری (۱ تا ۴۰)")
}

    internal val pregnancyWeekPlaceholder: @Composable () -> Unit = {
    Text(text = "مثلاً: 18")
}

    internal val pregnancyWeekIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.DateRange,
        tint = RosePrimary,
        contentDescription = null
    )
}

    /**
     * As with the week field, the 1 to 24 month range is stated in the text only.
     */
    internal val babyAgeLabel: @Composable () -> Unit = {
    Text(text = "سن نوزاد (ماه ۱ تا ۲۴)")
}

    internal val babyAgePlaceholder: @Composable () -> Unit = {
    Text(text = "مثلاً: 3")
}

    internal val babyAgeIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.ChildCare,
        tint = PeachSecondary,
        contentDescription = null
    )
}

    /**
     * Weight and blood type have no icon lambda here, so those fields get only a label and a
     * placeholder from this object.
     */
    internal val startingWeightLabel: @Composable () -> Unit = {
    Text(text = "وزن اولیه (kg)")
}

    internal val startingWeightPlaceholder: @Composable () -> Unit = {
    Text(text = "60.5")
}

    internal val bloodTypeLabel: @Composable () -> Unit = {
    Text(text = "گروه خونی")
}

    internal val bloodTypePlaceholder: @Composable () -> Unit = {
    Text(text = "+O / +A")
}

    internal val doctorNameLabel: @Composable () -> Unit = {
    Text(text = "نام پزشک معالج / ماما")
}

    internal val doctorNamePlaceholder: @Composable () -> Unit = {
    Text(text = "دکتر معتمدی")
}

    internal val doctorNameIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.MedicalServices,
        tint = RosePrimary,
        contentDescription = null
    )
}

    internal val hospitalNameLabel: @Composable () -> Unit = {
    Text(text = "بیمارستان انتخابی زایمان")
}

    internal val hospitalNamePlaceholder: @Composable () -> Unit = {
    Text(text = "بیمارستان مادر و کودک")
}

    internal val hospitalNameIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.LocalHospital,
        tint = RosePrimary,
        contentDescription = null
    )
}

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so the Icon, Spacer and
     * Text are laid out in a row, with 8.dp between icon and label.
     */
    internal val saveButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Save, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text("ذخیره و بروزرسانی اطلاعات", fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

    internal val fruitSizeTestButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "🍊 تست اعلان: اندازه نی\u200cنی (پرتقال / هفته فعلی)", fontSize = 13.sp)
}

    internal val babyNameTestButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "👶💡 تست اعلان: راهنمای انتخاب اسم نوزاد", fontSize = 13.sp)
}

    internal val babyMonthCareTestButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "🍼🥗 تست اعلان: سن نوزاد و نکات مفید این ماه", fontSize = 13.sp)
}

    internal val waterReminderTestButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "💧 تست اعلان: یادآوری نوشیدن آب و هیدراتاسیون", fontSize = 13.sp)
}

    internal val resetButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text("ریست کردن و پاکسازی کلیه اطلاعات برنامه", fontWeight = FontWeight.Bold)
}

    /**
     * The ColumnScope receiver fits a card or column body, so the title, the spacers and the two
     * rows stack vertically in that order.
     */
    internal val aboutCardContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "درباره مامانا",
        color = TextPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        // fillMaxWidth with SpaceBetween pushes the label to the start edge and the value to the
        // end edge. Under a right-to-left layout direction the Row mirrors, putting the label on
        // the right.
        Text(text = "وضعیت شبکه:", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        // Uses a color literal rather than a theme color. The same value is reused by the saved
        // and reset-done dialog icons and by the reset-done title.
        Text(text = "۱۰۰٪ آفلاین و بدون نیاز به اینترنت", color = Color(0xFF2E7D32), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
    }
    Spacer(modifier = Modifier.height(6.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(text = "نسخه نرم\u200cافزار:", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        // The version is literal text, not read from build configuration, so changing the app's
        // build version does not change what is shown here.
        Text(text = "نسخه ۱.۱.۰ (ویژه مایکت - بروزرسانی پاییز)", color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
    }
}

    internal val savedDialogConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "متوجه شدم")
}

    /**
     * The dialog icons pass null descriptions, leaving the title and text as the announced
     * content.
     */
    internal val savedDialogIcon: @Composable () -> Unit = {
    Icon(Icons.Default.CheckCircle, tint = Color(0xFF2E7D32), contentDescription = null)
}

    internal val savedDialogTitle: @Composable () -> Unit = {
    Text(
        text = "اطلاعات ذخیره شد ✨",
        color = RosePrimaryDark,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    internal val savedDialogText: @Composable () -> Unit = {
    Text("اطلاعات شخصی و تقویم سلامت شما با موفقیت بروزرسانی شد.")
}

    /**
     * An explicit color overrides the content color the enclosing button would provide, so this
     * text stays white whatever container color the button uses.
     */
    internal val resetDialogConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "بله، همه چیز را ریست کن", color = Color.White, fontWeight = FontWeight.Bold)
}

    internal val resetDialogDismissButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "انصراف")
}

    /**
     * colorScheme.error is read at composition, so this icon follows the active theme's error
     * color, unlike the fixed tints used elsewhere in the object.
     */
    internal val resetDialogIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Warning,
        tint = MaterialTheme.colorScheme.error,
        contentDescription = null
    )
}

    internal val resetDialogTitle: @Composable () -> Unit = {
    Text(
        text = "آیا از بازنشانی کامل مطمئن هستید؟",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    /**
     * The message lists the kinds of recorded data the reset clears. This lambda only shows text;
     * it deletes nothing itself.
     */
    internal val resetDialogText: @Composable () -> Unit = {
    Text(text = "با تایید این مرحله، کلیه داده\u200cهای ثبت\u200cشده آزمایشی (حرکات جنین، لاگ\u200cهای تغذیه، عکس\u200cهای یادگاری، حالات روحی و چک\u200cلیست\u200cها) پاک شده و برنامه به حالت خام اولیه برای ثبت اطلاعات توسط خودتان بازمی\u200cگردد.")
}

    internal val resetDoneDialogConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "باشه، شروع ثبت اطلاعات")
}

    internal val resetDoneDialogIcon: @Composable () -> Unit = {
    Icon(Icons.Default.DoneAll, tint = Color(0xFF2E7D32), contentDescription = null)
}

    internal val resetDoneDialogTitle: @Composable () -> Unit = {
    Text(
        text = "برنامه با موفقیت ریست شد 🎉",
        color = Color(0xFF2E7D32),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    /**
     * Like the other dialog texts, this is a plain Text with no color or style, so it takes
     * whatever text style the dialog supplies to its text slot.
     */
    internal val resetDoneDialogText: @Composable () -> Unit = {
    Text(text = "تمام داده\u200cهای آزمایشی حذف شدند. اکنون می\u200cتوانید اطلاعات واقعی و شخصی خود را در فرم بالا وارد کرده و دکمه ذخیره را بزنید.")
}

}
