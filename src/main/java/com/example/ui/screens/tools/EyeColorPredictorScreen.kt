/*
 * Shows an eye-colour prediction tool where the user picks the mother's and father's eye colour
 * from two rows of selectable buttons, and each tap is forwarded to the view model. The screen
 * collects both chosen colours, a prediction result and the user profile from view-model flows,
 * and it recomposes whenever any of them emits. A subscribed profile unlocks a card with three
 * animated probability bars and a text description. Any other profile gets a locked card whose
 * action calls onUpgrade. EyeColorButton draws one selectable option, and ColorProbabilityBar
 * draws one labelled percentage bar; all state lives in the view model.
 */
package com.example.ui.screens.tools

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.EyeColorType
import com.example.ui.components.MamanaCard
import com.example.ui.components.VipLockedContentCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.outlineBorder
import com.example.ui.theme.roseContainer
import com.example.ui.theme.rosePrimary
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * Screen entry point. It holds no local state, so selections and results survive only as long as
 * the view model keeps them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EyeColorPredictorScreen(
    viewModel: MamanaViewModel,
    onBack: () -> Unit,
    onUpgrade: () -> Unit = {}
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value triggers recomposition of the readers below.
    val motherEye by viewModel.motherEyeColor.collectAsStateWithLifecycle()
    val fatherEye by viewModel.fatherEyeColor.collectAsStateWithLifecycle()
    val predictionResult by viewModel.eyePredictionResult.collectAsStateWithLifecycle()
    val profile by viewModel.userProfile.collectAsStateWithLifecycle()
    // A null profile, such as one not loaded yet, counts as unsubscribed, so the locked card shows
    // until a subscribed profile arrives.
    val isSubscribed = profile?.isSubscribed ?: false

    Scaffold(
        topBar = {
            TopAppBar(
                title = EyeColorPredictorScreenSingletons.headerTitle,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The second argument is the icon's content description for accessibility
                        // services.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Intro card with a fixed light-blue background, independent of the theme.
            MamanaCard(
                containerColor = Color(0xFFE1F5FE)
            ) {
                // Passes the receiver scope of the card's content lambda, so the intro content is
                // laid out inside this card.
                EyeColorPredictorScreenSingletons.introContent(this)
            }

            // Parental colors selection card
            MamanaCard(
                containerColor = surfaceCard
            ) {
                Text(
                    text = "👩 رنگ چشم مادر",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                    color = textPrimary
                )
                Spacer(modifier = Modifier.height(10.dp))

                // Adds one button per EyeColorType constant, in declaration order. Each button
                // gets weight 1f, so with N constants every button takes an equal 1/N share of the
                // row width after the 8dp gaps.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // isSelected is an equality check against the collected state, so at most one
                    // button in the row is highlighted, and none is while motherEye matches no
                    // constant.
                    EyeColorType.values().forEach { type ->
                        val isSelected = motherEye == type
                        // The click only calls the setter. The highlight moves once the view model
                        // emits the new value and this screen recomposes.
                        EyeColorButton(
                            colorType = type,
                            isSelected = isSelected,
                            modifier = Modifier.weight(1f),
                            onClick = { viewModel.setMotherEyeColor(type) }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(18.dp))
                Divider(color = outlineBorder)
                // The divider, padded with equal spacing above and below, separates the mother and
                // father sections.
                Spacer(modifier = Modifier.height(18.dp))

                Text(
                    text = "👨 رنگ چشم پدر",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                    color = textPrimary
                )
                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Mirrors the mother row but reads fatherEye and calls setFatherEyeColor.
                    // Layout changes made to one row should also be made to the other.
                    EyeColorType.values().forEach { type ->
                        val isSelected = fatherEye == type
                        EyeColorButton(
                            colorType = type,
                            isSelected = isSelected,
                            modifier = Modifier.weight(1f),
                            onClick = { viewModel.setFatherEyeColor(type) }
                        )
                    }
                }
            }

            // Probability chart (VIP restricted)
            if (!isSubscribed) {
                // Arguments are passed by position, so their order must match the card's parameter
                // order. onUpgrade defaults to an empty lambda, so the purchase button does
                // nothing unless the caller supplies one.
                VipLockedContentCard(
                    "پیش‌بینی ژنتیکی رنگ چشم نوزاد (ویژه اعضای VIP)",
                    "محاسبه احتمالات وراثت چندژنی و پیش‌بینی دقیق درصد شانس رنگ چشم فرزند بر اساس ژنتیک و رنگ چشم والدین، مخصوص اعضای طلایی مامانا است.",
                    "ابزار تخصصی ژنتیک - نیازمند اشتراک VIP 🔒",
                    "با خرید اشتراک VIP، شانس رنگ چشم قهوه‌ای، سبز و آبی به همراه تحلیل وراثت بلافاصله نمایش داده می‌شود.",
                    listOf(
                        "محاسبه دقیق احتمال رنگ چشم فرزند",
                        "دسترسی به هفته‌های ۲۱ تا ۴۰ بارداری",
                        "راهنمای ۱۲ ماه اول رشد نوزاد",
                        "پخش نامحدود تمام آواهای خواب‌آور"
                    ),
                    "خرید اشتراک VIP و مشاهده نتیجه 🌟",
                    onUpgrade
                )
            } else {
                // Subscribed branch, with raised elevation so the result card stands out from the
                // selection card.
                MamanaCard(
                    containerColor = surfaceCard,
                    elevation = 3.dp
                ) {
                    Text(
                        text = "✨ احتمال رنگ چشم کوچولو",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                        color = textPrimary
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Each bar reads its own percentage from predictionResult. Nothing here checks
                    // that the three values add up to 100.
                    ColorProbabilityBar(
                        colorName = "قهوه‌ای",
                        emoji = "🤎",
                        percent = predictionResult.brownPercent,
                        color = Color(0xFF8D6E63)
                    )
                    // Equal gaps between the three bars keep them evenly spaced.
                    Spacer(modifier = Modifier.height(12.dp))

                    ColorProbabilityBar(
                        colorName = "سبز / عسلی",
                        emoji = "💚",
                        percent = predictionResult.greenPercent,
                        color = Color(0xFF66BB6A)
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    ColorProbabilityBar(
                        colorName = "آبی / طوسی",
                        emoji = "💙",
                        percent = predictionResult.bluePercent,
                        color = Color(0xFF42A5F5)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The description sits in a rounded surfaceVariant panel so it reads apart
                    // from the bars above.
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant
                    ) {
                        // The description comes straight from the prediction result and updates
                        // with it.
                        Text(
                            text = predictionResult.description,
                            modifier = Modifier.padding(12.dp),
                            style = MaterialTheme.typography.bodySmall,
                            color = textSecondary,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * One selectable eye-colour option. Its look depends only on isSelected, and clicks are reported
 * through onClick without any change to state here.
 */
@Composable
fun EyeColorButton(
    colorType: EyeColorType,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The same shape is used for clipping and for the Surface, so the click ripple and the drawn
    // outline share the rounded corners.
    val shape = RoundedCornerShape(14.dp)
    val backgroundColor = if (isSelected) roseContainer else MaterialTheme.colorScheme.surfaceVariant
    // Unselected buttons get a null border, which draws no outline, so only the selected option
    // shows the rose stroke.
    val border = if (isSelected) BorderStroke(1.5.dp, rosePrimary) else null

    // clip comes before clickable in the chain, which keeps the ripple inside the rounded shape
    // instead of a rectangle.
    Surface(
        modifier = modifier
            .clip(shape)
            .clickable { onClick() },
        shape = shape,
        color = backgroundColor,
        border = border
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(text = colorType.emoji, fontSize = 24.sp)
            Spacer(modifier = Modifier.height(4.dp))
            // Bold, darker text is the second selection cue beside the background and border, and
            // the small 11sp size helps longer names fit narrow weighted buttons.
            Text(
                text = colorType.persianName,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = if (isSelected) rosePrimaryDark else textPrimary,
                textAlign = TextAlign.Center,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Labelled horizontal bar for one probability. percent is drawn as a number and as the filled
 * share of a grey track.
 */
@Composable
fun ColorProbabilityBar(
    colorName: String,
    emoji: String,
    percent: Int,
    color: Color
) {
    // Converts the percentage to a fraction, for example 75 becomes 0.75. On first composition the
    // state starts at that target, so the bar animates only when percent later changes.
    val animatedPercent by animateFloatAsState(
        targetValue = percent / 100f,
        label = "prob_bar"
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = emoji, fontSize = 18.sp)
                Text(
                    text = colorName,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                    color = textPrimary
                )
            }
            // The label shows the raw percent in Persian digits with a percent sign, not the
            // animated value, so the number changes at once while the bar slides.
            Text(
                text = formatPersianDigits(percent) + "٪",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
                color = color
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Grey track, full width and 10dp tall, clipped to rounded ends that the fill inside also
        // follows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color(0xFFEEEEEE))
        ) {
            // The fill width is the animated fraction of the track, so 0.75 covers three quarters
            // of it, and it matches the track's corners and height.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedPercent)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(5.dp))
                    .background(color)
            )
        }
    }
}
