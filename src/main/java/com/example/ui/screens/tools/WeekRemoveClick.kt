/*
 * Click handler that reports the captured week's number to the bookmark-removal callback.
 */
package com.example.ui.screens.tools

import com.example.data.local.entity.PregnancyWeek

class WeekRemoveClick(
    private val onRemoveWeekBookmark: (Int) -> Unit,
    private val week: PregnancyWeek
) : () -> Unit {
    override fun invoke() = onRemoveWeekBookmark(week.week)
}
