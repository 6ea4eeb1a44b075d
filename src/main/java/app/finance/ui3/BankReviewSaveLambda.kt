/*
 * Builds a no-argument callback that does one of two things, fixed by which secondary constructor
 * created it: it either turns the review lines matching the current kind filter into keep items
 * for a SubmitBankReviewKeep object, or it starts a fresh BankReviewRequest. The private
 * constructor reuses three slots depending on the branch. scopeOrGuard holds a Z6.d_2 scope or a
 * RequestGuard, scopeOrState holds a pending MutableState or a CoroutineScope, and context holds a
 * Context or a TransactionType. invoke casts these slots back, so the kind and the slot contents
 * must always agree.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.viewmodel.RequestGuard
import com.melvaza.churchos.finance.model.BankReviewKeepItem
import com.melvaza.churchos.finance.model.BankReviewLine
import kotlinx.coroutines.CoroutineScope

// Kind 0 saves the filtered review lines as kept; kind 1 starts a new review request.
internal class BankReviewSaveLambda private constructor(
    private val kind: Int,
    private val scopeOrGuard: Any,
    private val scopeOrState: Any,
    private val submittingState: MutableState<Boolean?>,
    private val repository: FinanceApi,
    private val ownerId: Int,
    private val context: Any,
    private val linesState: MutableState<*>,
    private val kindFilterState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val summaryState: MutableState<*>,
) : Function0<Unit> {

    /**
     * Fixes kind to 1 and stores the guard in scopeOrGuard, the CoroutineScope in scopeOrState and
     * the TransactionType in context, which is what the else branch of invoke casts them back to.
     */
    constructor(
        ownerId: Int,
        repository: FinanceApi,
        type: TransactionType,
        coroutineScope: CoroutineScope,
        guard: RequestGuard,
        submittingState: MutableState<Boolean?>,
        linesState: MutableState<*>,
        kindFilterState: MutableState<*>,
        progressState: MutableState<*>,
        errorState: MutableState<*>,
        resultState: MutableState<*>,
        selectionState: MutableState<*>,
        summaryState: MutableState<*>,
    ) : this(
        1, guard, coroutineScope, submittingState, repository, ownerId, type,
        linesState, kindFilterState, progressState, errorState, resultState, selectionState, summaryState,
    )

    /**
     * Fixes kind to 0 and stores the Z6.d_2 scope in scopeOrGuard, pendingState in scopeOrState
     * and the Context in context, matching the casts in the kind 0 branch.
     */
    constructor(
        coroutineScope: Z6.d_2,
        submittingState: MutableState<Boolean?>,
        linesState: MutableState<*>,
        kindFilterState: MutableState<*>,
        repository: FinanceApi,
        context: Context,
        progressState: MutableState<*>,
        ownerId: Int,
        errorState: MutableState<*>,
        resultState: MutableState<*>,
        selectionState: MutableState<*>,
        summaryState: MutableState<*>,
        pendingState: MutableState<*>,
    ) : this(
        0, coroutineScope, pendingState, submittingState, repository, ownerId, context,
        linesState, kindFilterState, progressState, errorState, resultState, selectionState, summaryState,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // This branch sets submittingState to false, whereas the request branch sets it to
                // null.
                submittingState.value = false
                val grouped: List<BankReviewLine> = linesState.value as List<BankReviewLine>
                val destination: MutableList<BankReviewLine> = ArrayList()
                for (element: BankReviewLine in grouped) {
                    // The filter is reread for every line. A blank filter keeps every line;
                    // otherwise only lines whose kind equals it exactly are kept, so with filter
                    // "fee" a line of kind "Fee" is dropped.
                    val filter: String = kindFilterState.value as String
                    if (filter.isBlank() || element.kind == filter) destination.add(element)
                }
                // Produces one keep item per surviving line, in list order; if no line matches, an
                // empty list is still passed on.
                val keepIds: List<BankReviewKeepItem> = destination.map { line: BankReviewLine ->
                    BankReviewKeepItem(
                        line.statementId,
                        line.transactionId,
                    )
                }
                U6.y_2.q(
                    scopeOrGuard as Z6.d_2, null, SubmitBankReviewKeep(
                        repository,
                        keepIds,
                        context as Context, progressState, ownerId, errorState, linesState, resultState,
                        selectionState, summaryState, scopeOrState as MutableState<*>, null,
                    ), 3,)
            }
            else -> {
                val type: TransactionType = context as TransactionType
                val guard: RequestGuard = scopeOrGuard as RequestGuard
                // The pre-increment stores the new id on the guard before it is used: a requestId
                // of 4 becomes 5, and 5 goes to this request, so each invocation gets an id one
                // above the last one on that guard.
                val requestId: Long = ++guard.requestId
                submittingState.value = null
                val reviewRequest: BankReviewRequest = BankReviewRequest(
                    repository,
                    ownerId, type, guard, requestId, linesState,
                    kindFilterState, progressState, errorState, resultState, selectionState,
                    summaryState,
                    submittingState, null,
                )
                U6.y_2.q(
                    scopeOrState as CoroutineScope, null,
                    reviewRequest,
                    3,
                )
            }
        }
    }
}
