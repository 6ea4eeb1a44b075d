/*
 * Posts a weekly request for one foreign account row, then reloads the foreign account list and
 * clears the loading flag whatever the POST returned.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ForeignAccountRow
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.WeeklyForeignRequest
import com.melvaza.churchos.network.APIResult

suspend fun weeklyForeignAccountSubmit(
    api: FinanceApi,
    weekKey: String,
    weekNumber: Int,
    row: ForeignAccountRow,
    errorState: MutableState<String?>,
    accountState: MutableState<ForeignAccountsResponse?>,
    loadingState: MutableState<Boolean?>,
) {
    val client = api.client
    val json = client.json
    val request = WeeklyForeignRequest(weekKey, weekNumber, row.id)
    val result = client.executeRaw(
        "/api/accounts/foreign/weekly",
        "POST",
        json.encodeToString(WeeklyForeignRequest.serializer(), request),
    )
    // An already_added error counts as success, so only other API errors leave a message, and any
    // result that is neither success nor error clears it.
    errorState.value = when (result) {
        is APIResult.Success -> null
        is APIResult.Error ->
            if (result.errorCode == "already_added") null else result.message
        else -> null
    }
    val foreign = api.getForeignAccounts()
    // A failed reload sets the list to null rather than keeping the previous one.
    accountState.value = when (foreign) {
        is APIResult.Success -> foreign.data as ForeignAccountsResponse?
        else -> null
    }
    loadingState.value = false
}
