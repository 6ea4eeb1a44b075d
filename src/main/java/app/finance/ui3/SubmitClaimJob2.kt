package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.delay

suspend fun SubmitClaimJob2(
    api: FinanceApi,
    churchId: String,
    amountInput: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
    responseText: MutableState<String?>,
    amount: MutableState<String>,
    category: MutableState<String>,
    note: MutableState<FinanceClaimsResponse?>
) {
    // Debounce while text is being typed.
    if (amountInput.value.length > 0) {
        // Waits only for non-empty input; if the calling coroutine is cancelled during this wait,
        // no request is sent.
        delay(300L)
    }
    isSubmitting.value = true
    // Clears the previous error before the request, so a stale message does not stay shown.
    responseText.value = null
    val result = api.getClaims(
        amount.value,
        amountInput.value,
        category.value,
        churchId
    )
    if (result is APIResult.Success) {
        note.value = result.data as FinanceClaimsResponse
    } else {
        // On failure, note keeps its previous value and only the error text changes.
        responseText.value = FinanceScreens.errorMessageFor(result)
    }
    isSubmitting.value = false
}
