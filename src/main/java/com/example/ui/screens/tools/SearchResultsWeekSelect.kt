package com.example.ui.screens.tools

import com.example.data.local.entity.PregnancyWeek

// Click handler for a week search result
internal class SearchResultsWeekSelect(
    private val onSelectWeek: (Int) -> Unit,
    private val week: PregnancyWeek,
) : Function0<Unit> {
    /**
     * Passes the week number to the callback, not the result's list position.
     */
    override fun invoke() = select()
    private fun select() = onSelectWeek(week.week)
}
