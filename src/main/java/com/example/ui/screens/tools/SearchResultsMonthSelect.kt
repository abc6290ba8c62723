package com.example.ui.screens.tools

import com.example.data.local.entity.BabyMonth

// Click handler for a month search result
internal class SearchResultsMonthSelect(
    private val onSelectMonth: (Int) -> Unit,
    private val month: BabyMonth,
) : Function0<Unit> {
    /**
     * Passes the month number to the callback, not the result's list position.
     */
    override fun invoke() = select()
    private fun select() = onSelectMonth(month.month)
}
