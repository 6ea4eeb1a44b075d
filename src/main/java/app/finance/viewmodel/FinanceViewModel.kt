/*
 * Each mutable state flow is paired with a read-only StateFlow for the screen, while
 * LoadOverviewCoroutine writes the mutable ones directly. loadSummary gives every request a new id
 * through requestTracker, so a load started later supersedes earlier ones still running.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceCashFlowMonth
import com.melvaza.churchos.finance.model.FinanceSummaryResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinanceViewModel(val repository: FinanceApi) : ViewModel() {
    val requestTracker = RequestGuard()
    val summaryState = MutableStateFlow<FinanceSummaryResponse?>(null)
    val summary: StateFlow<FinanceSummaryResponse?> = summaryState.asStateFlow()
    val monthlyCashFlowState = MutableStateFlow<List<FinanceCashFlowMonth>>(emptyList())
    val monthlyCashFlow: StateFlow<List<FinanceCashFlowMonth>> = monthlyCashFlowState.asStateFlow()
    /**
     * Fiscal year start month from 1 to 12; it starts at 1 and keeps its last value when settings
     * fail to load.
     */
    val fiscalYearStartMonthState = MutableStateFlow(1)
    val claimCountState = MutableStateFlow(0)
    val claimCount: StateFlow<Int> = claimCountState.asStateFlow()
    val pettyCashCountState = MutableStateFlow(0)
    val pettyCashCount: StateFlow<Int> = pettyCashCountState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorMessageState = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = errorMessageState.asStateFlow()

    /** The overview screen's names for the month rows and the error. */
    val monthlyTotals: StateFlow<List<FinanceCashFlowMonth>> get() = monthlyCashFlow
    val error: StateFlow<String?> get() = errorMessage
    /** The church's books are kept in ringgit only. */
    val currencies: StateFlow<List<String>> = MutableStateFlow(listOf("MYR")).asStateFlow()
    /**
     * This never changes, because the flow behind it is kept nowhere it could be written.
     */
    val selectedCurrency: StateFlow<String> = MutableStateFlow("MYR").asStateFlow()

    /** Loads the overview of [year]; a newer load makes the results of an older one void. */
    fun loadSummary(year: Int) {
        // The pre-increment gives each call an id one higher than the last, and that id is already
        // latestId before the coroutine starts.
        val requestId = ++requestTracker.latestId
        // The load runs in viewModelScope, so clearing the view model cancels it, and its async
        // calls are children of this launched coroutine.
        viewModelScope.launch { LoadOverviewCoroutine(this@FinanceViewModel, requestId, year).run(this) }
    }
}
