/*
 * Calls getWrongTransfers once and stores the response with a cleared message on success. On an
 * error it shows that error's message, and on any other result the default message; in both cases
 * the earlier data stays as it was.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

suspend fun fetchAccountDetailsJob(
    api: FinanceApi,
    defaultMessage: String,
    dataState: MutableState<WrongTransferListResponse?>,
    messageState: MutableState<String?>,
) {
    when (val result = api.getWrongTransfers()) {
        is APIResult.Success -> {
            dataState.value = result.data
            messageState.value = null
        }
        is APIResult.Error -> messageState.value = result.message
        else -> messageState.value = defaultMessage
    }
}
