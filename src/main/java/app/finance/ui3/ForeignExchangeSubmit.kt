package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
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
    fromCurrencyText: MutableState<String>,
    toCurrencyText: MutableState<String>,
    memoText: MutableState<String>,
    errorMessage: MutableState<String?>,
    successFlag: MutableState<Boolean>,
    refreshState: MutableState<Int>,
    isSubmitting: MutableState<Boolean>
) {
    val localAmount = amountText.value.trim().toDoubleOrNull()
    // An unparseable rate is sent as 0.0. A blank target currency is sent as null. The memo is
    // sent only when the amount parsed and the memo is not blank.
    val request = ForeignExchangeRequest(
        rate = rateText.value.toDoubleOrNull() ?: 0.0,
        fromCurrency = fromCurrencyText.value.trim(),
        toCurrency = toCurrencyText.value.trim().takeIf { it.isNotBlank() },
        amount = localAmount,
        memo = memoText.value.takeIf { localAmount != null && it.isNotBlank() }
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
