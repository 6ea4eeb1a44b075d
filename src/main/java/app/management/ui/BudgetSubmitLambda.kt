/*
 * Adapts two unrelated actions to one three-argument callback: mode 0 submits a review of a budget
 * line, and mode 1 adjusts a ledger account and rebuilds import rows. Each public constructor
 * fixes the mode and spreads its arguments across the shared untyped fields, so a field's name
 * matches its meaning only in mode 0. At call time invoke casts those fields and the three call
 * arguments back to concrete types, and any mismatch surfaces as a ClassCastException. Mode 0
 * hands its work to a coroutine and returns at once, while mode 1 makes its calls directly inside
 * invoke.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.finance.model.Account
import app.finance.model.PFSnapshot
import app.finance.screens.buildImportRows
import app.finance.update.AccountUpdate
import app.finance.update.LedgerRepository

// Shared three-argument callback; [mode] selects which of the captured values are used.
class BudgetSubmitLambda private constructor(
    private val mode: Int,
    private val source: Any?,
    private val detail: Any?,
    private val callback: Any?,
    private val context: Any?,
    private val code: Any?,
    private val category: Any?,
    private val takwimItemId: Any?,
    private val handler: Any?,
    private val onSuccess: Any?,
    private val onError: Any?,
    private val onFinally: Any?,
    private val cycle: Any?,
    private val remark: Any?,
    private val onCancel: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Budget-review form: the client is stored as source and the line as detail, and every other
     * argument keeps the field of the same name.
     */
    constructor(
        client: APIClient,
        line: BjDeptDetail.Line,
        callback: MutableState<*>,
        scope: CoroutineScope,
        code: String,
        category: String,
        takwimItemId: String,
        handler: ActionCallback,
        onSuccess: MutableState<*>,
        onError: MutableState<*>,
        onFinally: MutableState<*>,
        cycle: BjCycle,
        remark: String,
        onCancel: MutableState<*>,
    ) : this(
        0, client, line, callback, scope, code, category, takwimItemId, handler,
        onSuccess, onError, onFinally, cycle, remark, onCancel,
    )

    /**
     * Ledger form: the repository, rows and snapshot go into source, detail and context, and the
     * remaining states fill the other fields in a fixed layout that the ledger branch reads back
     * when calling buildImportRows.
     */
    constructor(
        repository: LedgerRepository,
        callback: MutableState<*>,
        rows: List<*>,
        snapshot: PFSnapshot,
        onSuccess: MutableState<*>,
        onError: MutableState<*>,
        onFinally: MutableState<*>,
        onCancel: MutableState<*>,
        code: MutableState<*>,
        category: MutableState<*>,
        takwimItemId: MutableState<*>,
        remark: MutableState<*>,
        handler: MutableState<*>,
        cycle: MutableState<*>,
    ) : this(
        1, repository, rows, callback, snapshot, code, category, takwimItemId, handler,
        onSuccess, onError, onFinally, cycle, remark, onCancel,
    )

    /**
     * Any mode other than 0 takes the ledger branch, and the three arguments must match that
     * branch's expected types or a cast fails.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                // These locals shadow the fields of the same names, so the JSON uses the call
                // arguments while the submission below reads the captured fields through this.
                val code = p1 as String
                val category = p2 as String
                val takwimItemId = p3 as String?
                val budgetJson = buildJsonObject {
                    put("budgetCode", code)
                    // A blank category, such as "" or "  ", leaves the key out entirely.
                    if (category.isNotBlank()) {
                        put("category", category)
                    }
                    // A null item id is written as an explicit JSON null instead of being dropped,
                    // so code "A1", category "" and null give
                    // {"budgetCode":"A1","takwimItemId":null}.
                    if (takwimItemId == null) {
                        put("takwimItemId", JsonNull)
                    } else {
                        put("takwimItemId", takwimItemId)
                    }
                }.toString()
                val line = detail as BjDeptDetail.Line
                val client = source as APIClient
                val request = ReviewBudgetLineRequest(
                    client = client,
                    cycle = line,
                    editedJson = budgetJson,
                )
                // This is built before the local callback below is declared, so here callback
                // still names the captured field.
                val closeDialogs = LeadershipStateSetter(19, callback as MutableState<*>)
                // launch starts this block in the captured scope, and invoke returns without
                // waiting for it to finish or fail.
                val callback = SubmitWithLoadingState(
                    request,
                    this.code as String,
                    this.category as String,
                    this.takwimItemId as String,
                    closeDialogs,
                    handler as ActionCallback,
                    onSuccess as MutableState<*>,
                    onError as MutableState<*>,
                    onFinally as MutableState<*>,
                    client,
                    cycle as BjCycle,
                    remark as String,
                    onCancel as MutableState<*>,
                )
                (context as CoroutineScope).launch(block = callback)
            }
            else -> {
                // This branch expects the account to adjust, a signed amount in minor units, and
                // whether to mark the account as a credit card.
                val account = p1 as Account
                val amountMinor = p2 as Long
                val creditCard = p3 as Boolean
                // The flag can only switch type to CREDIT_CARD, never back. The amount is added to
                // the opening balance, so 10000 plus 2500 gives 12500, a negative amount lowers
                // it, and Long overflow wraps without error.
                val updatedAccount = account.copy(
                    type = if (creditCard) "CREDIT_CARD" else account.type,
                    openingBalanceMinor = account.openingBalanceMinor + amountMinor,
                )
                (source as LedgerRepository).update(AccountUpdate(updatedAccount, 1))
                // This runs after the repository update is issued and passes each captured state
                // under the parameter that this mode's constructor layout assigned to it.
                buildImportRows(
                    detail = callback as MutableState<*>,
                    item = detail as List<*>,
                    cycle = context as PFSnapshot,
                    remark = onSuccess as MutableState<*>,
                    line = onError as MutableState<*>,
                    timeMillis = onFinally as MutableState<*>,
                    owner = onCancel as MutableState<*>,
                    duplicateBatch = code as MutableState<*>,
                    batch = category as MutableState<*>,
                    priorImportId = takwimItemId as MutableState<*>,
                    hash = remark as MutableState<*>,
                    previewImportId = handler as MutableState<*>,
                    error = cycle as MutableState<*>,
                )
            }
        }
    }
}
