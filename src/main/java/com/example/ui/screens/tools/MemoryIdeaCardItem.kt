/*
 * Shows one preset idea as a fixed-width, rose-tinted card in a lazy list. Tapping it writes three
 * pieces of shared state: the chosen idea, a cleared image and the raised add-dialog flag.
 */
package com.example.ui.screens.tools

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.ui.theme.OutlineBorder
import com.example.ui.theme.RoseLight

/** One preset idea card; tapping it opens the add dialog with the idea applied. */
@Composable
fun LazyItemScope.MemoryIdeaCardItem(
    items: List<MemoryIdeaItem>,
    index: Int,
    presetIdeaToApply: MutableState<MemoryIdeaItem?>,
    pickedImageUri: MutableState<Uri?>,
    showAddDialog: MutableState<Boolean>
) {
    // index must be within the bounds of items, or List.get throws IndexOutOfBoundsException.
    // Reading the idea once here means the click lambda applies this exact item.
    val idea = items[index]
    // The click handler sets pickedImageUri to null before setting showAddDialog, so an image
    // picked earlier does not stay set alongside the newly chosen idea.
    Card(
        modifier = Modifier.width(160.dp)
            .clickable { presetIdeaToApply.value = idea; pickedImageUri.value = null; showAddDialog.value = true },
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = RoseLight.copy(alpha = 0.6f)),
        border = BorderStroke(1.dp, OutlineBorder),
        content = { MemoryIdeaCardContent(idea) }
    )
}
