package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

/**
 * Runs [block], refreshes the budget at [index], reports [errorMessage] when the
 * call did not succeed and clears the busy flag afterwards.
 */
suspend fun ChurchBudgetViewModel.runAndReport(index: Int, block: suspend () -> APIResult<*>, errorMessage: String) {
    val result = block()
    // The refresh also runs when the block failed, before the error is reported.
    refreshBudget(index)
    if (result !is APIResult.Success) {
        actionErrorState.value = errorMessage
    }
    busyState.value = false
}
