/*
 * Holds fixed composable lambdas for a vaccination checklist screen, kept as vals on a singleton
 * object. Because the object creates each val once, the same lambda instance is passed on every
 * recomposition. Each type matches a Compose slot it fills: plain `() -> Unit` for titles, icons
 * and notes, `LazyItemScope.()` for a lazy list item, and `RowScope.()` for button content. The
 * card builds on the care content by calling it inside a bordered Surface. Text is Persian, and
 * colors come from the app theme or fixed hex values.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Info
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
import com.example.ui.theme.SoftMint
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

internal object VaccinationChecklistScreenSingletons {
    /**
     * Stacks a bold SoftMint title over a smaller secondary subtitle, with both styles read from
     * the current MaterialTheme typography when invoked.
     */
    val headerTitle: @Composable () -> Unit = @Composable {
            Column {
                Text(
                    "برنامه واکسیناسیون کشوری نوزاد",
                    color = SoftMint,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "جدول رسمی وزارت بهداشت، پیشگیری از تب و عوارض",
                    color = TextSecondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

    /**
     * AutoMirrored icons flip under right-to-left layout, so this forward arrow is mirrored in a
     * Persian RTL screen; the string is its accessibility description.
     */
    val backIcon: @Composable () -> Unit = @Composable {
                Icon(Icons.AutoMirrored.Filled.ArrowForward, "بازگشت")
            }

    val vaccineIcon: @Composable () -> Unit = @Composable {
                    // Centers the emoji glyph inside whatever size the caller gives this slot.
                    Box(contentAlignment = Alignment.Center) {
                        Text("💉", fontSize = 26.sp)
                    }
                }

    val postVaccineCareContent: @Composable () -> Unit = @Composable {
                    Column(modifier = Modifier.padding(12.dp)) {
                        // Vertical centering keeps the 18sp emoji aligned with the 12sp heading on
                        // one line.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("🌡️", fontSize = 18.sp)
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = "مراقبت‌های بعد از تزریق واکسن و کنترل تب:",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFFF57F17)
                            )
                        }
                        Spacer(Modifier.height(4.dp))
                        // Joins four numbered lines with newlines into one Text; 18sp line height
                        // on 11sp text spaces the items apart.
                        Text(
                            text = "۱. قطره استامینوفن (دو برابر وزن نوزاد به قطره) هر ۴ تا ۶ ساعت در صورت تب با تجویز پزشک.\n" +
                                   "۲. کمپرس سرد (دستمال مرطوب خنک بدون تماس مستقیم یخ) در ۲۴ ساعت اول برای کاهش درد.\n" +
                                   "۳. کمپرس گرم حوله‌ای در ۲۴ ساعت دوم برای جذب بهتر واکسن.\n" +
                                   "۴. شیردهی مکرر برای آرامش و تسکین کودک.",
                            fontSize = 11.sp,
                            color = Color(0xFF5D4037),
                            lineHeight = 18.sp
                        )
                    }
                }

    /**
     * The LazyItemScope receiver lets this be passed straight as a lazy list item body, though the
     * scope itself is unused; the Surface fills the width with a rounded amber fill and a 1dp
     * border.
     */
    val postVaccineCareCard: @Composable LazyItemScope.() -> Unit = @Composable {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        color = Color(0xFFFFF8E1),
                        border = BorderStroke(1.dp, Color(0xFFFFE082))
                    ) {
                        postVaccineCareContent()
                    }
                }

    /**
     * The RowScope receiver matches a button content slot; the text is white, so its contrast
     * depends on the button color chosen by the caller.
     */
    val acknowledgeButtonContent: @Composable RowScope.() -> Unit = @Composable {
                            Text("متوجه شدم", color = Color.White)
                        }

    val infoIcon: @Composable () -> Unit = @Composable {
                // A null content description makes accessibility services skip this icon as
                // decorative.
                Icon(Icons.Default.Info, null, tint = SoftMint)
            }

    val freeVaccineNote: @Composable () -> Unit = @Composable {
                    Text(
                        "این واکسن طبق برنامه مصوب ایمن‌سازی کشوری کودکان ایران در مراکز جامع سلامت و بهداشت به صورت کاملاً رایگان تزریق می‌شود. همراه داشتن کارت واکسن سلامت نوزاد الزامی است.",
                        color = TextPrimary,
                        fontSize = 13.sp,
                        lineHeight = 20.sp
                    )
                }

    val guideIcon: @Composable () -> Unit = @Composable {
            // Unlike infoIcon, this icon carries a content description, and its tint is the
            // secondary text color at 60% opacity.
            Icon(
                Icons.Default.Info,
                "راهنما",
                modifier = Modifier.size(18.dp),
                tint = TextSecondary.copy(alpha = 0.6f)
            )
        }
}
