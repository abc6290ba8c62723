/*
 * Click handler that passes the stored week's number to onSelectWeek; for example, week 12 calls
 * onSelectWeek(12).
 */
package com.example.ui.screens.tools

import com.example.data.local.entity.PregnancyWeek

class PregnancyWeekSelectAction(
    private val onSelectWeek: (Int) -> Unit,
    private val weekItem: PregnancyWeek
) : () -> Unit {
    override fun invoke() {
        onSelectWeek(weekItem.week)
    }
}
