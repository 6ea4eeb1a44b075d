package app.finance.viewmodel

import S4.FinanceApi
import androidx.lifecycle.ViewModel
import com.melvaza.churchos.finance.model.FinanceSummaryResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The mutable flows are public so the load coroutine can write them. Readers should use the
 * read-only StateFlow views.
 */
class FinanceViewModel(val repository: FinanceApi) : ViewModel() {
    val requestTracker = RequestGuard()
    val summaryState = MutableStateFlow<FinanceSummaryResponse?>(null)
    val summary: StateFlow<FinanceSummaryResponse?> = summaryState.asStateFlow()
    val monthlyCashFlowState = MutableStateFlow<List<FinanceMonthRow>>(emptyList())
    val monthlyCashFlow: StateFlow<List<FinanceMonthRow>> = monthlyCashFlowState.asStateFlow()
    /**
     * Defaults to January until settings load. It is also kept when a settings request fails. It
     * has no read-only view.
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
}
