/*
 * Three wrappers over the Material3 Card with the app's shapes and colours. MamanaCard and
 * GradientHeroCard always fill the width and pad their Column. SoftCard passes content straight to
 * Card, so callers add padding and width themselves.
 */
package com.example.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.ui.theme.OutlineBorder
import com.example.ui.theme.PeachSecondary
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.SurfaceCard

/**
 * The app's rounded card. Callers name the colour containerColor, backgroundColor or cardColor and
 * the resting elevation elevation or pressElevation; each pair is one value. With onClick the whole
 * card is clickable.
 */
@Composable
fun MamanaCard(
    modifier: Modifier = Modifier,
    containerColor: Color = SurfaceCard,
    backgroundColor: Color = containerColor,
    cardColor: Color = backgroundColor,
    elevation: Dp = 1.dp,
    pressElevation: Dp = elevation,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The alias parameters chain by default, so passing any one of them sets the value. When a
    // caller passes several, cardColor beats backgroundColor and containerColor, and
    // pressElevation beats elevation; the chosen value is used as the resting elevation.
    val shape = RoundedCornerShape(16.dp)
    val colors = CardDefaults.cardColors(containerColor = cardColor)
    val cardElevation = CardDefaults.cardElevation(defaultElevation = pressElevation)
    // There are two Card overloads, and only the onClick one is clickable, so a card without
    // onClick gets no click handling.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier.fillMaxWidth(), shape = shape, colors = colors, elevation = cardElevation) {
            Column(modifier = Modifier.padding(16.dp), content = content)
        }
    } else {
        Card(modifier = modifier.fillMaxWidth(), shape = shape, colors = colors, elevation = cardElevation) {
            Column(modifier = Modifier.padding(16.dp), content = content)
        }
    }
}

/**
 * Banner card painted with a gradient (passed as gradient or as brush); text inside is white.
 */
@Composable
fun GradientHeroCard(
    modifier: Modifier = Modifier,
    gradient: Brush = Brush.linearGradient(listOf(RosePrimary, PeachSecondary)),
    brush: Brush = gradient,
    content: @Composable ColumnScope.() -> Unit
) {
    // brush wins over gradient when both are passed. The container is transparent so the gradient
    // painted on the Column shows, and Card clips that Column to its 20 dp corners.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // Text inside that sets no colour of its own reads LocalContentColor, so it is drawn
        // white.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush)
                    .padding(20.dp),
                content = content
            )
        }
    }
}

/**
 * Flat white card outlined in borderColor.
 */
@Composable
fun SoftCard(
    modifier: Modifier = Modifier,
    borderColor: Color = OutlineBorder,
    content: @Composable ColumnScope.() -> Unit
) {
    // modifier is passed unchanged, so the card is only as wide as its content unless the caller
    // says otherwise.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceCard),
        border = BorderStroke(1.dp, borderColor),
        content = content
    )
}
