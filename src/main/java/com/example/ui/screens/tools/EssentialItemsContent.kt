package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.components.MamanaCard
import com.example.ui.theme.primaryCyan
import com.example.ui.theme.primaryYellow
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Draws one card per EssentialItem. A tap stores the item in selectedDetailItemState, and
 * savedIdsState decides how the card is tinted.
 */
class EssentialItemsContent(
    private val items: List<EssentialItem>,
    private val savedIdsState: State<Set<String>>,
    private val selectedDetailItemState: MutableState<EssentialItem?>,
    private val viewModel: MamanaViewModel,
): Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Bits 0x6 track the scope. When the caller leaves them unset, compare the scope here and
        // mark it changed (0x4) or unchanged (0x2).
        if (changed and 0x6 == 0) dirty =
            dirty or if (composer.changed(scope)) 0x4 else 0x2
        // Same check for the index in bits 0x30: 0x20 means changed, 0x10 unchanged.
        if (changed and 0x30 == 0) dirty =
            dirty or if (composer.changed(index)) 0x20 else 0x10
        // Skip when neither the scope nor the index changed and the composer allows skipping
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                -632812321,
                dirty,
                -0x1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
            )
            // index comes from the lazy list and must lie within items.
            val item = items[index]
            composer.startReplaceGroup(1546747467)
            sourceInformation(composer, "C*472@21065L29,473@21121L5437,470@20918L5640:StoreScreen.kt#g5mf6d")
            // The saved set is read during composition, so adding or removing this id recomposes
            // the card with the other background.
            val isSaved = savedIdsState.value.contains(item.id)
            // Saved items use a fixed color literal in place of surfaceCard.
            val cardBg = if (isSaved) Color(0xFFF1F8E9) else surfaceCard

            // Click handler is remembered per item
            sourceInformationMarkerStart(composer, 604085609, "CC(remember):StoreScreen.kt#9igjgp")
            val itemChanged = composer.changed(item)
            var remembered = composer.rememberedValue()
            // The handler captures item, so it is rebuilt when item changes. Composer.Empty means
            // nothing is stored yet.
            if (itemChanged || remembered == Composer.Empty) {
                remembered = { selectedDetailItemState.value = item }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            sourceInformationMarkerEnd(composer)

            MamanaCard(
                containerColor = cardBg,
                onClick = onClick,
            ) {
                Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                        // Long descriptions stop at three lines with an ellipsis. The weight lets
                        // the text fill the row width.
                        Text(
                            text = item.description,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp,
                                color = textPrimary
                            ),
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The first two badges keep 6.dp of end padding as spacing. The last one
                        // has none because nothing follows it.
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = primaryCyan.copy(alpha = 0.15f),
                            modifier = Modifier.padding(end = 6.dp)
                        ) {
                            Text(
                                "${item.packagesPerDay} pkg/day",
                                style = MaterialTheme.typography.labelSmall,
                                color = primaryCyan,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = primaryYellow.copy(alpha = 0.15f),
                            modifier = Modifier.padding(end = 6.dp)
                        ) {
                            Text(
                                "${item.fruitsPerDay} fruits/day",
                                style = MaterialTheme.typography.labelSmall,
                                color = primaryYellow,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = textSecondary.copy(alpha = 0.15f)
                        ) {
                            Text(
                                "${item.servingRatio}g/serve",
                                style = MaterialTheme.typography.labelSmall,
                                color = textSecondary,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "Buy ${item.countPerBox} packets",
                            style = MaterialTheme.typography.labelMedium,
                            color = primaryCyan,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.weight(1f)
                        )
                        // Example: costPerPackage 1.5 and countPerBox 4 give a totalCost of 6.0.
                        val totalCost = item.costPerPackage * item.countPerBox
                        // Keyed on totalCost, so the remembered handler always transfers the
                        // amount the button label shows.
                        Button(
                            onClick = remember(totalCost) { { viewModel.transferMamanaToFukka(totalCost) } },
                            colors = ButtonDefaults.buttonColors(containerColor = primaryCyan, contentColor = Color.White),
                            shape = RoundedCornerShape(8.dp),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                            modifier = Modifier.height(28.dp)
                        ) {
                            // Repeats the totalCost product, formatted to two decimals, e.g. 6.0
                            // becomes "6.00". The default locale chooses the decimal separator.
                            Text(
                                "${String.format("%.2f", item.costPerPackage * item.countPerBox)} for Fukka",
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
            // Closes the replace group opened for this item, before the trace event ends.
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
