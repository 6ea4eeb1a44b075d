/*
 * Sends a corrected weekly report row for the given report date and maps each API result to UI
 * state. On success it hands the saved row to onSaved. On each failure it shows an error message
 * and clears loading.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.network.APIResult

internal class WeeklyReportSaveAction(
    private val repository: FinanceApi,
    private val row: WeeklyReportRow,
    private val reportDate: String,
    private val onSaved: (WeeklyReportRow) -> Unit,
    private val context: Context,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        when (val saveResult = repository.correctWeeklyReport(row, reportDate)) {
            is APIResult.Success -> {
                // The cast assumes success data is a WeeklyReportSaveResponse. If the response has
                // no report, the row as sent is passed on instead.
                val savedRow = (saveResult.data as WeeklyReportSaveResponse).report ?: row
                // Loading is not cleared on success, so it stays true unless onSaved resets it.
                onSaved(savedRow)
            }

            is APIResult.Error -> {
                // API errors are turned into text by the context's errorMessage helper. Network
                // and unauthorized results use fixed string resources instead.
                errorMessage.value = context.errorMessage(saveResult)
                loading.value = false
            }

            is APIResult.NetworkError -> {
                errorMessage.value = context.getString(R.string.finance_unknown_error)
                loading.value = false
            }

            is APIResult.Unauthorized -> {
                errorMessage.value = context.getString(R.string.finance_unauthorized)
                loading.value = false
            }
        }
    }
}
