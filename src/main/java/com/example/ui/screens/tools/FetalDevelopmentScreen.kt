/*
 * Shows a fixed, scrollable timeline of pregnancy-week milestones, with a back button in the top
 * bar. A hard-coded list of FetalMilestone values is built inside the composable and passed to a
 * LazyColumn inside a Scaffold. The top bar holds a title and a back button that calls the
 * caller's onBack. The list shows one introduction card first, then one card per milestone in list
 * order, built from its week, category, emoji, title and description. The screen keeps and changes
 * no state, and the onBack lambda is its only path back to the caller.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The opt-in is needed because Material 3 marks TopAppBar and TopAppBarDefaults as experimental,
 * and calling them without it is flagged by the compiler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FetalDevelopmentScreen(
    onBack: () -> Unit
) {
    // The entries run in ascending week order, 4 through 40, thirteen in all, and the LazyColumn
    // shows them in exactly that order. A new milestone must go at its week position to keep the
    // timeline chronological. The list is not wrapped in remember, so each run of this function
    // builds it anew.
    val milestones = listOf(
        FetalMilestone(
            week = 4,
            title = "لانه گزینی و تشکیل کیسه زرده",
            description = "تقسیم سریع سلول‌های جنینی و شروع شکل‌گیری لایه عصبی و ستون فقرات.",
            emoji = "🌱",
            category = "سیستم عصبی"
        ),
        FetalMilestone(
            week = 6,
            title = "نخستین تپش‌های قلب جنین",
            description = "قلب جنین به صورت یک لوله شروع به تپش با سرعت ۱۱۰ تا ۱۶۰ ضربه در دقیقه می‌کند.",
            emoji = "💓",
            category = "قلب و عروق"
        ),
        FetalMilestone(
            week = 8,
            title = "تشکیل جوانه‌های دست و پا",
            description = "انگشتان دست و پا شروع به تفکیک می‌کنند و صورت فرم اولیه پیدا می‌کند.",
            emoji = "🖐️",
            category = "اندام‌ها و صورت"
        ),
        FetalMilestone(
            week = 10,
            title = "پایان دوره رویانی و آغاز دوره جنینی",
            description = "تمام اندام‌های حیاتی تشکیل شده‌اند و از این پس رشد و بلوغ را تجربه می‌کنند.",
            emoji = "✨",
            category = "اندام‌های حیاتی"
        ),
        FetalMilestone(
            week = 12,
            title = "ایجاد رفلکس مکیدن و قورت دادن",
            description = "جنین مایع آمنیوتیک را می‌بلعد و کلیه‌ها شروع به تولید ادرار می‌کنند.",
            emoji = "💧",
            category = "دستگاه گوارش"
        ),
        FetalMilestone(
            week = 14,
            title = "تشکیل خطوط اثر انگشت منحصر به فرد",
            description = "اثر انگشت اختصاصی جنین روی سرانگشتان او نقش می‌بندد.",
            emoji = "🔍",
            category = "پوست و لمس"
        ),
        FetalMilestone(
            week = 16,
            title = "تشخیص نور و تکان‌های ظریف",
            description = "پلک‌ها بسته هستند اما جنین نورهای شدید بیرون را حس می‌کند.",
            emoji = "☀️",
            category = "حواس"
        ),
        FetalMilestone(
            week = 20,
            title = "تکامل کامل دستگاه شنوایی",
            description = "جنین صدای قلب، جریان خون و صدای گرم مادر را به وضوح می‌شنود.",
            emoji = "👂",
            category = "شنوایی"
        ),
        FetalMilestone(
            week = 24,
            title = "شروع تولید سورفکتانت در ریه‌ها",
            description = "ماده حیاتی در کیسه‌های هوایی ریه تولید می‌شود تا جنین بتواند پس از تولد نفس بکشد.",
            emoji = "🫁",
            category = "دستگاه تنفس"
        ),
        FetalMilestone(
            week = 28,
            title = "باز شدن پلک‌ها و دیدن خواب (REM)",
            description = "چشم‌های جنین باز و بسته می‌شوند و امواج مغزی نشان‌دهنده دیدن رویا هستند.",
            emoji = "👁️",
            category = "مغز و بینایی"
        ),
        FetalMilestone(
            week = 32,
            title = "ذخیره‌سازی چربی زیر پوستی و کلسیم",
            description = "استخوان‌ها محکم شده و لایه‌های چربی برای حفظ دمای بدن بعد از تولد تشکیل می‌شوند.",
            emoji = "🦴",
            category = "اسکلت و عضلات"
        ),
        FetalMilestone(
            week = 36,
            title = "قرارگیری در پوزیشن سر رو به پایین (سفالیک)",
            description = "جنین برای زایمان می‌چرخد و به سمت لگن مادر نزول می‌کند.",
            emoji = "👶",
            category = "آمادگی زایمان"
        ),
        FetalMilestone(
            week = 40,
            title = "تکامل نهایی و تولد فرشته زمینی",
            description = "ریه‌ها و کبد کاملاً بالغ و نوزاد آماده در آغوش کشیده شدن است.",
            emoji = "🎉",
            category = "تولد"
        )
    )

    // The content lambda receives innerPadding sized to the top bar, and the LazyColumn must apply
    // it or the first card would sit under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "بیست هفته اعجاب‌انگیز جنینی",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // An AutoMirrored icon is flipped horizontally under a right-to-left
                        // layout direction, so the arrow points the right way beside Persian text.
                        // The 20.dp size makes it smaller than the standard 24.dp icon.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBackIos,
                            contentDescription = "بازگشت",
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The introduction sits in its own item before items(), so it scrolls away with the
            // list and counts as the first slot in spacedBy(14.dp). The vertical contentPadding of
            // 16.dp keeps it clear of the top edge, and the last card clear of the bottom edge.
            item {
                // primaryContainer at 40% alpha lets the background show through, so this card
                // looks lighter and different from the opaque surface-colored milestone cards
                // below it.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // The 20.dp inner padding is larger than the 16.dp used in milestone cards,
                    // and 6.dp separates the heading from the paragraph.
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        Text(
                            text = "سیر تکاملی غیرقابل توصیف",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.ExtraBold,
                            color = MaterialTheme.colorScheme.primary
                        )
                        // A fixed 22.sp line height spaces the wrapped lines of this long
                        // paragraph evenly, whatever the bodyMedium style's default line height
                        // is.
                        Text(
                            text = "جنین در طول ۴۰ هفته بارداری کامل (معادل ۹ ماه شمسی) از یک تک سلول به یک انسان کامل و آماده زندگی در آغوش تبدیل می‌شود. در اینجا گلچینی از شگفتی‌های او را مرور می‌کنیم.",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            lineHeight = 22.sp
                        )
                    }
                }
            }

            // No key lambda is given, so each item is keyed by its position in milestones, and one
            // card is emitted per element.
            items(milestones) { m ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    // fillMaxWidth comes before padding, so the card is full width and its
                    // contents sit 16.dp inside it. spacedBy(10.dp) then separates the header row,
                    // divider, title and description.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // SpaceBetween pushes the emoji-and-labels group to the start edge and the
                        // badge to the end edge. Under right-to-left layout, start is the right
                        // side.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The inner Row keeps the emoji circle and the two-label column
                            // together, so SpaceBetween treats them as a single child.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // clip comes before background, so the 10%-alpha primary tint is
                                // painted as a 48.dp circle. With the order reversed, the tint
                                // would fill the square bounds.
                                Box(
                                    modifier = Modifier
                                        .size(48.dp)
                                        .clip(CircleShape)
                                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A 24.sp emoji inside a 48.dp box leaves a margin around the
                                    // glyph, and contentAlignment centers it in the circle.
                                    Text(
                                        text = m.emoji,
                                        fontSize = 24.sp
                                    )
                                }
                                // The 12.dp spacer separates the circle from the labels. Its width
                                // follows the layout direction, so the gap stays between them in
                                // both directions.
                                Spacer(modifier = Modifier.width(12.dp))
                                Column {
                                    // week is an Int placed into the string template through
                                    // toString. For week = 20 the label reads "هفته 20" with ASCII
                                    // digits, even though the descriptions use Persian digits.
                                    Text(
                                        text = "هفته ${m.week}",
                                        style = MaterialTheme.typography.labelSmall,
                                        fontWeight = FontWeight.Bold,
                                        color = MaterialTheme.colorScheme.primary
                                    )
                                    // category is shown under the week label in the same small
                                    // style but with the muted onSurfaceVariant color, so the week
                                    // stands out.
                                    Text(
                                        text = m.category,
                                        style = MaterialTheme.typography.labelSmall,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                }
                            }

                            // The badge text is the same on every card and is not taken from the
                            // milestone. background comes before padding, so the tinted rounded
                            // area extends 10.dp sideways and 4.dp vertically around the text.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.6f))
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                            ) {
                                // onTertiaryContainer is the content color paired with
                                // tertiaryContainer, so the text stays readable on the 60%-alpha
                                // badge fill.
                                Text(
                                    text = "رشد جنین",
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }

                        // The divider uses outlineVariant at 30% alpha, slightly fainter than the
                        // 40% card border, so it separates the header from the text without
                        // competing with the card outline.
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))

                        // The title is the only onSurface text on the card, which makes it the
                        // strongest line below the divider.
                        Text(
                            text = m.title,
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )

                        // As in the introduction, a fixed line height of 20.sp here keeps
                        // multi-line descriptions evenly spaced under the smaller bodySmall style.
                        Text(
                            text = m.description,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }
}
