package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The finance activity drill-down: which imported statement line the user asked to see (import id, line id). */
class FinanceActivityViewModel : ViewModel() {
    private val _statementLine = MutableStateFlow<Pair<String, String>?>(null)
    val statementLine: StateFlow<Pair<String, String>?> = _statementLine

    fun openStatementLine(importId: String, lineId: String) {
        _statementLine.value = importId to lineId
    }
}
