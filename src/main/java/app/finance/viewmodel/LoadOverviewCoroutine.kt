/*
 * Runs one overview load for a year: four repository calls start together, then their results are
 * awaited in a fixed order and written into the view model's flows. Before each write the request
 * id is checked, and a superseded load returns without touching state. Settings are handled before
 * the summary because the month trimming reads the stored start month. Failed claims or petty cash
 * calls leave their counts unchanged.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import kotlinx.coroutines.CancellationException

class LoadOverviewCoroutine(
    private val viewModel: FinanceViewModel,
    private val requestId: Long,
    private val year: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.loadingState.value = true
        // Clears an earlier load's error; it is set again only if this load fails.
        viewModel.errorMessageState.value = null
        try {
            val settingsDeferred = scope.async { viewModel.repository.getFinanceSettings() }
            val summaryDeferred = scope.async { viewModel.repository.getFinanceStateSummary(year) }
            val claimsDeferred = scope.async { viewModel.repository.getMyClaims() }
            val pettyCashDeferred = scope.async { viewModel.repository.getPettyCashList() }

            val settingsResult = settingsDeferred.await()
            if (!viewModel.requestTracker.isCurrent(requestId)) return
            val month = when (settingsResult) {
                is APIResult.Success -> settingsResult.data.fiscalYearStartMonth.coerceIn(1, 12)
                else -> viewModel.fiscalYearStartMonthState.value
            }
            viewModel.fiscalYearStartMonthState.value = month

            val summaryResult = summaryDeferred.await()
            if (!viewModel.requestTracker.isCurrent(requestId)) return
            when (summaryResult) {
                is APIResult.Success -> {
                    viewModel.summaryState.value = summaryResult.data
                    var months = summaryResult.data.monthlyCashFlow
                    val monthFiscalStart = viewModel.fiscalYearStartMonthState.value
                    val calendar = Calendar.getInstance()
                    val nowYear = calendar.get(Calendar.YEAR)
                    val nowMonth = calendar.get(Calendar.MONTH) + 1
                    // The fiscal year is numbered by the calendar year it ends in: with start
                    // month 4 and now May of year Y, it is Y+1; in February it is Y; start month 1
                    // always gives Y.
                    val currentFiscalYear = if (monthFiscalStart == 1 || nowMonth < monthFiscalStart) {
                        nowYear
                    } else {
                        nowYear + 1
                    }

                    // Future fiscal years show no months; the current one only the months elapsed so far.
                    if (year >= currentFiscalYear) {
                        months = if (year > currentFiscalYear) {
                            emptyList()
                        } else {
                            // Counts months from the fiscal start to now inclusive: start 4, now 6
                            // gives 3; start 4, now 2 gives 2 + 9 = 11, wrapping past December.
                            val elapsed = if (nowMonth >= monthFiscalStart) {
                                nowMonth - monthFiscalStart + 1
                            } else {
                                nowMonth + (13 - monthFiscalStart)
                            }
                            // This keeps the first elapsed entries, and a list shorter than that
                            // is kept whole.
                            months.take(elapsed)
                        }
                    }
                    viewModel.monthlyCashFlowState.value = months
                }
                is APIResult.Error -> viewModel.errorMessageState.value = summaryResult.message
                is APIResult.NetworkError -> viewModel.errorMessageState.value = "Network unavailable. Please check your connection."
                else -> viewModel.errorMessageState.value = "Unauthorized"
            }

            val claimsResult = claimsDeferred.await()
            if (!viewModel.requestTracker.isCurrent(requestId)) return
            if (claimsResult is APIResult.Success) {
                viewModel.claimCountState.value = claimsResult.data.claims.size
            }

            val pettyCashResult = pettyCashDeferred.await()
            // The last check is folded into the condition because nothing follows this write.
            if (viewModel.requestTracker.isCurrent(requestId) && pettyCashResult is APIResult.Success) {
                viewModel.pettyCashCountState.value = pettyCashResult.data.requests.size
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // A stale load's exception is dropped so it cannot overwrite the newer load's error.
            if (viewModel.requestTracker.isCurrent(requestId)) {
                viewModel.errorMessageState.value = exception.message ?: "Failed to load Finance overview"
            }
        } finally {
            // Only the current load clears loading, so a superseded load that finishes early does
            // not clear the flag while the newer one is still running.
            if (viewModel.requestTracker.isCurrent(requestId)) {
                viewModel.loadingState.value = false
            }
        }
    }
}
