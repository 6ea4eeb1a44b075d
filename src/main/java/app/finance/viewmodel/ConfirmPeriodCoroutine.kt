/*
 * Runs a period request supplied by the caller and clears any earlier error first. It turns the
 * result into an error message plus a true or false callback, and reloads the dashboard only on
 * confirmed success.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.PeriodActionResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun FinancePeriodsViewModel.confirmPeriodAction(
    expectedKey: String,
    onResult: (Boolean) -> Unit,
    block: suspend () -> APIResult<PeriodActionResponse>
) {
    mutableError.value = null
    try {
        when (val result = block()) {
            is APIResult.Success -> {
                // The update only counts when the server confirms it for the expected period
                val ok = result.data.ok && result.data.periodKey == expectedKey
                if (ok) loadDashboard() else mutableError.value = "Unable to confirm period update"
                onResult(ok)
            }
            is APIResult.Error -> {
                mutableError.value = result.message
                onResult(false)
            }
            else -> {
                mutableError.value = "Unable to update period"
                onResult(false)
            }
        }
    } finally {
        // Clears the saving flag on every exit, including exceptions thrown by block; nothing here
        // sets it to true.
        mutableSaving.value = false
    }
}
