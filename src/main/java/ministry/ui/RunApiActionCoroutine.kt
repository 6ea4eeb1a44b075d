/*
 * Runs one budget action, then refreshes the department budget, sharing loading and error state
 * with the screen. Loading is raised and both error slots are cleared. The action's result is
 * turned into an error message, and onComplete runs only when no message results. The budget is
 * reloaded whether the action failed or not, and loading is lowered after that.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

private suspend fun runApiAction(
    action: suspend () -> APIResult<Unit>,
    onComplete: (() -> Unit)?,
    loadingState: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    errorState: MutableState<String?>,
    errorTitle: String,
    errorBody: String,
    client: APIClient,
    budgetId: String,
    budgetsState: MutableState<List<ApDepartmentBudget>>,
    itemsState: MutableState<List<ApLineItem>>,
    summaryState: MutableState<BudgetSummaryResponse?>,
    filtersState: MutableState<BudgetPage.(Boolean, Boolean) -> Unit>,
    pendingState: MutableState<Int?>,
    refreshState: MutableState<Int>,
) {
    setBooleanState(loadingState, true)
    errorMessage.value = null
    errorState.value = null
    val result = action()
    errorMessage.value = resultMessage(result, errorTitle, errorBody)
    if (errorMessage.value == null) {
        onComplete?.invoke()
    }
    loadDepartmentBudget(
        client,
        budgetId,
        budgetsState,
        errorTitle,
        errorBody,
        errorMessage,
        itemsState,
        summaryState,
        filtersState,
        pendingState,
        refreshState,
    )
    setBooleanState(loadingState, false)
}
