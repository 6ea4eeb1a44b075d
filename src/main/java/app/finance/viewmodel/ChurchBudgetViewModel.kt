/*
 * Holds one year's church budget screen state as read-only StateFlows backed by mutable ones, and
 * runs the loads and saves that fill them through FinanceApi. Each reload bumps requestTracker so
 * that only the newest load may write its results. Line create, update and delete, and copying or
 * seeding a year, share one _isSaving flag, so only one of them runs at a time. Successful saves
 * call reloadBudget for the same year. Companion helpers rewrite a JSON finance state to tag a
 * transaction, and map an account code to its budget, account and subcategory labels.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.BudgetLineDetailResponse
import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.finance.model.FinanceBudgetItem
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.finance.model.UpdateBudgetLinePayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.finance.ui4.BudgetFormResult
import app.finance.ui4.ReturnedChangesInfo

class ChurchBudgetViewModel(internal val repository: FinanceApi) : ViewModel() {
    /**
     * Checked only by editTransaction; while false, that call reports a permission message and
     * does nothing else.
     */
    var canEdit: Boolean = false

    // Tags each budget load so results of superseded loads can be dropped.
    internal val requestTracker = RequestGuard()

    private val _allItems = MutableStateFlow<List<FinanceBudgetItem>>(emptyList())

    internal val _items = MutableStateFlow<List<FinanceBudgetItem>>(emptyList())
    val items: StateFlow<List<FinanceBudgetItem>> = _items.asStateFlow()

    internal val _totalBudget = MutableStateFlow(0.0)
    val totalBudget: StateFlow<Double> = _totalBudget.asStateFlow()
    internal val _totalActual = MutableStateFlow(0.0)
    val totalActual: StateFlow<Double> = _totalActual.asStateFlow()
    internal val _totalBalance = MutableStateFlow(0.0)
    val totalBalance: StateFlow<Double> = _totalBalance.asStateFlow()
    private val _itemCount = MutableStateFlow(0)
    val itemCount: StateFlow<Int> = _itemCount.asStateFlow()
    internal val _lineCount = MutableStateFlow(0)
    val lineCount: StateFlow<Int> = _lineCount.asStateFlow()
    internal val _categories = MutableStateFlow<List<String>>(emptyList())
    val categories: StateFlow<List<String>> = _categories.asStateFlow()
    private val _accounts = MutableStateFlow<List<FinanceBudgetItem>>(emptyList())
    val accounts: StateFlow<List<FinanceBudgetItem>> = _accounts.asStateFlow()

    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing.asStateFlow()

    private val _selectedItem = MutableStateFlow<FinanceBudgetItem?>(null)
    val selectedItem: StateFlow<FinanceBudgetItem?> = _selectedItem.asStateFlow()

    private val _budgetLines = MutableStateFlow<List<BudgetLineItem>>(emptyList())
    val budgetLines: StateFlow<List<BudgetLineItem>> = _budgetLines.asStateFlow()

    // The year's budget codes grouped by category and section, the expenses that no code tags yet,
    // and the open line's detail; loadBudgetState and loadBudgetLineDetail fill them.
    internal val _groups = MutableStateFlow<List<HierarchicalBudgetCategory>>(emptyList())
    val groups: StateFlow<List<HierarchicalBudgetCategory>> = _groups.asStateFlow()
    internal val _unmatchedCount = MutableStateFlow(0)
    val unmatchedCount: StateFlow<Int> = _unmatchedCount.asStateFlow()
    internal val _unmatchedTransactions = MutableStateFlow<List<UnmatchedBudgetTransaction>>(emptyList())
    val unmatchedTransactions: StateFlow<List<UnmatchedBudgetTransaction>> = _unmatchedTransactions.asStateFlow()
    internal val _lineDetail = MutableStateFlow<BudgetLineDetailResponse?>(null)
    val lineDetail: StateFlow<BudgetLineDetailResponse?> = _lineDetail.asStateFlow()

    internal val _canManageBudget = MutableStateFlow(false)
    val canManageBudget: StateFlow<Boolean> = _canManageBudget.asStateFlow()

    internal val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    internal val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    var formData: JSONObject = JSONObject()

    internal val _actionError = MutableStateFlow<String?>(null)
    val actionError: StateFlow<String?> = _actionError.asStateFlow()

    internal val _canInitializeBudget = MutableStateFlow(false)
    val canInitializeBudget: StateFlow<Boolean> = _canInitializeBudget.asStateFlow()

    /**
     * Writes results only while requestId is still the newest id in requestTracker; a result from
     * an older load is discarded without touching any state.
     */
    internal suspend fun loadBudgetLines(year: Int, requestId: Long) {
        val result = repository.getBudgetLines(year)
        // The check runs after the network call returns, so a reloadBudget started during the
        // fetch wins. For example, if a load tagged 3 is still waiting when a reload raises the id
        // to 4, the result for 3 is dropped here.
        if (!requestTracker.isCurrent(requestId)) return

        when (result) {
            is APIResult.Success -> {
                _budgetLines.value = result.data.lines
                _canManageBudget.value = result.data.canManage
                // Only a manager looking at an empty budget needs the initialization check.
                if (!result.data.canManage || result.data.lines.isNotEmpty()) {
                    return
                }
                // This flag is written only on this path (a manager with no lines), and it is
                // false when the repository reports a PDF budget source.
                _canInitializeBudget.value = !repository.isPdfBudgetSource()
            }
            is APIResult.Error -> {
                // Both failure branches show an empty list and revoke manage rights, so the screen
                // never keeps lines from an earlier year after a failed load.
                _budgetLines.value = emptyList()
                _canManageBudget.value = false
            }
            else -> {
                _budgetLines.value = emptyList()
                _canManageBudget.value = false
            }
        }
    }

    fun deleteBudgetLine(
        id: String,
        year: Int,
        reason: String? = null,
        onReasonRequired: (String) -> Unit = {},
        onResult: (Boolean) -> Unit
    ) {
        // The flag is set before the coroutine starts, so a second tap arriving before launch is
        // already rejected. This flag is shared with updateBudgetLine and copyOrSeedBudgetLines,
        // so only one of these saves runs at a time.
        if (_isSaving.value) return
        _isSaving.value = true
        viewModelScope.launch {
            performDeleteBudgetLine(id, reason, year, onResult, onReasonRequired)
        }
    }

    fun editTransaction(transactionId: Int, onResult: (Boolean, String) -> Unit, onSaved: (Boolean) -> Unit) {
        if (!canEdit) {
            onResult(false, "You don't have permission to edit transactions.")
            return
        }
        // A call made while an edit is in progress is dropped silently, without calling onResult.
        if (_isEditing.value) return
        viewModelScope.launch {
            performEditTransaction(onResult, transactionId, onSaved)
        }
    }

    fun reloadBudget(year: Int) {
        // Pre-increments the shared id, so any load still running with an older id fails its
        // isCurrent check. For example, latestId 3 becomes 4 and the load tagged 3 is discarded.
        val requestId = ++requestTracker.latestId
        // Old data is cleared before the launch, so the screen shows an empty, loading state
        // rather than the previous year's items.
        _allItems.value = emptyList()
        _items.value = emptyList()
        _categories.value = emptyList()
        _canManageBudget.value = false
        _isLoading.value = true
        viewModelScope.launch {
            loadBudgetState(this@ChurchBudgetViewModel, year, requestId)
        }
    }

    fun openItemEditor(year: Int, item: FinanceBudgetItem) {
        viewModelScope.launch {
            performOpenItemEditor(year, item)
        }
    }

    fun copyOrSeedBudgetLines(year: Int, mode: String, onResult: (Boolean) -> Unit) {
        if (_isSaving.value) return
        _isSaving.value = true
        _actionError.value = null
        viewModelScope.launch {
            performCopyOrSeedBudgetLines(onResult, year, mode)
        }
    }

    fun closeLineDetail() {
        _lineDetail.value = null
    }

    /** Loads the codes an unmatched expense may be tagged with (into categories). */
    fun loadAvailableCodes(year: Int) {
        viewModelScope.launch { loadBudgetLines(year) }
    }

    /** Tags an unmatched expense with a budget code in the finance state, then reloads the year. */
    fun assignCode(year: Int, transaction: UnmatchedBudgetTransaction, code: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            // The lambda receives the stored finance state as a JSON string and returns it with
            // this transaction's category set to code.
            saveBudgetLines(this@ChurchBudgetViewModel, onResult, year) { json -> tagTransaction(json, transaction.id, code) }
        }
    }

    fun addLine(result: BudgetFormResult) {
        if (_isSaving.value) return
        _isSaving.value = true
        viewModelScope.launch {
            createBudgetLineCoroutine(
                CreateBudgetLinePayload(
                    year = result.budgetId, name = result.name, amount = result.amount,
                    category = result.category.ifEmpty { null }, section = result.section.ifEmpty { null },
                ),
            ) {}
        }
    }

    /** Saves an edited line; an activated line asks for a reason through [onReasonRequired] first. */
    fun updateLine(year: Int, item: BudgetLineItem, result: BudgetFormResult, onReasonRequired: (ReturnedChangesInfo) -> Unit) {
        val payload = UpdateBudgetLinePayload(
            name = result.name, amount = result.amount,
            category = result.category, section = result.section,
        )
        updateBudgetLine(item.id, year, payload, {
            // The String message from the first attempt is dropped. The retry lambda resubmits the
            // same payload with the user's reason and ignores its outcome.
            onReasonRequired(ReturnedChangesInfo(item.name) { reason -> updateBudgetLine(item.id, year, payload.copy(reason = reason), {}) {} })
        }) {}
    }

    /** Removes a line; an activated line asks for a reason through [onReasonRequired] first. */
    fun deactivateLine(year: Int, item: BudgetLineItem, onReasonRequired: (ReturnedChangesInfo) -> Unit) {
        // The first attempt sends no reason. If the server requires one, the UI receives a
        // callback that deletes the line again with the given reason.
        deleteBudgetLine(item.id, year, null, {
            onReasonRequired(ReturnedChangesInfo(item.name) { reason -> deleteBudgetLine(item.id, year, reason) {} })
        }) {}
    }

    private suspend fun performOpenItemEditor(year: Int, item: FinanceBudgetItem) = loadBudgetLineDetail(year, item)

    // "copy" copies the previous year's lines into this year, anything else seeds the default lines.
    private suspend fun performCopyOrSeedBudgetLines(onResult: (Boolean) -> Unit, year: Int, mode: String) {
        // The comparison is exact and case-sensitive, so "Copy" or any other value seeds the
        // default lines.
        val result = if (mode == "copy") copyPreviousYearBudgetLines(year) else seedDefaultBudgetLines(year)
        if (result is APIResult.Success) reloadBudget(year)
        else _actionError.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
        // The flag is cleared before onResult, so the callback can start another save without
        // being rejected by the guard.
        _isSaving.value = false
        onResult(result is APIResult.Success)
    }

    // No endpoint edits a budget transaction; the finance state is edited through assignCode.
    private fun performEditTransaction(onResult: (Boolean, String) -> Unit, transactionId: Int, onSaved: (Boolean) -> Unit) {
        // Always fails, and each callback receives false.
        onResult(false, "Transaction $transactionId can't be edited here.")
        onSaved(false)
    }

    fun updateBudgetLine(
        itemId: String,
        year: Int,
        payload: UpdateBudgetLinePayload,
        onReasonRequired: (String) -> Unit,
        onResult: (Boolean) -> Unit
    ) {
        if (_isSaving.value) return
        _isSaving.value = true

        viewModelScope.launch {
            // The previous save's error is cleared before the call, so a successful save leaves no
            // stale message.
            _errorMessage.value = null

            when (val result = repository.updateBudgetLine(itemId, payload)) {
                is APIResult.Success -> {
                    reloadBudget(year)
                    onResult(true)
                }
                is APIResult.Error -> {
                    // This server code sends the message to onReasonRequired instead of
                    // errorMessage. The caller is expected to ask for a reason and resubmit with
                    // it.
                    if (result.errorCode == "activated_line_reason_required") {
                        onReasonRequired(result.message)
                        onResult(false)
                    } else {
                        _errorMessage.value = result.message
                        onResult(false)
                    }
                }
                is APIResult.NetworkError -> {
                    _errorMessage.value = "Network unavailable"
                    onResult(false)
                }
                is APIResult.Unauthorized -> {
                    _errorMessage.value = "Unauthorized"
                    onResult(false)
                }
            }

            // Cleared only after the callbacks return. A retry issued synchronously from inside
            // onReasonRequired or onResult still sees the flag set and is ignored, so the retry
            // must happen later, for example from a dialog.
            _isSaving.value = false
        }
    }

    companion object {
        /** Sets the category of transaction [id] in the finance state [json] to [code]. */
        fun tagTransaction(json: String, id: String, code: String): String {
            val state = JSONObject(json)
            // A state with no "statements" array is returned as the original string, not
            // re-serialized.
            val statements = state.optJSONArray("statements") ?: return json
            for (i in 0 until statements.length()) {
                // Statements without a "transactions" array, and entries that are not objects, are
                // skipped.
                val transactions = statements.optJSONObject(i)?.optJSONArray("transactions") ?: continue
                for (j in 0 until transactions.length()) {
                    // Every transaction whose id matches is retagged, in every statement, not only
                    // the first match.
                    transactions.optJSONObject(j)?.takeIf { it.optString("id") == id }?.put("category", code)
                }
            }
            // The whole parsed state is serialized again, so the output may differ from the input
            // in formatting even where no transaction matched.
            return state.toString()
        }

        fun resolveAccountCategory(category: String): Triple<String, String, String> {
            val budgetByCategory = mapOf(
                "51" to "Pentadbiran",
                "52" to "Operasi Jabatan",
                "53" to "Operasi Jabatan",
                "3210" to "Misi dan Sokongan Komuniti",
                "3220" to "Sinking Fund",
                "3230" to "General Reserve"
            )
            val budgetByAccount = mapOf(
                "5111" to "Staf",
                "5121" to "Premis Gereja",
                "5131" to "Operasi Perkhidmatan Gereja",
                "5141" to "Hadiah Kewangan",
                "5151" to "Acara Gereja",
                "5161" to "Pejabat & Pentadbiran Gereja",
                "5211" to "Petty Cash Tahunan Jabatan",
                "5311" to "Jabatan Pembangunan",
                "5321" to "Jabatan Misi dan Penginjilan",
                "5331" to "Jabatan Komsel",
                "5341" to "Jabatan Ibadahraya",
                "5351" to "Jabatan Pendidikan",
                "5361" to "Jabatan Usher & Hospitaliti",
                "5371" to "Jabatan Pastoral",
                "5381" to "Jabatan Youth Connect Fellowship",
                "5391" to "Jabatan Keluarga Kristen",
                "5392" to "Jabatan Keluarga Kristen",
                "5393" to "Jabatan Keluarga Kristen",
                "3210" to "Misi dan Sokongan Komuniti",
                "3220" to "Sinking Fund",
                "3230" to "General Reserve"
            )
            val subcategoryByPrefix = mapOf(
                "5121-1" to "Premis, Tanah & Perabot",
                "5121-2" to "Peralatan & Penyelenggaraan IT",
                "5121-3" to "Utiliti",
                "5131" to "Gereja",
                "5391" to "Men of Faith",
                "5392" to "Women of Worship",
                "5393" to "Generasi Pilihan"
            )
            val prefix = category.take(2)
            val prefixCategory = category.take(4)
            // The four-character prefix is tried first, then the two-character one. For example,
            // "3220" gives "Sinking Fund" directly, while "5391" misses the four-character lookup
            // and "53" gives "Operasi Jabatan". An input shorter than the prefix length is used
            // whole, and an unknown code falls back to "Pentadbiran".
            val budget = budgetByCategory[prefixCategory] ?: budgetByCategory[prefix] ?: "Pentadbiran"
            // Only the four-character prefix is looked up here. For example, "5121-3" gives
            // "Premis Gereja", and an unlisted code such as "5999" gives "Pentadbiran".
            val account = budgetByAccount[prefixCategory] ?: "Pentadbiran"
            // The first key in listed order that starts the code wins, since mapOf keeps insertion
            // order. For example, "5121-3" skips "5121-1" and "5121-2" and gives "Utiliti", while
            // a code matching no key gives an empty subcategory.
            val subcategory = subcategoryByPrefix.entries.find { category.startsWith(it.key) }?.value ?: ""
            return Triple(budget, account, subcategory)
        }
    }
}
