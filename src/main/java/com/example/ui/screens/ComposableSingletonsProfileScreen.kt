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
 * Each value below captures nothing from the screen's state, so one shared instance serves every
 * composition. Callers pass them into slots such as title, icon, label, placeholder or button
 * content.
 */
@Suppress("TestFunctionName")
internal object ProfileScreenSingletons {

    internal val `lambda$1538932006`: @Composable () -> Unit = {
    Text(
        text = "پروفایل و تنظیمات کاربری",
        color = RosePrimaryDark,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    /**
     * This icon carries a description because it stands alone as the back action. The decorative
     * icons elsewhere pass null, so screen readers skip them and read the adjacent label instead.
     */
    internal val `lambda$_388589977`: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowForward, contentDescription = "بازگشت")
}

    internal val `lambda$688613528`: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The emoji is sized in sp, so it scales with the user's font-size setting. The Box keeps
        // it centered in whatever slot it fills.
        Text(text = "👑", fontSize = 22.sp)
    }
}

    internal val `lambda$1438291647`: @Composable () -> Unit = {
    Text(text = "نام مادر")
}

    internal val `lambda$_277306944`: @Composable () -> Unit = {
    Text(text = "مثلاً: زهرا")
}

    internal val `lambda$_1992905535`: @Composable () -> Unit = {
    Icon(
        Icons.Default.Person,
        tint = RosePrimary,
        contentDescription = null
    )
}

    internal val `lambda$_339205464`: @Composable () -> Unit = {
    Text(text = "نام نوزاد (یا اسم مورد نظر)")
}

    internal val `lambda$237990249`: @Composable () -> Unit = {
    Text(text = "مثلاً: آریانا / فندق کوچولو")
}

    internal val `lambda$815185962`: @Composable () -> Unit = {
    Icon(
        Icons.Default.ChildCare,
        tint = PeachSecondary,
        contentDescription = null
    )
}

    /**
     * The 1–40 range exists only in this label's text. Nothing here enforces it.
     */
    internal val `lambda$1387764829`: @Composable () -> Unit = {
    Text(text = "هفته فعلی بارداری (۱ تا ۴۰)")
}

    /**
     * The example uses Latin digits while the label's range uses Persian digits. Keep this pairing
     * in mind when changing either.
     */
    internal val `lambda$_746645922`: @Composable () -> Unit = {
    Text(text = "مثلاً: 18")
}

    internal val `lambda$1413910623`: @Composable () -> Unit = {
    Icon(
        Icons.Default.DateRange,
        tint = RosePrimary,
        contentDescription = null
    )
}

    /**
     * As with the week label, the 1–24 month range is text only.
     */
    internal val `lambda$_873967756`: @Composable () -> Unit = {
    Text(text = "سن نوزاد (ماه ۱ تا ۲۴)")
}

    internal val `lambda$_1197976139`: @Composable () -> Unit = {
    Text(text = "مثلاً: 3")
}

    internal val `lambda$_1521984522`: @Composable () -> Unit = {
    Icon(
        Icons.Default.ChildCare,
        tint = PeachSecondary,
        contentDescription = null
    )
}

    internal val `lambda$_1175903686`: @Composable () -> Unit = {
    Text(text = "وزن اولیه (kg)")
}

    internal val `lambda$_1404693637`: @Composable () -> Unit = {
    Text(text = "60.5")
}

    internal val `lambda$2637411`: @Composable () -> Unit = {
    Text(text = "گروه خونی")
}

    internal val `lambda$_821173404`: @Composable () -> Unit = {
    Text(text = "+O / +A")
}

    internal val `lambda$_737624674`: @Composable () -> Unit = {
    Text(text = "نام پزشک معالج / ماما")
}

    internal val `lambda$1841744031`: @Composable () -> Unit = {
    Text(text = "دکتر معتمدی")
}

    internal val `lambda$126145440`: @Composable () -> Unit = {
    Icon(
        Icons.Default.MedicalServices,
        tint = RosePrimary,
        contentDescription = null
    )
}

    internal val `lambda$1779845511`: @Composable () -> Unit = {
    Text(text = "بیمارستان انتخابی زایمان")
}

    internal val `lambda$_1937926072`: @Composable () -> Unit = {
    Text(text = "بیمارستان مادر و کودک")
}

    internal val `lambda$_1360730359`: @Composable () -> Unit = {
    Icon(
        Icons.Default.LocalHospital,
        tint = RosePrimary,
        contentDescription = null
    )
}

    /**
     * The RowScope receiver matches a Button content slot. The 8.dp spacer separates the icon from
     * the text.
     */
    internal val `lambda$_472773425`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Save, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text("ذخیره و بروزرسانی اطلاعات", fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

    internal val `lambda$_1213537553`: @Composable RowScope.() -> Unit = {
    Text(text = "🍊 تست اعلان: اندازه نی\u200cنی (پرتقال / هفته فعلی)", fontSize = 13.sp)
}

    internal val `lambda$1320432216`: @Composable RowScope.() -> Unit = {
    Text(text = "👶💡 تست اعلان: راهنمای انتخاب اسم نوزاد", fontSize = 13.sp)
}

    internal val `lambda$566407927`: @Composable RowScope.() -> Unit = {
    Text(text = "🍼🥗 تست اعلان: سن نوزاد و نکات مفید این ماه", fontSize = 13.sp)
}

    internal val `lambda$_187616362`: @Composable RowScope.() -> Unit = {
    Text(text = "💧 تست اعلان: یادآوری نوشیدن آب و هیدراتاسیون", fontSize = 13.sp)
}

    internal val `lambda$_1344863892`: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text("ریست کردن و پاکسازی کلیه اطلاعات برنامه", fontWeight = FontWeight.Bold)
}

    /**
     * The ColumnScope receiver lets this block be the body of a column-shaped container. Each Row
     * uses SpaceBetween to push the label and its value to opposite ends. Top alignment keeps both
     * starting on the same line if the value wraps.
     */
    internal val `lambda$_896107850`: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "درباره مامانا",
        color = TextPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(text = "وضعیت شبکه:", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        // The same color literal appears on the save and reset success icons and on the reset
        // title. Change them together to keep success styling consistent.
        Text(text = "۱۰۰٪ آفلاین و بدون نیاز به اینترنت", color = Color(0xFF2E7D32), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
    }
    Spacer(modifier = Modifier.height(6.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(text = "نسخه نرم\u200cافزار:", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        // This version label is a fixed literal, so it has to be edited by hand whenever the
        // release changes.
        Text(text = "نسخه ۱.۱.۰ (ویژه مایکت - بروزرسانی پاییز)", color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
    }
}

    internal val `lambda$508016521`: @Composable RowScope.() -> Unit = {
    Text(text = "متوجه شدم")
}

    internal val `lambda$1646757910`: @Composable () -> Unit = {
    Icon(Icons.Default.CheckCircle, tint = Color(0xFF2E7D32), contentDescription = null)
}

    internal val `lambda$_291781387`: @Composable () -> Unit = {
    Text(
        text = "اطلاعات ذخیره شد ✨",
        color = RosePrimaryDark,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    internal val `lambda$2064646612`: @Composable () -> Unit = {
    Text("اطلاعات شخصی و تقویم سلامت شما با موفقیت بروزرسانی شد.")
}

    internal val `lambda$_1192199232`: @Composable RowScope.() -> Unit = {
    Text(text = "بله، همه چیز را ریست کن", color = Color.White, fontWeight = FontWeight.Bold)
}

    internal val `lambda$729396497`: @Composable RowScope.() -> Unit = {
    Text(text = "انصراف")
}

    /**
     * The tint comes from the theme's error color, so it follows theme changes instead of using a
     * hard-coded value.
     */
    internal val `lambda$_2078384883`: @Composable () -> Unit = {
    Icon(
        Icons.Default.Warning,
        tint = MaterialTheme.colorScheme.error,
        contentDescription = null
    )
}

    internal val `lambda$_998842836`: @Composable () -> Unit = {
    Text(
        text = "آیا از بازنشانی کامل مطمئن هستید؟",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    /**
     * This list of cleared data is descriptive text only. Keep it in line with whatever the reset
     * action actually deletes.
     */
    internal val `lambda$80699211`: @Composable () -> Unit = {
    Text(text = "با تایید این مرحله، کلیه داده\u200cهای ثبت\u200cشده آزمایشی (حرکات جنین، لاگ\u200cهای تغذیه، عکس\u200cهای یادگاری، حالات روحی و چک\u200cلیست\u200cها) پاک شده و برنامه به حالت خام اولیه برای ثبت اطلاعات توسط خودتان بازمی\u200cگردد.")
}

    internal val `lambda$_1711491519`: @Composable RowScope.() -> Unit = {
    Text(text = "باشه، شروع ثبت اطلاعات")
}

    internal val `lambda$1697290126`: @Composable () -> Unit = {
    Icon(Icons.Default.DoneAll, tint = Color(0xFF2E7D32), contentDescription = null)
}

    internal val `lambda$_1518135123`: @Composable () -> Unit = {
    Text(
        text = "برنامه با موفقیت ریست شد 🎉",
        color = Color(0xFF2E7D32),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

    internal val `lambda$_438593076`: @Composable () -> Unit = {
    Text(text = "تمام داده\u200cهای آزمایشی حذف شدند. اکنون می\u200cتوانید اطلاعات واقعی و شخصی خود را در فرم بالا وارد کرده و دکمه ذخیره را بزنید.")
}

}
