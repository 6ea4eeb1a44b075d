/*
 * Loads the stewardship summary for the given period and, unless singleFetch is set, also loads
 * the records for that same period value. Only Success results write data, and every failure
 * message comes from errorMessageFor. errorState is never cleared here, so a message from an
 * earlier load stays until something else resets it.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.ui3.FinanceScreens.errorMessageFor
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.StewardshipSummaryResponse
import com.melvaza.churchos.network.APIResult

internal class StewardshipSummaryLoader(
    private val repository: FinanceApi,
    private val period: Int,
    private val singleFetch: Boolean,
    private val summaryState: MutableState<StewardshipSummaryResponse?>,
    private val errorState: MutableState<String?>,
    private val listState: MutableState<List<StewardshipRecord>?>,
) {
    suspend fun load() {
        when (val r = repository.getStewardshipSummary(period)) {
            is APIResult.Success -> summaryState.value = r.data
            else -> errorState.value = errorMessageFor(r)
        }
        // With singleFetch the records request is skipped and listState is left as it was.
        if (singleFetch) return
        // A records failure writes its message only when errorState is still null. If both calls
        // fail, the summary's message is the one shown, and an error left over from an earlier
        // call also blocks this one.
        when (val list = repository.fetchStewardshipRecordsByYear(period)) {
            is APIResult.Success -> listState.value = list.data
            else -> if (errorState.value == null) errorState.value = errorMessageFor(list)
        }
    }
}
