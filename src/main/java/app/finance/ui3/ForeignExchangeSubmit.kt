package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.ForeignExchangeRequest
import com.melvaza.churchos.network.APIResult

/**
 * Always clears isSubmitting when it finishes, whatever the result, so the submit control is
 * re-enabled after an error too.
 */
suspend fun foreignExchangeSubmit(
    api: FinanceApi,
    accountId: String,
    onDone: () -> Unit,
    amountText: MutableState<String>,
    rateText: MutableState<String>,
    dateText: MutableState<String>,
    bankText: MutableState<String>,
    memoText: MutableState<String>,
    errorMessage: MutableState<String?>,
    successFlag: MutableState<Boolean>,
    refreshState: MutableState<ForeignAccountsResponse?>,
    isSubmitting: MutableState<Boolean>
) {
    val localAmount = amountText.value.trim().toDoubleOrNull()
    // An unparseable rate counts as 0.0, so the ringgit amount is the amount times the rate. A
    // blank bank account is sent as null. The memo is sent only when the amount parsed and the
    // memo is not blank.
    val request = ForeignExchangeRequest(
        rmAmount = (localAmount ?: 0.0) * (rateText.value.toDoubleOrNull() ?: 0.0),
        date = dateText.value.trim(),
        bankAccountId = bankText.value.trim().takeIf { it.isNotBlank() },
        amount = localAmount ?: 0.0,
        note = memoText.value.takeIf { localAmount != null && it.isNotBlank() }
    )
    val result = api.apiClient.executeRaw(
        "/api/accounts/$accountId/exchange",
        "POST",
        api.apiClient.json.encodeToString(request)
    )
    if (result is APIResult.Error) {
        errorMessage.value = result.message
    } else {
        errorMessage.value = null
        successFlag.value = false
        loadForeignAccounts(api, refreshState)
        onDone()
    }
    isSubmitting.value = false
    return
}
