/*
 * Holds fixed pieces of the care reminders UI. Each piece is a composable lambda stored as a value
 * in one object, so every use gets the same lambda instance and a slot that receives it sees an
 * equal argument on each recomposition. The lambdas keep no state and need no call order. Their
 * receiver types show where they fit: plain () -> Unit for icon, label and title slots, RowScope
 * for button content, and LazyItemScope for lazy list items. The on-screen text is Persian, so
 * layout direction decides how the back arrow and Start alignment behave.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddAlarm
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.CalmGreenDark
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.SurfaceCard
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

// Shared composable lambdas used by the care reminders screen.
internal object CareRemindersScreenSingletons {
  /**
   * Stacks a bold title over a smaller subtitle, so the title slot shows two lines instead of one.
   */
  val topBarTitle: @Composable () -> Unit = {
    Column {
              Text(
                  text = "یادآور شیردهی و داروها",
                  style = MaterialTheme.typography.titleMedium,
                  color = RosePrimaryDark,
                  fontWeight = FontWeight.Bold
              )
              // The subtitle uses a fixed 11sp size rather than a typography style, so theme type
              // changes leave it unchanged.
              Text(
                  text = "تنظیم آلارم مصرف مکمل‌های مادر، قطره‌های نوزاد و تایم شیردهی",
                  fontSize = 11.sp,
                  color = TextSecondary
              )
          }
  }

  /**
   * The AutoMirrored arrow flips with layout direction, so in a right-to-left layout it points the
   * way a back action reads.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
                  Icons.AutoMirrored.Filled.ArrowBack,
                  contentDescription = "بازگشت"
              )
  }

  /**
   * The tint is set here, so the icon keeps RosePrimary whatever content color the surrounding
   * button supplies.
   */
  internal val addReminderIcon: @Composable () -> Unit = {
    Icon(
                  Icons.Default.AddCircle,
                  contentDescription = "افزودن یادآور",
                  tint = RosePrimary
              )
  }

  /**
   * A null contentDescription makes accessibility services treat this icon as decorative, so any
   * spoken meaning must come from text placed next to it.
   */
  internal val addAlarmIcon: @Composable () -> Unit = {
    Icon(Icons.Default.AddAlarm, contentDescription = null)
  }

  /**
   * Bold 12sp label text; it carries no icon, so an icon such as addAlarmIcon has to be supplied
   * separately.
   */
  internal val addReminderFabText: @Composable () -> Unit = {
    Text("افزودن دارو / یادآور جدید", fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * The Box has no size modifier, so it wraps the 24sp emoji and only centers it within that
   * wrapped size.
   */
  internal val alarmClockEmoji: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
                          Text("⏰", fontSize = 24.sp)
                      }
  }

  /**
   * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
   * straight in as a button's content.
   */
  internal val dailyResetButtonText: @Composable RowScope.() -> Unit = {
    Text("بازنشانی روزانه", fontSize = 11.sp, color = RosePrimary)
  }

  /**
   * Same empty-state text as emptyRemindersCard; if the wording changes, change both.
   */
  internal val emptyRemindersMessage: @Composable () -> Unit = {
    Column(
                      modifier = Modifier.padding(24.dp),
                      horizontalAlignment = Alignment.CenterHorizontally,
                      verticalArrangement = Arrangement.spacedBy(8.dp)
                  ) {
                      // A 32sp emoji heads the message. The Column's 8dp spacedBy puts equal gaps
                      // between it and the two texts below.
                      Text("🔔", fontSize = 32.sp)
                      Text(
                          text = "یادآوری در این بخش تعریف نشده است",
                          style = MaterialTheme.typography.titleSmall,
                          color = TextPrimary,
                          fontWeight = FontWeight.Bold
                      )
                      // Center alignment matters only when this longer line wraps; the shorter
                      // title above is already centered by the Column.
                      Text(
                          text = "با دکمه زیر می‌توانید داروها، مکمل‌ها یا شربت‌های دلخواه خود را اضافه کنید.",
                          style = MaterialTheme.typography.bodySmall,
                          color = TextSecondary,
                          textAlign = TextAlign.Center
                      )
                  }
  }

  /**
   * LazyItemScope receiver lets this be used as a lazy list item; it is the emptyRemindersMessage content
   * wrapped in a full-width card with 16dp vertical margin.
   */
  internal val emptyRemindersCard: @Composable LazyItemScope.() -> Unit = {
    Surface(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(horizontal = 0.dp, vertical = 16.dp),
                  shape = RoundedCornerShape(16.dp),
                  color = SurfaceCard
              ) {
                  // Repeats emptyRemindersMessage's 24dp padding and 8dp spacing, so the card
                  // shows the message at the same spacing with the rounded SurfaceCard background
                  // around it.
                  Column(
                      modifier = Modifier.padding(24.dp),
                      horizontalAlignment = Alignment.CenterHorizontally,
                      verticalArrangement = Arrangement.spacedBy(8.dp)
                  ) {
                      Text("🔔", fontSize = 32.sp)
                      Text(
                          text = "یادآوری در این بخش تعریف نشده است",
                          style = MaterialTheme.typography.titleSmall,
                          color = TextPrimary,
                          fontWeight = FontWeight.Bold
                      )
                      Text(
                          text = "با دکمه زیر می‌توانید داروها، مکمل‌ها یا شربت‌های دلخواه خود را اضافه کنید.",
                          style = MaterialTheme.typography.bodySmall,
                          color = TextSecondary,
                          textAlign = TextAlign.Center
                      )
                  }
              }
  }

  /**
   * Calls MedicalSupplementTipsCard by its fully qualified name even though it is in this package.
   * The LazyItemScope receiver lets the lambda be handed directly to a lazy list item.
   */
  internal val supplementTipsItem: @Composable LazyItemScope.() -> Unit = {
    com.example.ui.screens.tools.MedicalSupplementTipsCard()
  }

  /**
   * Draws no background of its own. The 6dp by 2dp padding sets the badge's inner margin around
   * the white word, so a container behind it gives the badge its color.
   */
  internal val activeBadgeText: @Composable () -> Unit = {
    Text(
                                  text = "فعال",
                                  color = Color.White,
                                  fontSize = 10.sp,
                                  fontWeight = FontWeight.Bold,
                                  modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                              )
  }

  /**
   * Both the icon and the text are forced to white, so they stay the same on any button color. The
   * 6dp spacer separates the icon from the label.
   */
  internal val startFeedingButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
                                    Spacer(Modifier.width(6.dp))
                                    Text("شروع تایمر شیردهی", color = Color.White, fontWeight = FontWeight.Bold)
  }

  /**
   * Plain secondary-colored 12sp text with no icon, so this cancel action looks lighter than the
   * start and stop contents.
   */
  internal val cancelFeedingButtonText: @Composable RowScope.() -> Unit = {
    Text("انصراف", color = TextSecondary, fontSize = 12.sp)
  }

  /**
   * 16dp icon and 4dp gap keep this smaller than startFeedingButtonContent, matching its 12sp
   * label.
   */
  internal val stopFeedingButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Check, contentDescription = null, Modifier.size(16.dp), tint = Color.White)
                                            Spacer(Modifier.width(4.dp))
                                            Text("توقف و ثبت در تاریخچه", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * Same centering pattern as alarmClockEmoji, but at 18sp, with no fixed box size.
   */
  internal val feedingBottleEmoji: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
                                                                        Text("🍼", fontSize = 18.sp)
                                                                   }
  }

  /**
   * Alignment.Start follows layout direction, so in a right-to-left layout the heading row and
   * bullet text line up on the right edge.
   */
  internal val supplementTipsContent: @Composable () -> Unit = {
    Column(
              modifier = Modifier.padding(14.dp),
              verticalArrangement = Arrangement.spacedBy(6.dp),
              horizontalAlignment = Alignment.Start
          ) {
              // CenterVertically lines up the 20sp emoji with the heading text beside it, and the
              // 8dp gap keeps them apart.
              Row(
                  horizontalArrangement = Arrangement.spacedBy(8.dp),
                  verticalAlignment = Alignment.CenterVertically
              ) {
                  Text("👩‍⚕️", fontSize = 20.sp)
                  Text(
                      "نکات طلایی مصرف داروها و مکمل‌ها",
                      style = MaterialTheme.typography.titleSmall,
                      color = CalmGreenDark,
                      fontWeight = FontWeight.Bold
                  )
              }
              // Each bullet ends with "\n", so it starts on its own line. A 20sp line height with
              // 11sp text gives extra space between wrapped lines. The color is a fixed ARGB
              // literal rather than a theme constant, so theme changes do not affect it.
              Text(
                  text = "• قرص آهن را همراه با ویتامین C (مانند پرتقال، لیمو یا توت فرنگی) مصرف کنید تا جذب آن چند برابر شود.\n" +
                         "• بین مصرف قرص کلسیم و آهن حداقل ۲ ساعت فاصله بگذارید زیرا کلسیم مانع جذب آهن می‌شود.\n" +
                         "• قطره ویتامین A+D نوزاد را به طور روزانه و منظم از روز ۱۵ تولد تا پایان ۲ سالگی ادامه دهید.\n" +
                         "• قطره آهن نوزاد را در انتهای حلق بچکانید تا تماس کمتری با دندان‌ها داشته باشد و موجب تیرگی دندان نشود.",
                  fontSize = 11.sp,
                  color = Color(0xFF2E7D32),
                  lineHeight = 20.sp
              )
          }
  }

  /**
   * Sized to 16dp with the secondary text tint, so it stays small next to the entries it sits
   * beside. Unlike addAlarmIcon, it keeps a spoken description.
   */
  internal val deleteFeedingLogIcon: @Composable () -> Unit = {
    Icon(
                    Icons.Default.DeleteOutline,
                    contentDescription = "حذف",
                    tint = TextSecondary,
                    modifier = Modifier.size(16.dp)
                )
  }

  /**
   * Uses the same titleMedium style, RosePrimaryDark color and bold weight as the topBarTitle
   * heading, so the two titles match.
   */
  internal val addReminderDialogTitle: @Composable () -> Unit = {
    Text(
                "افزودن یادآور / داروی جدید",
                style = MaterialTheme.typography.titleMedium,
                color = RosePrimaryDark,
                fontWeight = FontWeight.Bold
            )
  }

  /**
   * The label and placeholder lambdas below are plain Text calls with no styling, so they take
   * their style from the slot they are passed to.
   */
  internal val medicineNameLabel: @Composable () -> Unit = {
    Text("نام دارو، مکمل یا شربت")
  }

  internal val medicineNamePlaceholder: @Composable () -> Unit = {
    Text("مثلاً قرص آهن، قطره کولیک، شربت مولتی...")
  }

  /**
   * Pairs with dosagePlaceholder, which gives example dose wordings.
   */
  internal val dosageLabel: @Composable () -> Unit = {
    Text("مقدار و دوز مصرفی")
  }

  internal val dosagePlaceholder: @Composable () -> Unit = {
    Text("مثلاً ۱ عدد بعد ناهار، ۲۵ قطره، ۵ سی‌سی")
  }

  /**
   * The 0–23 range appears only in the label text; nothing in this object checks the value typed
   * next to it.
   */
  internal val hourLabel: @Composable () -> Unit = {
    Text("ساعت (۰-۲۳)")
  }

  /**
   * Like hourLabel, the 0–59 range is shown as text only.
   */
  internal val minuteLabel: @Composable () -> Unit = {
    Text("دقیقه (۰-۵۹)")
  }

  /**
   * The label marks this field as optional.
   */
  internal val detailsLabel: @Composable () -> Unit = {
    Text("نکته پزشکی یا دستور مصرف (اختیاری)")
  }

  internal val detailsPlaceholder: @Composable () -> Unit = {
    Text("مثلاً همراه چای خورده نشود، قبل خواب میل شود...")
  }

  /**
   * Bold text with no color set, so it takes the content color of the button it is placed in.
   */
  internal val saveReminderButtonText: @Composable RowScope.() -> Unit = {
    Text("ذخیره و فعال‌سازی آلارم", fontWeight = FontWeight.Bold)
  }

  /**
   * Same wording as cancelFeedingButtonText, but without the 12sp size, so it renders at the
   * slot's default size.
   */
  internal val dismissButtonText: @Composable RowScope.() -> Unit = {
    Text("انصراف", color = TextSecondary)
  }

  /**
   * A 14dp icon with an 11sp label makes this the smallest of the button contents here. The null
   * description leaves the spoken meaning to the label text.
   */
  internal val deleteReminderButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Delete, contentDescription = null, Modifier.size(14.dp))
                                    Spacer(Modifier.width(4.dp))
                                    Text("حذف یادآور", fontSize = 11.sp)
  }
}
