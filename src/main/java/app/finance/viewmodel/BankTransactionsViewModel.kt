package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import app.finance.api.SplitRules
import app.finance.api.WeeklyMatchCandidate
import app.finance.api.WeeklyMatchItem
import app.finance.ui4.toSplitDrafts
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The finance module's Transactions tab (BankTransactionsScreen): the church accounts' transactions
 * of one year, recorded on an account (POST /api/accounts/{id}/transactions) and deleted with a
 * reason. Category, budget-review and split edits go to the bank lines of the finance state.
 */
class BankTransactionsViewModel(val api: FinanceApi) : ViewModel() {
    val rows = MutableStateFlow<List<BankTransactionRow>>(emptyList())
    val accounts = MutableStateFlow<List<ManualAccountRow>>(emptyList())
    val budgetTargets = MutableStateFlow<List<String>>(emptyList())
    val incomeCategories = MutableStateFlow(TransactionCategories.incomeCategories)
    val expenseCategories = MutableStateFlow(TransactionCategories.expenseCategories)
    val specialOfferingTypes = MutableStateFlow(TransactionCategories.destinationCategories)
    val totalIncome = MutableStateFlow(0.0)
    val totalExpenses = MutableStateFlow(0.0)
    val openingBalance = MutableStateFlow(0.0)
    val closingBalance = MutableStateFlow(0.0)
    val filterType = MutableStateFlow("all")
    val filterMonth = MutableStateFlow("all")
    val monthOptions = MutableStateFlow<List<String>>(emptyList())
    val searchQuery = MutableStateFlow("")
    val editingRow = MutableStateFlow<BankTransactionRow?>(null)
    val isSaving = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val statusMessage = MutableStateFlow<String?>(null)
    val pendingRowId = MutableStateFlow<String?>(null)
    /** References whose budget review is done; null while none are known, so none is asked for. */
    val reviewedReferences = MutableStateFlow<Set<String>?>(null)
    /** The reason a deletion sends, typed in the edit dialog's header. */
    val deleteReason = MutableStateFlow("")
    var canEdit = false
        private set
    private var year = 0
    // Row id -> the account the transaction belongs to.
    private var accountOf = emptyMap<String, String>()
    // The running year load; a newer load cancels it.
    private var loadJob: Job? = null
    // The finance-state model whose loads and saves the split jobs run through.
    val splitService = BankTransactionService(api)

    fun setCanEdit(value: Boolean) { canEdit = value }
    fun focusTransaction(id: String) { pendingRowId.value = id }
    fun openEditor(row: BankTransactionRow) { deleteReason.value = ""; editingRow.value = row }
    fun closeEditor() { editingRow.value = null }

    /** Opens the pending row once the loaded rows hold it. */
    fun openPendingRow(id: String?, loaded: List<BankTransactionRow>, loading: Boolean) {
        if (id == null || loading) return
        loaded.firstOrNull { it.id == id || it.originalId == id }?.let { openEditor(it); pendingRowId.value = null }
    }

    /** Every account's transactions dated in [selected], newest first, with the year's totals. */
    fun loadYear(selected: Int) {
        year = selected
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            isLoading.value = true
            val list = (api.getAccounts(selected) as? APIResult.Success)?.data?.accounts
            ensureActive()
            if (list == null) statusMessage.value = "Unable to load the accounts." else {
                accounts.value = list
                val owners = HashMap<String, String>()
                // What the accounts' own entries moved after the year and in it: their balance leaves the
                // lines of linked statements out, so the year's opening and closing do too.
                var after = 0.0
                var ownNet = 0.0
                val loaded = list.flatMap { account ->
                    val txs = (api.fetchAccountTransactions(account.id) as? APIResult.Success)?.data?.transactions.orEmpty()
                        .filter { it.status == "active" }
                    fun signed(kind: String, amount: Double) = if (kind == "income" || kind == "transfer_in") amount else -amount
                    val own = txs.filter { !it.isStatementRow }
                    after += own.filter { (it.date.take(4).toIntOrNull() ?: 0) > selected }.sumOf { signed(it.kind, it.amount) }
                    ownNet += own.filter { it.date.startsWith("$selected") }.sumOf { signed(it.kind, it.amount) }
                    txs.filter { it.date.startsWith("$selected") }.map { tx ->
                        BankTransactionRow(
                            id = "${account.id}-${tx.id}", originalId = tx.id, date = tx.date, description = tx.description,
                            details = listOfNotNull(account.name, tx.note), category = tx.category ?: "Belum Dikategori",
                            amount = tx.amount, isIncome = tx.kind == "income" || tx.kind == "transfer_in",
                            reference = tx.referenceId, statementId = tx.statementId.orEmpty(),
                            bank = account.bankName.orEmpty(), accountLast4 = account.accountNumber.orEmpty().takeLast(4),
                        ).also { owners[it.id] = account.id }
                    }
                }.sortedByDescending { it.date }
                ensureActive()
                accountOf = owners
                rows.value = loaded
                monthOptions.value = loaded.map { it.date.take(7) }.distinct().sorted()
                totalIncome.value = loaded.filter { it.isIncome }.sumOf { it.amount }
                totalExpenses.value = loaded.filter { !it.isIncome }.sumOf { it.amount }
                // Today's balances less what came after the year give its closing balance.
                closingBalance.value = list.sumOf { it.balance } - after
                openingBalance.value = closingBalance.value - ownNet
            }
            isLoading.value = false
        }
    }

    /** Records [payload] on [accountId] (CreateTransactionContinuation's call) and reloads. */
    fun recordTransaction(accountId: String, payload: CreateTransactionPayload, onDone: () -> Unit, onError: (String) -> Unit) =
        run(onError, { api.createTransaction(accountId, payload) }) { statusMessage.value = "Transaction recorded."; onDone() }

    /** Deletes [row] with the reason typed in the header; a transaction is never deleted without one. */
    fun deleteRow(row: BankTransactionRow, onError: (String) -> Unit) {
        val reason = deleteReason.value.trim()
        if (reason.isEmpty()) return onError("Give a reason for the deletion.")
        val account = accountOf[row.id] ?: return onError(SplitRules.localizedMessage("parent_missing", "en", ""))
        run(onError, { api.deleteAccountTransaction(account, row.originalId, reason) }) {
            closeEditor()
            statusMessage.value = "Transaction deleted."
        }
    }

    /** The picked category, shown in the dialog before it is saved. */
    fun applyCategory(row: BankTransactionRow, category: String) { editingRow.value = row.copy(category = category) }

    /** Drops the category picked in the dialog for the row's loaded one. */
    fun restoreRow(row: BankTransactionRow, onError: (String) -> Unit) {
        editingRow.value = rows.value.firstOrNull { it.id == row.id } ?: return onError(SplitRules.localizedMessage("parent_missing", "en", ""))
    }

    fun saveRow(row: BankTransactionRow, category: String, subcategory: String, reference: String, categorySubcategory: String, onError: (String) -> Unit) =
        editBankLine(row, onError) { raw ->
            null to TransactionCategories.updateTransactionCategory(raw, row.originalId, category, subcategory.ifBlank { null }, reference.ifBlank { null }, null)
        }

    fun markBudgetReviewed(row: BankTransactionRow, reviewed: Boolean, note: String, onError: (String) -> Unit) =
        editBankLine(row, onError) { raw -> null to TransactionCategories.setBudgetReviewed(raw, row.originalId, reviewed) }

    /** The weekly report match of the row's bank line, or null when there is none. */
    suspend fun suggestSplit(row: BankTransactionRow): WeeklyMatchItem? =
        (api.getWeeklyMatch() as? APIResult.Success)?.data?.items?.firstOrNull { it.transactionId == row.originalId }

    fun applySplitCandidate(row: BankTransactionRow, candidate: WeeklyMatchCandidate, onDone: () -> Unit, onError: (String) -> Unit) =
        saveSplits(row, toSplitDrafts(candidate), candidate, "", onDone, onError)

    /**
     * Splits the row's bank line through the split jobs on the finance state: one matched to a
     * weekly report keeps the report and the note on its lines (SaveSplitDraftsJob), another is split alone.
     */
    fun saveSplits(row: BankTransactionRow, drafts: List<SplitDraft>, candidate: WeeklyMatchCandidate?, note: String, onDone: () -> Unit, onError: (String) -> Unit) {
        splitService.selectedYear = year
        val done = { ok: Boolean, message: String? -> if (ok) { onDone(); loadYear(year) } else onError(message.orEmpty()) }
        viewModelScope.launch {
            isSaving.value = true
            if (candidate != null) SaveSplitDraftsJob(splitService, done, drafts, row, candidate.reportId, note)() else SaveSplitTransactionJob(splitService, done, row, drafts)()
            isSaving.value = false
        }
    }

    /** Changes the row's bank line in the finance state with [edit] (an error or the new state) and saves it. */
    private fun editBankLine(row: BankTransactionRow, onError: (String) -> Unit, edit: (String) -> Pair<String?, String>) =
        run(onError, {
            when (val state = api.fetchFinanceState()) {
                is APIResult.Success -> edit(state.data).let { (error, updated) ->
                    if (error != null) APIResult.Error(error) else api.saveFinanceState(updated, setOf(row.originalId))
                }
                else -> APIResult.Error(SplitRules.localizedMessage("load_failed", "en", ""))
            }
        }, ::closeEditor)

    /** Runs [call] while saving; a success reloads the year, a failure goes to [onError]. */
    private fun run(onError: (String) -> Unit, call: suspend () -> APIResult<*>, onSuccess: () -> Unit) {
        viewModelScope.launch {
            isSaving.value = true
            when (val result = call()) {
                is APIResult.Success -> { onSuccess(); loadYear(year) }
                is APIResult.Error -> onError(result.message)
                else -> onError(SplitRules.localizedMessage("save_failed", "en", ""))
            }
            isSaving.value = false
        }
    }
}
