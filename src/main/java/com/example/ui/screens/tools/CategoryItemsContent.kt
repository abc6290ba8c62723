package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp

import com.example.ui.theme.nunitoFontFamily

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Draws one category chip per index of items. All chips share the same two state holders.
 */
class CategoryItemsContent(
    private val items: List<String>,
    private val selectedCategoryState: MutableState<String>,
    private val showOnlyCheckedState: MutableState<Boolean>,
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
            val cat = items[index]
            composer.startReplaceGroup(1779272648)
            sourceInformation(composer, "C*417@18764L130,421@18928L31,415@18638L343:StoreScreen.kt#g5mf6d")
            // A chip shows as selected only while the checked-only filter is off, so turning that
            // filter on deselects every chip.
            val isCatSelected =
                selectedCategoryState.value == cat && !showOnlyCheckedState.value

            // Click handler is remembered per category
            sourceInformationMarkerStart(composer, -773884282, "CC(remember):StoreScreen.kt#9igjgp")
            val catChanged = composer.changed(cat)
            var remembered = composer.rememberedValue()
            // The handler captures cat, so it is rebuilt when cat changes. Composer.Empty means
            // nothing is stored yet.
            if (catChanged || remembered == Composer.Empty) {
                // Picking a category also turns the checked-only filter off, so the tapped chip
                // becomes selected.
                remembered = {
                    selectedCategoryState.value = cat
                    showOnlyCheckedState.value = false
                }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            sourceInformationMarkerEnd(composer)

            FilterChip(
                selected = isCatSelected,
                onClick = onClick,
                label = {
                    Text(cat, fontFamily = nunitoFontFamily, fontSize = 12.sp)
                }
            )
            // Closes the replace group opened above. It must pair with startReplaceGroup on this
            // path.
            composer.endReplaceGroup()
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
