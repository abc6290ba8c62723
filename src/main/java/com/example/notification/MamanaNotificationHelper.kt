/*
 * Builds the app's tip and reminder notifications and posts them. Each build function returns a
 * NotificationMessage holding a notification id, a title, a body and a route, which are the values
 * showNotification takes. showNotification makes sure the channel exists, wraps a MainActivity
 * launch intent that carries the route as an extra, and posts through NotificationManagerCompat.
 * Built-in messages use the fixed ids 1001 to 1006, and user reminders use 2000 plus the
 * reminder's id, so posting the same kind again replaces the earlier notification.
 */
package com.example.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.MainActivity
import com.example.R
import com.example.data.local.entity.ReminderEntity
import com.example.data.model.BabyDataProvider
import com.example.data.model.PregnancyDataProvider
import com.example.ui.navigation.Screen
import com.example.ui.theme.RosePrimary

// شناسه‌ها و کلیدهای نوتیفیکیشن‌ها
object MamanaNotificationHelper {
    /**
     * Every notification posts to this one channel id; changing it creates a separate channel and
     * leaves the old channel's user settings behind.
     */
    const val CHANNEL_ID_TIPS = "mamana_daily_tips_channel"
    const val CHANNEL_NAME_TIPS = "نکات رشد و یادآورهای مامانا"
    /**
     * Intent extra key under which the destination route string travels to MainActivity.
     */
    const val EXTRA_TARGET_ROUTE = "extra_target_route"

    // ساخت کانال نوتیفیکیشن برای اندروید‌های جدید
    fun createNotificationChannels(context: Context) {
        // Channels exist only from API 26; older devices rely on the builder's PRIORITY_HIGH
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Once a channel exists, re-creating it with the same id does not change its
            // importance, so edits to importance here do not reach existing installs.
            val channel = NotificationChannel(CHANNEL_ID_TIPS, CHANNEL_NAME_TIPS, importance).apply {
                description = "پیام‌های هفتگی اندازه میوه، انتخاب اسم، مراقبت‌های نوزاد و یادآوری‌های سلامت"
                enableLights(true)
                lightColor = Color.rgb(229, 115, 115)
                enableVibration(true)
                setShowBadge(true)
            }
            // The safe cast means a missing service skips channel creation silently instead of
            // throwing.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    // ارسال نوتیفیکیشن با PendingIntent هدایت‌کننده به مسیر مقصد
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        body: String,
        targetRoute: String = Screen.Home.route
    ) {
        // Runs on every post, so notifications work even if nothing else created the channel, and
        // repeat calls are harmless.
        createNotificationChannels(context)

        // ایجاد اینتنت هدایت کننده به صفحه مورد نظر از طریق اپلیکیشن اصلی
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP reuses an
            // existing MainActivity instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(EXTRA_TARGET_ROUTE, targetRoute)
        }

        // FLAG_IMMUTABLE is required from API 31; UPDATE_CURRENT swaps in the new extras when a
        // PendingIntent with the same request code already exists, so a reposted id opens its
        // latest route.
        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId, // شناسه پیام به عنوان requestCode تا هر پیام PendingIntent جدا داشته باشد
            intent,
            pendingIntentFlags
        )

        // ساخت سازه نوتیفیکیشن
        val builder = NotificationCompat.Builder(context, CHANNEL_ID_TIPS)
            .setSmallIcon(R.drawable.ic_stat_mamana)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(RosePrimary.toArgb()) // رنگ آیکون نوتیفیکیشن
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        try {
            with(NotificationManagerCompat.from(context)) {
                // The same id replaces a shown notification: a week 12 fruit message and then a
                // week 13 one both use 1001, so only week 13 remains.
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            // نبود مجوز نوتیفیکیشن نادیده گرفته می‌شود
        }
    }

    // تولید اطلاعات نوتیفیکیشن اندازه جنین شما با میوه‌های نمادین هفتگی
    fun buildFruitSizeNotification(week: Int): NotificationMessage {
        // Clamps to the provider's range: week 0 becomes 1, and week 45 becomes 40.
        val targetWeek = week.coerceIn(1, 40)
        val info = PregnancyDataProvider.getWeek(targetWeek)

        return NotificationMessage(
            notificationId = 1001,
            title = "نی‌نی در هفته $targetWeek: اندازه یک ${info.fruitComparison} ${info.fruitEmoji}",
            body = "مامان عزیز! نی‌نی شما در این هفته اندازه یک «${info.fruitComparison}» شده! وزن تقریبی: ${info.babyWeight} و قد: ${info.babyLength}. برای مشاهده توصیه‌های رشد وارد مامانا شو 🌱",
            targetRoute = Screen.Pregnancy.route
        )
    }

    // یادآور انتخاب اسم مناسب نوزاد
    fun buildBabyNameNotification(): NotificationMessage {
        // Fixed id 1002, so a repeated prompt replaces the previous one.
        return NotificationMessage(
            notificationId = 1002,
            title = "اسم کوچولوت رو انتخاب کردی؟ 👶💡",
            body = "اگر هنوز اسم قشنگ و خاصی براش انتخاب نکردی، بیا تو مامانا تا کمکت کنم! صدها اسم اصیل ایرانی، مذهبی و جدید با معنی کامل منتظرته ✨",
            targetRoute = Screen.BabyNames.route
        )
    }

    // توصیه‌های مراقبتی نوزاد بر اساس ماه عمر او
    fun buildBabyMonthlyCareNotification(month: Int): NotificationMessage {
        val currentMonth = month.coerceIn(1, 12)
        // If no entry has a matching monthNumber, the first month's data is used instead.
        val monthInfo = BabyDataProvider.months.find { it.monthNumber == currentMonth } ?: BabyDataProvider.months.first()
        // A month with an empty milestones list falls back to a generic phrase.
        val firstMilestone = monthInfo.milestones.firstOrNull() ?: "مهارت‌های شیرین جدید"

        return NotificationMessage(
            notificationId = 1003,
            title = "کوچولوت الان $currentMonth ماهشه! چیا براش مفیده؟ ${monthInfo.emoji}",
            body = "دلبند شما در این ماه: «$firstMilestone». بیا راهنمای جامع تغذیه، خواب، واکسیناسیون و بازی‌های تقویت هوش نوزاد در ماه $currentMonth رو ببین 🍼",
            targetRoute = Screen.Baby.route
        )
    }

    // یادآوری نوشیدن آب برای سلامتی مادر
    fun buildWaterReminderNotification(): NotificationMessage {
        // Fixed id 1004, so repeated water reminders stack as one notification, not several.
        return NotificationMessage(
            notificationId = 1004,
            title = "مامان گل، وقت یک لیوان آب خنکه! 💧",
            body = "نوشیدن آب کافی برای سلامت شما، جلوگیری از سردرد و شفافیت مایع آمنیوتیک جنین فوق‌العاده لازمه. همین الان یک لیوان آب نوش جان کن 🌸",
            targetRoute = Screen.Home.route
        )
    }

    // یادآوری ثبت حرکات جنین
    fun buildFetalMovementNotification(): NotificationMessage {
        // Fixed id 1005; the route opens the fetal movement counter screen.
        return NotificationMessage(
            notificationId = 1005,
            title = "وقت شمردن لگدهای فسقلی! 👣✨",
            body = "سلام مامان مهربان! آیا امروز تکان‌های شیرین جنین رو حس کردی؟ برای پایش سلامت دلبندت، لگدهاشو در ابزار لگدشمار مامانا ثبت کن.",
            targetRoute = Screen.FetalMovement.route
        )
    }

    // یادآور دارو و مراقبت که کاربر خودش تنظیم کرده؛ هر یادآور شناسه جدای خود را دارد
    fun buildCareReminderNotification(reminder: ReminderEntity): NotificationMessage {
        // Gives each reminder its own id and request code, for example reminder 7 becomes 2007, so
        // different reminders show side by side.
        return NotificationMessage(
            notificationId = 2000 + reminder.id.toInt(),
            title = "${reminder.emoji} وقت ${reminder.title}",
            body = reminder.dosage,
            targetRoute = Screen.CareReminders.route
        )
    }

    // یادآوری عمومی کاربر جهت تکمیل پروفایل برای کارایی بهتر شخصی‌سازی نکات و توصیه‌های مامانا
    fun buildWelcomeSetupNotification(): NotificationMessage {
        // لیست مختصری از میوه‌ها/سبزیجات جهت استفاده تصادفی
        val objects = listOf(
            Triple(12, "لیمو ترش", "🍋"),
            Triple(16, "آووکادو", "🥑"),
            Triple(18, "پرتقال تامسون", "🍊"),
            Triple(24, "بلال شیرین", "🌽"),
            Triple(30, "طالبی خوش‌عطر", "🍈")
        )
        // Picks one of the five entries at random on each call, so the title can differ each time;
        // only the name and emoji are used.
        val randomFruit = objects.random()

        // Fixed id 1006, and the route opens the profile screen so the user can fill in their
        // details.
        return NotificationMessage(
            notificationId = 1006,
            title = "نی‌نی شما الان اندازه یه ${randomFruit.second}ه؟ ${randomFruit.third}",
            body = "برای اینکه بدونی دقیقاً در چه مرحله‌ای هستی و چه چیزهایی برای خودت و کوچولوت مفیده، بیا مشخصاتت رو در مامانا وارد کن 🤰✨",
            targetRoute = Screen.Profile.route
        )
    }
}
