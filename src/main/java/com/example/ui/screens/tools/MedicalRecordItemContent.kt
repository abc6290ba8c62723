/*
 * Renders the record at a given index as a card. The card's done toggle updates the view model by
 * record id, and its edit action stores that record in editingRecord.
 */
package com.example.ui.screens.tools

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.data.local.entity.MedicalRecordEntity
import com.example.ui.viewmodel.MamanaViewModel

class MedicalRecordItemContent(
    private val items: List<MedicalRecordEntity>,
    private val viewModel: MamanaViewModel,
    private val editingRecord: MutableState<MedicalRecordEntity?>,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items fails here, before any card is drawn.
        val record = items[index]
        MedicalRecordCard(
            record,
            { isDone: Boolean -> viewModel.toggleMedicalRecord(record.id, isDone) },
            { editingRecord.value = record }
        )
    }
}
