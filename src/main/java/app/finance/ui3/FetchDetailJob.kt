/*
 * Loads the wrong-transfer record for a role name into detailState and clears the error text on
 * success. An Error stores the API message, and any other result uses errorMessage.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

internal suspend fun fetchDetailJob(
    apiService: FinanceApi,
    roleName: String,
    errorMessage: String,
    detailState: MutableState<Any?>,
    errorTextState: MutableState<Any?>
) {
    val result = apiService.getWrongTransfer(roleName)
    if (result is APIResult.Success) {
        detailState.value = result.data
        errorTextState.value = null
    } else if (result is APIResult.Error) {
        errorTextState.value = result.message
    } else {
        errorTextState.value = errorMessage
    }
}
