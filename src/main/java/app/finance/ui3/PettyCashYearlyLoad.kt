/*
 * Requests the petty cash annual overview, passing both yearValue's current value and the year
 * string. Success stores the data and clears the error. Any other result sets an error and leaves
 * dataState unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PettyCashTahunanOverview
import com.melvaza.churchos.network.APIResult

suspend fun loadPettyCashYearly(
    api: FinanceApi,
    year: String,
    fallbackMessage: String,
    yearValue: MutableState<Int?>,
    dataState: MutableState<PettyCashTahunanOverview?>,
    errorState: MutableState<String?>
) {
    when (val result = api.getPettyCashAnnualOverview(yearValue.value, year)) {
        is APIResult.Success -> {
            dataState.value = result.data
            errorState.value = null
        }
        is APIResult.Error -> {
            // The fallback is used when the error carries no message.
            errorState.value = result.message ?: fallbackMessage
        }
        else -> {
            errorState.value = fallbackMessage
        }
    }
    return
}
