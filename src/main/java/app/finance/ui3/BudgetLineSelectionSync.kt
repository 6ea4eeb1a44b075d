/*
 * Reloads budget line options for the line id currently held in lineIdInputState, then reapplies a
 * remembered selection if it is still valid. The selection is cleared before loading, so it is
 * null while options load. The pending id is always cleared afterward, whether or not it matched.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption

suspend fun BudgetLineSelectionSync(
    selectedLineIdState: MutableState<Any?>,
    lineIdInputState: MutableState<Any?>,
    api: FinanceApi,
    lineOptionsState: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    fundState: MutableState<Any?>,
    pendingLineIdState: MutableState<Any?>
) {
    selectedLineIdState.value = null
    val lineId = lineIdInputState.value as String?
    BudgetLineLoaders.loadBudgetLineOptions(api, lineId, lineOptionsState, loadingState, fundState)
    // Restore a pending selection only if the reloaded options still contain it
    val pendingLineId = pendingLineIdState.value as String?
    if (pendingLineId != null) {
        @Suppress("UNCHECKED_CAST")
        val lineOptions = lineOptionsState.value as List<ClaimBudgetLineOption>
        // This is a linear scan that stops at the first match. If the pending id is absent from
        // the reloaded list, the selection stays null.
        for (option in lineOptions) {
            if (option.budgetLineId == pendingLineId) {
                selectedLineIdState.value = pendingLineId
                break
            }
        }
    }
    pendingLineIdState.value = null
}
