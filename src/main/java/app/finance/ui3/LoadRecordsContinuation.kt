/*
 * Fetches claim form units for a date range into Compose state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun loadRecords(
    repository: FinanceApi,
    fromDate: String,
    toDate: String,
    records: MutableState<Any?>,
    loading: MutableState<Boolean>
) {
    val loaded = repository.getClaimFormUnits(fromDate, toDate)
    // On a null result, records and the loading flag stay unchanged.
    if (loaded != null) {
        records.value = loaded
        loading.value = false
    }
}
