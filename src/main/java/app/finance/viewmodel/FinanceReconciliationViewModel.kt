/*
 * Loads a year's fund reconciliation report together with the petty cash accounts summary, and
 * exposes them as read-only state flows along with the selected month, a loading flag and error
 * text. loadReports runs both requests in parallel, applies results only while its request is
 * still the latest, and keeps the selected month valid against the returned report.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinanceReconciliationViewModel(private val repository: FinanceApi) : ViewModel() {

    private val _reportData = MutableStateFlow<FinanceReconciliationResponse?>(null)
    val reportData: StateFlow<FinanceReconciliationResponse?> = _reportData.asStateFlow()

    private val _summary = MutableStateFlow<PettyCashAccountsSummary?>(null)
    val summary: StateFlow<PettyCashAccountsSummary?> = _summary.asStateFlow()

    /**
     * Floats from the accounts summary, replaced only on a successful summary result, so a failed
     * summary keeps the previous list.
     */
    private val _floats = MutableStateFlow<List<Any>>(emptyList())
    val floats: StateFlow<List<Any>> = _floats.asStateFlow()

    private val _month = MutableStateFlow("")
    val month: StateFlow<String> = _month.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Lets results of superseded loads be ignored
    private val requestTracker = RequestGuard()

    /** The month chip chosen in the fund reconciliation. */
    fun selectMonth(month: String) {
        _month.value = month
    }

    fun loadReports(year: Int) {
        // Each call takes a new id, so isCurrent treats any load started earlier as stale and its
        // results are dropped.
        val requestId = ++requestTracker.latestId
        _reportData.value = null
        _loading.value = true
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            try {
                // coroutineScope makes a failure in either async request cancel the other and
                // rethrow here, where the catch below reports it.
                coroutineScope {
                val reconciliationDeferred = async { repository.fetchReconciliation(year) }
                val summaryDeferred = async { repository.getAccountsSummary() }

                // The report is awaited first, so its state is set before the summary's even if
                // the summary finished earlier.
                val reconciliationResult = reconciliationDeferred.await()
                // A newer load has started, so returning skips every state update for this stale
                // one.
                if (!requestTracker.isCurrent(requestId)) return@coroutineScope
                when (reconciliationResult) {
                    is APIResult.Success -> {
                        _reportData.value = reconciliationResult.data
                        // Example: with month "March" and summaries for Jan and Feb, March is
                        // invalid and becomes Jan; an empty summary list sets the month to an
                        // empty string.
                        val monthIsValid = _month.value.isNotEmpty() &&
                            reconciliationResult.data.monthlyFundSummary.any { it.month == _month.value }
                        if (!monthIsValid) {
                            _month.value = reconciliationResult.data.monthlyFundSummary.firstOrNull()?.month ?: ""
                        }
                    }
                    is APIResult.Error -> {
                        _error.value = reconciliationResult.message
                    }
                    is APIResult.Unauthorized -> {
                        _error.value = "Unauthorized"
                    }
                    else -> {
                        // Any other result kind is reported as a network problem.
                        _error.value = "Network unavailable"
                    }
                }

                val summaryResult = summaryDeferred.await()
                if (!requestTracker.isCurrent(requestId)) return@coroutineScope
                if (summaryResult is APIResult.Success) {
                    _summary.value = summaryResult.data.summary
                    _floats.value = summaryResult.data.floats
                }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops normally instead of showing an
                // error.
                if (e is CancellationException) throw e
                if (requestTracker.isCurrent(requestId)) {
                    _error.value = e.message ?: "Failed to load reports"
                }
            } finally {
                // Only the latest load clears the flag, so an older load finishing does not hide
                // the spinner of a newer one.
                if (requestTracker.isCurrent(requestId)) {
                    _loading.value = false
                }
            }
        }
    }
}
