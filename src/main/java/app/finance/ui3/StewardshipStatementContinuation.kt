/*
 * Fetches the stewardship statement for a week end date, storing the data on success or the
 * message on error. Once a result returns, it clears the loading flag.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipStatementResponse
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal suspend fun stewardshipStatementContinuation(
    repository: FinanceApi,
    weekEndDate: String,
    refreshTick: androidx.compose.runtime.MutableIntState,
    data: MutableState<StewardshipStatementResponse?>,
    error: MutableState<String?>,
    isLoading: MutableState<Boolean>
) {
    // The current refreshTick value is passed first. Any other result changes neither data nor
    // error.
    when (val r = repository.getStewardshipStatement(refreshTick.intValue, weekEndDate)) {
        is APIResult.Success -> {
            data.value = r.data
        }
        is APIResult.Error -> {
            error.value = r.message
        }
        else -> {}
    }
    isLoading.value = false
}
