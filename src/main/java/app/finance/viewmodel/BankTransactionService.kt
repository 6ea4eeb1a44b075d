/*
 * Holds one selected year of bank-statement transactions as observable state, built from a finance
 * snapshot fetched through FinanceApi. changeYear cancels earlier loads and starts two coroutines
 * that each fetch the current state. Both paths end in buildSnapshot, which decodes the snapshot,
 * keeps the statements dated in the year, keeps one statement per month and flattens their
 * transactions into rows. applySnapshot then publishes the rows, totals, months and category
 * lists. Edits refetch the state, mark the chosen transactions as reviewed and save, and
 * saveCategory sends the ids of only the statements whose JSON changed.
 */
package app.finance.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.finance.model.BudgetLineItem
import app.finance.api.CategorySubcategories
import app.finance.api.WeeklyMatchForDeposit
import app.finance.api.FinanceApi
import app.finance.api.SnapshotParser
import app.finance.api.TransactionCategorizer
import app.finance.api.WorkspaceHolder
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.FinanceSnapshot
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class BankTransactionService(val repository: FinanceApi) : ViewModel() {

    /**
     * Kept so the next changeYear can cancel an unfinished load before it starts a new one;
     * otherwise an older year's result could land after a newer one and overwrite it.
     */
    private var statementsJob: Job? = null
    private var transactionsJob: Job? = null
    private val _rows = MutableStateFlow<List<BankTransactionRow>>(emptyList())
    val rows: StateFlow<List<BankTransactionRow>> = _rows.asStateFlow()
    private val _departments = MutableStateFlow<List<WorkspaceDepartmentDefinition>>(emptyList())
    val departments: StateFlow<List<WorkspaceDepartmentDefinition>> = _departments.asStateFlow()
    private val _incomeCategories = MutableStateFlow<List<String>>(TransactionCategories.incomeCategories)
    val incomeCategories: StateFlow<List<String>> = _incomeCategories.asStateFlow()
    private val _expenseCategories = MutableStateFlow<List<String>>(TransactionCategories.expenseCategories)
    val expenseCategories: StateFlow<List<String>> = _expenseCategories.asStateFlow()
    /**
     * Stays null until a snapshot is applied, and is also null when the budget map has no entry
     * for the loaded year.
     */
    val budgetCodes = MutableStateFlow<Set<String>?>(null)
    /**
     * Replaced on every applySnapshot with only the customIncomeCategories,
     * customExpenseCategories and categorySubcategories keys that the snapshot actually contains.
     */
    var metadata: JSONObject = JSONObject()
    private val _specialOfferingOptions = MutableStateFlow<List<String>>(emptyList())
    val specialOfferingOptions: StateFlow<List<String>> = _specialOfferingOptions.asStateFlow()
    var cachedBudgetWorkspaces: List<BudgetLineItem> = emptyList()
    /**
     * When false, updateTransactions fails with a message and loadSplitSuggestion returns an empty
     * result without calling the network.
     */
    var canEdit: Boolean = true
    private val _totalIncome = MutableStateFlow(0.0)
    val totalIncome: StateFlow<Double> = _totalIncome.asStateFlow()
    private val _totalExpense = MutableStateFlow(0.0)
    val totalExpense: StateFlow<Double> = _totalExpense.asStateFlow()
    private val _selectedStatement = MutableStateFlow<FinanceSnapshotStatement?>(null)
    val selectedStatement: StateFlow<FinanceSnapshotStatement?> = _selectedStatement.asStateFlow()
    private val _selectedRowId = MutableStateFlow<String?>(null)
    val selectedRowId: StateFlow<String?> = _selectedRowId.asStateFlow()
    private val _typeFilter = MutableStateFlow("All")
    val typeFilter: StateFlow<String> = _typeFilter.asStateFlow()
    private val _categoryFilter = MutableStateFlow("all")
    val categoryFilter: StateFlow<String> = _categoryFilter.asStateFlow()
    private val _monthOptions = MutableStateFlow<List<String>>(emptyList())
    val monthOptions: StateFlow<List<String>> = _monthOptions.asStateFlow()
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    private val _selectedRow = MutableStateFlow<BankTransactionRow?>(null)
    val selectedRow: StateFlow<BankTransactionRow?> = _selectedRow.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> = _isLoading
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()
    private val _saveError = MutableStateFlow<String?>(null)
    val saveError: StateFlow<String?> = _saveError.asStateFlow()
    /**
     * Year whose data currently fills the flows; changeYear compares against it to decide whether
     * to clear them.
     */
    var loadedYear: Int? = null
    /**
     * Read by loadCurrentState to pick the budget map year, so changeYear must set it before
     * loading.
     */
    var selectedYear: Int = 2026
    private val _pendingEdit = MutableStateFlow<Any?>(null)
    val pendingEdit: StateFlow<Any?> = _pendingEdit.asStateFlow()

    /**
     * Clears the rows, months, totals and category filter only when the year actually changes, so
     * reloading the same year keeps the old rows visible until new ones arrive. Each of the two
     * jobs fetches the state on its own, and the one whose applySnapshot finishes last wins. Only
     * the transactions job toggles isLoading and reports a load error; the statements job ignores
     * failure.
     */
    fun changeYear(year: Int) {
        selectedYear = year
        if (loadedYear != year) {
            _rows.value = emptyList()
            _monthOptions.value = emptyList()
            _totalIncome.value = 0.0
            _totalExpense.value = 0.0
            _categoryFilter.value = "all"
            loadedYear = year
        }
        statementsJob?.cancel()
        transactionsJob?.cancel()
        transactionsJob = viewModelScope.launch {
            _isLoading.value = true
            val (state, error) = loadCurrentState()
            if (state != null) {
                loadTransactions(state, year)
            } else {
                _saveError.value = error
            }
            _isLoading.value = false
        }
        statementsJob = viewModelScope.launch {
            val (state, _) = loadCurrentState()
            if (state != null) loadStatements(state, year)
        }
    }

    /**
     * Parses the given JSON as the root without calling unwrapSnapshot, unlike loadTransactions.
     * Parsing and building run on Dispatchers.Default, and applySnapshot runs back on the caller's
     * context.
     */
    suspend fun loadStatements(snapshotJson: String, year: Int) {
        val processed = withContext(Dispatchers.Default) {
            val root = JSONObject(snapshotJson)
            buildSnapshot(root, TransactionCategorizer.buildBudgetMap(root, cachedBudgetWorkspaces, year), year)
        }
        applySnapshot(processed)
    }

    private suspend fun loadTransactions(snapshotJson: String, year: Int) {
        applySnapshot(withContext(Dispatchers.Default) {
            val root = SnapshotParser.unwrapSnapshot(JSONObject(snapshotJson))
            buildSnapshot(root, TransactionCategorizer.buildBudgetMap(root, cachedBudgetWorkspaces, year), year)
        })
    }

    /**
     * Exactly one side of the pair is non-null: the JSON with a null error on success, or null
     * with a message on any non-success result. The statements are categorized in place using the
     * budget map for selectedYear before the root is serialised.
     */
    suspend fun loadCurrentState(): Pair<String?, String?> {
        val result = repository.fetchFinanceState()
        if (result !is APIResult.Success) return null to "Failed to load current finance state."
        val root = SnapshotParser.unwrapSnapshot(JSONObject(result.data))
        TransactionCategorizer.categorizeStatements(root, TransactionCategorizer.buildBudgetMap(root, cachedBudgetWorkspaces, selectedYear))
        return root.toString() to null
    }

    /**
     * Statements are matched by their "id" and compared as whole serialised objects. A statement
     * that exists only in the updated JSON counts as changed, and one removed from it is not
     * reported. For example, if previous holds A and B and only B gains a reviewed flag, the set
     * is {"B"}.
     */
    suspend fun saveCategory(previousJson: String, updatedJson: String): APIResult<String> {
        // Ids of the statements whose content differs between the two snapshots.
        val changedStatementIds = withContext(Dispatchers.Default) {
            val previous = JSONObject(previousJson).optJSONArray("statements") ?: JSONArray()
            val updated = JSONObject(updatedJson).optJSONArray("statements") ?: JSONArray()
            val previousById = (0 until previous.length()).mapNotNull { previous.optJSONObject(it) }.associateBy { it.optString("id") }
            (0 until updated.length()).mapNotNull { updated.optJSONObject(it) }
                .filter { previousById[it.optString("id")]?.toString() != it.toString() }
                .map { it.optString("id") }
                .toSet()
        }
        return repository.saveFinanceState(updatedJson, changedStatementIds)
    }

    /**
     * An empty id set reports (false, null) without any network call. The state is refetched
     * rather than rebuilt from rows so the diff starts from the latest server copy. A save failure
     * passes a null message; only a load failure passes text.
     */
    fun updateTransactions(transactionIds: Set<String>, onResult: (Boolean, String?) -> Unit) {
        if (!canEdit) {
            onResult(false, "You don't have permission to edit transactions.")
            return
        }
        if (transactionIds.isEmpty()) {
            onResult(false, null)
            return
        }
        viewModelScope.launch {
            _isSaving.value = true
            val (current, error) = loadCurrentState()
            if (current == null) {
                _isSaving.value = false
                onResult(false, error)
                return@launch
            }
            val root = JSONObject(current)
            val statements = root.optJSONArray("statements") ?: JSONArray()
            for (index in 0 until statements.length()) {
                val transactions = statements.optJSONObject(index)?.optJSONArray("transactions") ?: continue
                for (txIndex in 0 until transactions.length()) {
                    val transaction = transactions.optJSONObject(txIndex) ?: continue
                    // Ids are compared with each transaction's raw id field, not with the row's
                    // composite "statement-original" id. Every statement in the snapshot is
                    // searched, not only the loaded year.
                    if (transaction.optString("id") in transactionIds) transaction.put("budgetReviewed", true)
                }
            }
            // Passing the unmodified fetch as the previous JSON means only statements holding a
            // marked transaction differ and get sent.
            val result = saveCategory(current, root.toString())
            _isSaving.value = false
            onResult(result is APIResult.Success<*>, null)
        }
    }

    /**
     * Totals sum amount by the isIncome flag, and every non-income row counts as expense. For
     * example, rows of 100 income and 40 and 10 expense give an income total of 100 and an expense
     * total of 50.
     */
    private fun applySnapshot(snapshot: ProcessedSnapshot) {
        budgetCodes.value = snapshot.budgetCodes
        metadata = snapshot.categoryTree
        _incomeCategories.value = snapshot.incomeCategories
        _expenseCategories.value = snapshot.expenseCategories
        _specialOfferingOptions.value = snapshot.specialOfferingOptions
        _monthOptions.value = snapshot.months
        _rows.value = snapshot.rows
        _totalIncome.value = snapshot.rows.filter { it.isIncome }.sumOf { it.amount }
        _totalExpense.value = snapshot.rows.filter { !it.isIncome }.sumOf { it.amount }
    }

    fun selectRow(row: BankTransactionRow?) {
        _selectedRow.value = row
    }

    fun setTypeFilter(type: String) {
        _typeFilter.value = type
    }

    /**
     * Returns an empty result when editing is not allowed, no split is suggested, the fetch fails
     * or its data is null. The match is found by originalId and may be null while the destination
     * options are still returned.
     */
    suspend fun loadSplitSuggestion(row: BankTransactionRow): WeeklyMatchForDeposit {
        if (!canEdit || !row.splitSuggested) return WeeklyMatchForDeposit()
        val result = repository.getWeeklyMatch()
        if (result is APIResult.Success) {
            val data = result.data
            if (data != null) {
                val match = data.items.firstOrNull { it.transactionId == row.originalId }
                return WeeklyMatchForDeposit(match, data.destinationOptions)
            }
        }
        return WeeklyMatchForDeposit()
    }

    private fun buildSnapshot(json: JSONObject, budgetMap: LinkedHashMap<Int, app.finance.api.BudgetWorkspace>, year: Int): ProcessedSnapshot {
        val incomeList = CategorySubcategories.categoryNames(json.opt("customIncomeCategories"))
        val expenseList = CategorySubcategories.categoryNames(json.opt("customExpenseCategories"))
        val specialArray = json.optJSONArray("customSpecialOfferingCategories")
        val specialCategories: List<String> = if (specialArray == null) emptyList() else (0 until specialArray.length()).map { specialArray.optString(it) }
        // Budget lines for the year are formatted as "code · name" and appended to the expense
        // categories so they can be chosen as categories.
        val budgetOptions = budgetMap[year]?.items?.map { it ->
            "${it.code} · ${it.name}"
        } ?: emptyList()
        val budgetCodes = budgetMap[year]?.items?.map { it.code }?.toSet()
        // Built-in categories come first and custom ones follow; repeats keep their first
        // position.
        val incomeCats = distinctStrings(TransactionCategories.incomeCategories + incomeList)
        val expenseCats = distinctStrings(TransactionCategories.expenseCategories + expenseList + budgetOptions)
        val deptList = _departments.value.map { it.name }
        val churchList = WorkspaceHolder.workspace().specialOfferingDestinations.map { it.name }
        val offeringList = distinctStrings(deptList + churchList + specialCategories)
        // Decoding goes through the API client's serializer, so a malformed snapshot throws out of
        // the withContext block into the launching coroutine.
        val processed = repository.apiClient.json.decodeFromString(FinanceSnapshot.serializer(), json.toString())
        // A statement's month is the smallest "yyyy-MM" prefix among its transaction dates,
        // compared as strings, or its statement date if it has no transactions. Transactions on
        // 2025-12-30 and 2026-01-02 give "2025-12", so that statement is left out of 2026. A
        // non-numeric year becomes 0.
        val statements = processed.statements.filter { statement ->
            var ym = statement.transactions.map { it.date.take(7) }.minOrNull() ?: ""
            if (ym.isEmpty()) ym = statement.statementDate.take(7)
            (ym.take(4).toIntOrNull() ?: 0) == year
        }
        // One statement per month: the one with the most transactions, then the latest statement date.
        val duplicatesRemoved: MutableMap<String, FinanceSnapshotStatement> = mutableMapOf()
        for (statement in statements) {
            var ym = statement.transactions.map { it.date.take(7) }.minOrNull() ?: ""
            if (ym.isEmpty()) ym = statement.statementDate.take(7)
            val cur = duplicatesRemoved[ym]
            // More transactions wins; on a tie the later statementDate wins by string comparison.
            // For example, two 40-transaction statements for "2026-03" dated 2026-03-31 and
            // 2026-04-01 keep the second.
            if (cur == null || statement.transactions.size > cur.transactions.size || (statement.transactions.size == cur.transactions.size && statement.statementDate > cur.statementDate)) {
                duplicatesRemoved[ym] = statement
            }
        }
        val months = mutableSetOf<String>()
        val rows = mutableListOf<BankTransactionRow>()
        // The map keeps insertion order, so statementIndex is the statement's position among the
        // kept months and serves as its id when the real id is blank.
        duplicatesRemoved.values.toList().forEachIndexed { statementIndex, statement ->
            val statementId = statement.id.ifBlank { statementIndex.toString() }
            statement.transactions.forEachIndexed { txIndex, tx ->
                val month = tx.date.take(7)
                // Months come from the transaction dates, so a statement that starts in December
                // can add a month of the following year.
                if (month.length == 7) months += month
                // Income if the flag is explicitly true or the kind equals "income" in any letter
                // case.
                val isIncome = tx.isIncome == true || tx.kind.equals("income", ignoreCase = true)
                // Blank description falls back to the remark, then the category.
                val description = tx.description?.takeIf { it.isNotBlank() } ?: tx.remark?.takeIf { it.isNotBlank() } ?: tx.category ?: ""
                val subcategoryLabel = tx.subcategory ?: tx.departmentTag ?: tx.reference
                // The index fallback keeps the composite row id unique within a statement when a
                // transaction has no id.
                val originalId = tx.id ?: txIndex.toString()
                // Arguments are positional, so their order must match BankTransactionRow's
                // constructor; a null category falls back to the fixed label.
                rows += BankTransactionRow(
                    "$statementId-$originalId",
                    originalId,
                    tx.date,
                    description,
                    tx.details,
                    tx.category ?: "Belum Dikategori",
                    tx.subcategory,
                    tx.categorySubcategory?.takeIf { it.isNotEmpty() },
                    tx.specialOfferingReference,
                    tx.amount,
                    isIncome,
                    tx.balance,
                    tx.confidence,
                    tx.reviewReason,
                    tx.reviewRuleResolved,
                    tx.splitSuggested,
                    tx.splitReason,
                    subcategoryLabel,
                    tx.reference,
                    statementId,
                    tx.budgetReviewed,
                    tx.code,
                    tx.sourceFile,
                    tx.dateLabel,
                    statement.bank,
                    statement.accountLast4,
                    txIndex
                )
            }
        }
        // Newest date first by string order, and rows on the same date follow bankOrder ascending.
        val ordered = rows.sortedWith(
            compareByDescending<BankTransactionRow> { it.date }
                .thenBy { it.bankOrder }
        )
        val monthItems = months.sortedWith(naturalOrder())
        // Only the three preference keys present in the snapshot are copied; missing ones stay
        // absent rather than null.
        val preference = JSONObject().apply {
            listOf("customIncomeCategories", "customExpenseCategories", "categorySubcategories").forEach { holder ->
                if (json.has(holder)) put(holder, json.opt(holder))
            }
        }
        return ProcessedSnapshot(
            ordered,
            monthItems,
            incomeCats,
            expenseCats,
            offeringList,
            budgetCodes,
            preference
        )
    }

    companion object {
        /**
         * Deduplicates while keeping first-seen order, so ["A", "B", "A"] gives ["A", "B"].
         */
        fun distinctStrings(source: List<String>): List<String> {
            val seen = LinkedHashSet<String>()
            val out = ArrayList<String>()
            for (value in source) {
                if (seen.add(value)) out.add(value)
            }
            return out
        }
    }
}
