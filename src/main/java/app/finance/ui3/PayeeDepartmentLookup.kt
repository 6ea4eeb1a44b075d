package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the payee department lookup for [query].
 */
internal fun payeeDepartmentLookupTask(
    api: FinanceApi,
    query: String,
    knownPayeeSuggestion: MutableState<PayeeDepartmentSuggestionDto.PayeeDepartmentSuggestion?>,
    claimDepartmentId: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
    lookupPayeeDepartment(api, query, knownPayeeSuggestion, claimDepartmentId)
}
