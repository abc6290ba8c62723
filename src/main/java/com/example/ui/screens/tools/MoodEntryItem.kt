/*
 * Renders one stored mood entry as a card: a header row with the mood's emoji or icon, its title,
 * date and pregnancy week, and an action button, followed by optional symptom chips and an
 * optional note. MoodEntryItem reads every field straight from the MoodEntryEntity. It gets the
 * badge tint from moodDetails and draws the chips through MoodSymptomTags. It hands the button tap
 * to MoodActionClick, which removes the entry through the view model.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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

import com.example.data.local.entity.MoodEntryEntity
import com.example.ui.components.MamanaCard
import com.example.ui.components.formatPersianDigits
import com.example.ui.theme.LavenderAccent
import com.example.ui.theme.roseContainer
import com.example.ui.theme.roseLight
import com.example.ui.theme.rosePrimaryDark
import com.example.ui.theme.surfaceCard
import com.example.ui.theme.textPrimary
import com.example.ui.theme.textSecondary
import com.example.ui.viewmodel.MamanaViewModel

/**
 * محتوای هر ورودیِ حال در لیست که به صورت کارت نمایش داده می‌شود.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MoodEntryItem(
    entry: MoodEntryEntity,
    viewModel: MamanaViewModel,
) {
    MamanaCard(containerColor = surfaceCard) {
        // SpaceBetween with fillMaxWidth pushes the badge-and-text group to one edge and the
        // action button to the other. Alignment.Top keeps the button level with the title instead
        // of centring it against the taller badge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Surface(
                    modifier = Modifier.size(44.dp),
                    shape = CircleShape,
                    color = roseLight,
                ) {
                    // Only the icon branch below uses the returned colour; the text branch draws
                    // the emoji as it is. For the sleepy emoji this yields LavenderAccent as the
                    // moon tint.
                    val (emoji, color) = moodDetails(entry.moodEmoji)
                    Box(contentAlignment = Alignment.Center) {
                        // This is the same literal comparison as in moodDetails, so both must
                        // change together if the sleepy mood's stored value changes.
                        if (entry.moodEmoji == "😴") {
                            Icon(
                                imageVector = com.example.ui.icons.MamanaIcons.SleepyMoon,
                                contentDescription = "در حالت خواب آلود",
                                tint = color,
                                modifier = Modifier.size(24.dp),
                            )
                        } else {
                            Text(
                                text = emoji,
                                fontSize = 22.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = entry.moodTitle,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = textPrimary,
                    )
                    // The date string is shown as stored, while the week number goes through
                    // formatPersianDigits, so a week of 12 appears in Persian digits after the
                    // bullet.
                    Text(
                        text = "${entry.dateString} • هفته ${formatPersianDigits(entry.pregnancyWeek)}",
                        style = MaterialTheme.typography.labelSmall,
                        color = textSecondary,
                    )
                }
            }
            IconButton(
                onClick = { MoodActionClick(viewModel, entry) },
                modifier = Modifier.size(28.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "شکلک عملیات",
                    tint = textSecondary,
                    modifier = Modifier.size(16.dp),
                )
            }
        }

        // A value such as "," is not blank, so the spacer and an empty FlowRow are still emitted
        // even though no chip results.
        if (entry.symptoms.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            // Splitting "nausea,,fatigue, " gives four pieces; the empty and space-only pieces are
            // dropped, leaving "nausea" and "fatigue". Pieces are not trimmed, so "a, b" yields "
            // b" with its leading space.
            val chips = entry.symptoms.split(",").filter { it.isNotBlank() }
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The chips are emitted directly inside the FlowRow content, so each one is a
                // separate flow item that wraps to a new line and gets the 6dp and 4dp gaps.
                MoodSymptomTags(
                    tags = chips,
                )
            }
        }

        // The note is skipped when it is empty or only whitespace, so cards without notes stay
        // short.
        if (entry.note.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = entry.note,
                style = MaterialTheme.typography.bodyMedium,
                color = textPrimary,
            )
        }
    }
}

/**
 * The stored mood is the emoji QuickMoodInputDialog offers, shown as it is; the sleepy one gets the
 * tint of its drawn icon.
 */
private fun moodDetails(key: String): Pair<String, Color> =
    key to if (key == "😴") LavenderAccent else textSecondary

/**
 * A tap on the button deletes the entry by its id at once; nothing runs between the tap and
 * deleteMood.
 */
private fun MoodActionClick(viewModel: MamanaViewModel, entry: MoodEntryEntity) {
    viewModel.deleteMood(entry.id)
}

@Composable
private fun MoodSymptomTags(tags: List<String>) {
    // Each tag becomes its own rounded pill, in the order the split produced.
    tags.forEach { tag ->
        Surface(shape = CircleShape, color = roseContainer) {
            Text(
                text = tag,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelSmall,
                color = rosePrimaryDark,
            )
        }
    }
}
