package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.delay

suspend fun searchClaims(
    api: FinanceApi,
    unitId: String,
    query: MutableState<String>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    tab: MutableState<String>,
    month: MutableState<String>,
    claims: MutableState<FinanceClaimsResponse?>
) {
    // Debounce while text is being typed.
    if (query.value.length > 0) {
        // Waits only for non-empty input; if the calling coroutine is cancelled during this wait,
        // no request is sent.
        delay(300L)
    }
    isLoading.value = true
    // Clears the previous error before the request, so a stale message does not stay shown.
    error.value = null
    val result = api.getClaims(
        tab.value,
        query.value,
        month.value,
        unitId
    )
    if (result is APIResult.Success) {
        claims.value = result.data as FinanceClaimsResponse
    } else {
        // On failure, claims keeps its previous value and only the error text changes.
        error.value = FinanceScreens.errorMessageFor(result)
    }
    isLoading.value = false
}
