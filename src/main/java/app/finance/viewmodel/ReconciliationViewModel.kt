package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry
import com.melvaza.churchos.finance.model.ReconciliationAutoMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationMatch
import com.melvaza.churchos.finance.model.ReconciliationMatchPayload
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.ReconciliationStatementRowPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the reconciliation screen state. Each public flow is a read-only view of a private
 * MutableStateFlow that only this class writes, but for isSaving and errorMessage, which
 * CreateReconciliation beside it writes too.
 */
class ReconciliationViewModel(
    val repository: FinanceApi
) : ViewModel() {

    private val _snapshotSessions = MutableStateFlow<List<ReconciliationSession>>(emptyList())
    val sessions: StateFlow<List<ReconciliationSession>> = _snapshotSessions.asStateFlow()

    private val _reconciliationSession = MutableStateFlow<ReconciliationSession?>(null)
    val reconciliationSession: StateFlow<ReconciliationSession?> = _reconciliationSession.asStateFlow()

    private val _matches = MutableStateFlow<List<ReconciliationMatch>>(emptyList())
    val matches: StateFlow<List<ReconciliationMatch>> = _matches.asStateFlow()

    private val _statements = MutableStateFlow<List<ReconciliationLedgerEntry>>(emptyList())
    val statements: StateFlow<List<ReconciliationLedgerEntry>> = _statements.asStateFlow()

    private val _snapshotStatements = MutableStateFlow<List<FinanceSnapshotStatement>>(emptyList())
    val snapshotStatements: StateFlow<List<FinanceSnapshotStatement>> = _snapshotStatements.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _statementLedger = MutableStateFlow<List<ReconciliationLedgerEntry>>(emptyList())
    val statementLedger: StateFlow<List<ReconciliationLedgerEntry>> = _statementLedger.asStateFlow()

    private val _selectedStatement = MutableStateFlow<FinanceSnapshotStatement?>(null)
    val selectedStatement: StateFlow<FinanceSnapshotStatement?> = _selectedStatement.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: MutableStateFlow<Boolean> = _isSaving

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    val errorMessage: MutableStateFlow<String?> = _error

    private val _accounts = MutableStateFlow<AccountsListResponse?>(null)
    val accounts: StateFlow<AccountsListResponse?> = _accounts.asStateFlow()

    private val _isBankSyncLoading = MutableStateFlow(false)
    val isBankSyncLoading: StateFlow<Boolean> = _isBankSyncLoading.asStateFlow()

    // The rows and entries that auto-match suggests pairing, by id.
    private val _suggestedMatchIds = MutableStateFlow<Set<String>>(emptySet())
    val suggestedMatchIds: StateFlow<Set<String>> = _suggestedMatchIds.asStateFlow()

    private val _summary = MutableStateFlow<ReconciliationTotals?>(null)
    val summary: StateFlow<ReconciliationTotals?> = _summary.asStateFlow()

    /** The church's accounts and imported statements a session starts from, then the sessions. */
    fun loadAccounts() {
        viewModelScope.launch {
            when (val result = repository.getAccounts()) {
                is APIResult.Success -> _accounts.value = result.data
                else -> showError(result)
            }
        }
        loadSnapshot()
    }

    fun refresh() = loadSnapshot()

    /**
     * Starts a session for the ledger account from the chosen statement, or from the statement
     * linked to that account when none is chosen.
     */
    fun startReconciliationFromStatementAccount(accountId: String, statementId: String?) {
        val statements = _accounts.value?.statements.orEmpty()
        val statement = statements.firstOrNull { it.id == statementId }
            ?: statements.firstOrNull { it.linkedAccountId == accountId }
        if (statement == null) {
            _error.value = "Select bank statement"
            return
        }
        viewModelScope.launch { CreateReconciliation(this@ReconciliationViewModel, statement, accountId) {} }
    }

    /** Matches one statement row to one ledger entry of the open session, then reloads it. */
    fun matchEntry(statementRowId: String, ledgerEntryId: String) {
        val session = _reconciliationSession.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            val result = repository.reconcile(
                ReconciliationMatchPayload(
                    reconciliationId = session.id,
                    statementId = session.statementId,
                    statementRowId = statementRowId,
                    transactionId = ledgerEntryId,
                )
            )
            if (result is APIResult.Success) loadSession(session.id) else showError(result)
            _isLoading.value = false
        }
    }

    /** Takes a match of the open session apart, then reloads it. */
    fun unmatch(match: ReconciliationMatch) {
        val session = _reconciliationSession.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            val result = unmatchReconciliation(session, match.id)
            if (result is APIResult.Success) loadSession(session.id) else showError(result)
            _isLoading.value = false
        }
    }

    /**
     * Asks the server which unmatched statement rows and ledger entries pair up; those it suggests
     * are marked. A reconciled session has nothing left to match.
     */
    private suspend fun autoMatch(session: ReconciliationSession) {
        if (session.status == "reconciled") {
            _suggestedMatchIds.value = emptySet()
            return
        }
        val matched = _matches.value.map { it.statementRowId }.toSet()
        val rows = _statementLedger.value.filter { it.id !in matched }
            .map { ReconciliationStatementRowPayload(it.id, it.amount, it.date, it.kind) }
        when (val result = repository.autoMatchReconciliation(ReconciliationAutoMatchPayload(reconciliationId = session.id, statementRows = rows))) {
            is APIResult.Success -> _suggestedMatchIds.value = result.data.candidates
                .filter { it.suggested }
                .flatMap { listOf(it.statementRowId, it.transactionId) }
                .toSet()
            else -> showError(result)
        }
    }

    fun loadSnapshot() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // The loading flag stays on until both this fetch and the finance-state fetch have
            // finished.
            when (val result = repository.getReconciliationSessions()) {
                is APIResult.Success -> {
                    _snapshotSessions.value = result.data.sessions
                    // Also load finance state to get statements snapshot
                    when (val stateResult = repository.getFinanceState()) {
                        is APIResult.Success -> {
                            // Null data, snapshot or statements gives an empty list. A failed
                            // state fetch keeps the previous list and sets no error.
                            _snapshotStatements.value =
                                stateResult.data?.snapshot?.statements ?: emptyList()
                        }
                        else -> { }
                    }
                }
                else -> showError(result)
            }
            _isLoading.value = false
        }
    }

    /**
     * Suspends in the caller's scope. The refresh flag is toggled only for forced refreshes, so a
     * plain load shows no refresh indicator.
     */
    suspend fun loadSession(sessionId: String, forceRefresh: Boolean = false) {
        if (forceRefresh) _isRefreshing.value = true
        _error.value = null
        // Another session's data goes at once: it is neither shown nor acted on under this id.
        if (_reconciliationSession.value?.id != sessionId) {
            _reconciliationSession.value = null
            _matches.value = emptyList(); _statements.value = emptyList(); _statementLedger.value = emptyList(); _summary.value = null
        }
        when (val result = repository.fetchReconciliationSession(sessionId)) {
            is APIResult.Success -> {
                _reconciliationSession.value = result.data.session
                _matches.value = result.data.matches
                _statements.value = result.data.ledger
                // Runs after the session is stored because it needs that session's statementId.
                loadStatementLedger(result.data.session.statementId)
                _summary.value = reconciliationTotals(result.data.session, result.data.ledger)
                autoMatch(result.data.session)
            }
            else -> showError(result)
        }
        if (forceRefresh) _isRefreshing.value = false
    }

    /**
     * Load the ledger transactions for a specific snapshot statement.
     * This derives ledger entries from the statement's transaction data.
     */
    suspend fun loadStatementLedger(statementId: String) {
        _isBankSyncLoading.value = true
        val stateResult = repository.getFinanceState()
        val statements = (stateResult as? APIResult.Success)?.data?.snapshot?.statements
        val statement = statements?.find { it.id == statementId }

        // Transactions without an id are dropped, and a missing description becomes an empty memo.
        // For example, three transactions with one lacking an id give two entries. A failed state
        // fetch or an unknown statementId gives an empty ledger.
        val ledgerEntries = (statement?.transactions ?: emptyList()).mapNotNull { tx ->
            ReconciliationLedgerEntry(
                id = tx.id ?: return@mapNotNull null,
                date = tx.date,
                description = tx.description ?: "",
                kind = tx.kind,
                amount = tx.amount,
                sourceType = "statement"
            )
        }

        _statementLedger.value = ledgerEntries
        _isBankSyncLoading.value = false
    }

    fun reconcile(
        confirmRefundSurplus: Boolean,
        callback: (Boolean, ReconciliationSession?) -> Unit
    ) {
        // Read once so the checks and the id sent refer to the same session.
        val session = _reconciliationSession.value
        // Only an open session can be reconciled, and never while a save is running
        if (session != null && !_isSaving.value && session.status != "reconciled") {
            viewModelScope.launch {
                _isSaving.value = true
                _error.value = null
                when (val result = completeReconciliationCoroutine(session)) {
                    is APIResult.Success -> {
                        // Reloads before the callback, so observers already see the reconciled
                        // session when it runs.
                        loadSession(session.id, forceRefresh = true)
                        callback(true, result.data.session)
                    }
                    else -> {
                        showError(result)
                        callback(false, null)
                    }
                }
                // Cleared only after the callback returns, whether the call succeeded or failed.
                _isSaving.value = false
            }
        }
    }

    /**
     * Any result not matched here, including Success, clears the error to null.
     */
    fun showError(error: APIResult<*>) {
        _error.value = when (error) {
            is APIResult.Error -> error.message
            is APIResult.NetworkError -> "Unable to reach Cedarline. Check your connection and try again."
            is APIResult.Unauthorized -> "Your session has expired. Please sign in again."
            else -> null
        }
    }
}

/** The balances a session shows: the statement's closing balance against the ledger's. */
data class ReconciliationTotals(val statementBalance: Double, val ledgerBalance: Double, val difference: Double)

/**
 * The ledger's balance is the session's ledger opening balance plus its entries, income in and
 * anything else out; the difference is what the statement's closing balance leaves over it.
 */
fun reconciliationTotals(session: ReconciliationSession, ledger: List<ReconciliationLedgerEntry>): ReconciliationTotals {
    val ledgerBalance = session.ledgerOpeningBalance + ledger.sumOf { if (it.kind == "income") it.amount else -it.amount }
    return ReconciliationTotals(session.statementClosingBalance, ledgerBalance, session.statementClosingBalance - ledgerBalance)
}
