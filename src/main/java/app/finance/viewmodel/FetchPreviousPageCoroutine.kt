/*
 * Asks the repository to copy the budget lines of the year before the given one into that year. It
 * returns the result without touching any view-model state.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.network.APIResult

suspend fun ChurchBudgetViewModel.copyPreviousYearBudgetLines(
        year: Int
    ): APIResult<ActionResponse> {
        // Year 2025 copies lines from 2024 into 2025.
        val previousYear = year - 1
        return repository.copyBudgetLinesForward(
                fromYear = previousYear,
                toYear = year
            )
    }
