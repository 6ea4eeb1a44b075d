/*
 * Loads reconciliation data by passing the repository and its four state holders, in the same
 * order, straight to loadList.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse

internal suspend fun reconciliationCoroutine(
    repository: FinanceApi,
    loadingState: MutableState<Boolean>,
    reconciliationState: MutableState<FinanceReconciliationResponse?>,
    errorState: MutableState<String?>,
    refreshState: MutableState<Boolean>,
) {
    loadList(repository, loadingState, reconciliationState, errorState, refreshState)
}
