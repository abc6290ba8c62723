/*
 * Shows a dialog where the user picks one mood from a fixed emoji list, types an optional note and
 * toggles any of a fixed set of symptoms, then hands the choices to the caller. All three inputs
 * live in remembered Compose state owned by the dialog, so they start empty again whenever the
 * dialog leaves composition and is shown anew. Nothing is stored here and the dialog never closes
 * itself: the confirm button only calls onSave, and hiding the dialog is up to the caller, through
 * onSave or onDismiss.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.RoseContainer
import com.example.ui.theme.RosePrimary
import com.example.ui.theme.RosePrimaryDark
import com.example.ui.theme.TextSecondary

/**
 * Each entry pairs an emoji with its title. The whole pair is the selection value, so a chip shows
 * as selected only when both parts equal selectedMood. onSave receives the emoji first and the
 * title second.
 */
private val quickMoods = listOf(
    "😊" to "شاد و پرانرژی",
    "😌" to "آرام",
    "😴" to "خواب‌آلود",
    "😟" to "نگران",
    "😢" to "غمگین",
    "😣" to "خسته و بی‌حال"
)

/**
 * These labels are also the values collected: the exact string of each tapped chip is what lands
 * in the list given to onSave, so editing a label changes what the caller receives.
 */
private val quickSymptoms = listOf("تهوع", "سردرد", "کمردرد", "بی‌خوابی", "ورم پا", "سوزش معده", "نوسان خلق")

/**
 * Asks for today's mood (one emoji and its title), an optional note and any symptoms.
 * onSave gets them in that order; saving needs a mood.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickMoodInputDialog(
    onDismiss: () -> Unit,
    onSave: (String, String, String, List<String>) -> Unit
) {
    // Stays null until a mood chip is tapped, and the confirm button is disabled while it is null.
    // Tapping another chip replaces it, so at most one mood is chosen. Tapping the chosen chip
    // again keeps it, so once set it never returns to null.
    var selectedMood by remember { mutableStateOf<Pair<String, String>?>(null) }
    var note by remember { mutableStateOf("") }
    // A snapshot state list, so add and remove recompose the chips. Entries are kept in tap order
    // rather than in quickSymptoms order: tapping the third symptom and then the first passes them
    // in that order.
    val symptoms = remember { mutableStateListOf<String>() }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("حال امروز شما چطور است؟", fontWeight = FontWeight.Bold, color = RosePrimaryDark) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // FlowRow wraps chips onto further lines when they do not fit the width, which is
                // why the function opts in to ExperimentalLayoutApi.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    quickMoods.forEach { mood ->
                        FilterChip(
                            selected = selectedMood == mood,
                            onClick = { selectedMood = mood },
                            label = { Text("${mood.first} ${mood.second}", fontSize = 12.sp) },
                            colors = FilterChipDefaults.filterChipColors(selectedContainerColor = RoseContainer)
                        )
                    }
                }
                // The note is handed to onSave exactly as typed, untrimmed and possibly empty.
                OutlinedTextField(
                    value = note,
                    onValueChange = { note = it },
                    label = { Text("یادداشت (اختیاری)") },
                    modifier = Modifier.fillMaxWidth()
                )
                Text("علائم امروز:", color = TextSecondary, fontSize = 12.sp)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Membership decides between remove and add, so a symptom is never in the list
                    // twice and a second tap deselects it.
                    quickSymptoms.forEach { symptom ->
                        FilterChip(
                            selected = symptom in symptoms,
                            onClick = { if (symptom in symptoms) symptoms.remove(symptom) else symptoms.add(symptom) },
                            label = { Text(symptom, fontSize = 12.sp) },
                            colors = FilterChipDefaults.filterChipColors(selectedContainerColor = RoseContainer)
                        )
                    }
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { selectedMood?.let { onSave(it.first, it.second, note, symptoms.toList()) } },
                enabled = selectedMood != null,
                colors = ButtonDefaults.buttonColors(containerColor = RosePrimary)
            ) { Text("ثبت حال") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("انصراف", color = TextSecondary) }
        }
    )
}
