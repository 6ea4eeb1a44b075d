/*
 * Fetches the financial activity report for a year and type, reading the optional filters from
 * their state holders at call time. Each API result variant is mapped either to the report or to
 * an error text. The caller's RequestGuard token lets an older, slower request finish without
 * overwriting a newer one's output.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import app.finance.viewmodel.RequestGuard
import com.melvaza.churchos.finance.model.FinanceActivityResponse
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

/**
 * Loads the financial activity report. Results, errors and the loading flag are
 * only applied while [requestToken] is still the current request.
 */
internal suspend fun loadFinancialActivity(
    repository: FinanceApi,
    year: Int,
    filter: TransactionType,
    requestId: RequestGuard,
    requestToken: Long,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    from: MutableState<String?>,
    to: MutableState<String?>,
    category: MutableState<String?>,
    status: MutableState<String?>,
    search: MutableState<String?>,
    report: MutableState<FinanceActivityResponse?>,
) {
    // The previous report is not cleared, so it stays visible while the new one loads and after an
    // error.
    loading.value = true
    error.value = null
    try {
        val response = repository.getFinanceActivity(year, filter.name, from.value, to.value, category.value, status.value, search.value)
        // A stale response is dropped. The finally block also skips loading, leaving it to the
        // current request.
        if (!requestId.isCurrent(requestToken)) return
        when (response) {
            is APIResult.Success -> report.value = response.data
            is APIResult.Error -> error.value = response.message
            is APIResult.Unauthorized -> error.value = "Unauthorized"
            else -> error.value = "Network unavailable"
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops, instead of being shown as error text.
        if (e is CancellationException) throw e
        if (requestId.isCurrent(requestToken)) error.value = e.message ?: "Failed to load financial activity."
    } finally {
        // Only the current request clears the flag, so an older request finishing late can't hide
        // a newer request's spinner.
        if (requestId.isCurrent(requestToken)) loading.value = false
    }
}
