package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen state for budgets. Each private mutable flow is exposed read-only through asStateFlow, so
 * only this class writes it.
 */
class BudgetViewModel(private val repository: FinanceApi) : ViewModel() {

    private val _accounts = MutableStateFlow<List<FundAccountDto>>(emptyList())
    val accounts = _accounts.asStateFlow()

    private val _selectedAccount = MutableStateFlow<FundAccountDto?>(null)
    val selectedAccount = _selectedAccount.asStateFlow()

    private val _budgetLines = MutableStateFlow<List<BudgetLine>>(emptyList())
    val budgetLines = _budgetLines.asStateFlow()

    private val _lineItems = MutableStateFlow<List<BudgetLineItem>>(emptyList())
    val lineItems = _lineItems.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving = _saving.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting = _submitting.asStateFlow()

    private val _txns = MutableStateFlow<List<Transaction>>(emptyList())
    val txns = _txns.asStateFlow()

    private val _canEdit = MutableStateFlow(false)
    val canEdit = _canEdit.asStateFlow()

    private val _deleting = MutableStateFlow(false)
    val deleting = _deleting.asStateFlow()

    // Not exposed and not read anywhere.
    private val _statusMessage = MutableStateFlow<String?>(null)

    /**
     * Starts at the current calendar year. It is a plain var, not a flow, so changing it notifies
     * no observer; the account reload launched by setYear is what refreshes the UI.
     */
    private var _year = Calendar.getInstance().get(Calendar.YEAR)
    val year get() = _year

    private val _yearSummaries = MutableStateFlow<List<YearSummaryDto>>(emptyList())
    val yearSummaries = _yearSummaries.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    private val _uploading = MutableStateFlow(false)
    val uploading = _uploading.asStateFlow()

    private val _done = MutableStateFlow(false)
    val done = _done.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    fun setYear(y: Int) {
        // The selection is cleared only when the year actually changes, so reload, which passes
        // the same year, keeps the selected account.
        if (y != _year) {
            _selectedAccount.value = null
        }
        _year = y
        // Each call launches its own load in viewModelScope, which is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch { loadAccounts(y) }
    }

    fun loadAccount(accountId: String) {
        viewModelScope.launch { loadDetail(accountId) }
    }

    fun reload() {
        // Re-runs setYear with the current year: accounts reload and the selection stays.
        _year.let { setYear(it) }
    }
}
