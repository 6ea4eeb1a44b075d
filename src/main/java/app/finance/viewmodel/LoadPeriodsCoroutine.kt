/*
 * Loads finance periods and the fiscal start month into the view model's state. It sets ready only
 * on success and stores an error message otherwise.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun FinancePeriodsViewModel.loadPeriods() {
    mutableLoading.value = true
    mutableError.value = null
    
    when (val result = repository.getFinancePeriods()) {
        is APIResult.Success -> {
            // Sorted by periodKey as text, so keys order lexicographically.
            mutablePeriods.value = result.data.periods.sortedBy { it.periodKey }
            // Falls back to 1 when the start month is missing or not a valid month
            val startMonth = result.data.fiscalYearStartMonth?.takeIf { it in 1..12 } ?: 1
            mutableStartMonth.value = startMonth
            mutableReady.value = true
        }
        is APIResult.Error   -> mutableError.value = result.message
        is APIResult.NetworkError -> mutableError.value = "Network unavailable"
        else                 -> mutableError.value = "Unauthorized"
    }
    
    // Reached after every result branch, so loading ends on errors too.
    mutableLoading.value = false
}
