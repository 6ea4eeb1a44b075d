package app.finance.viewmodel

import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.network.APIResult

suspend fun BudgetViewModel2.fetchPreviousPageCoroutine(
        fromMonth: Int
    ): APIResult<ActionResponse> {
        // fromMonth 5 copies lines from month 4 into month 5.
        val toMonth = fromMonth - 1
        return repository.copyBudgetLinesForward(
                fromYear = toMonth,
                toYear = fromMonth
            )
    }
