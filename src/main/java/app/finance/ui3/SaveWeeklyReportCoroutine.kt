/*
 * Clears one church's weekly report signatures for the given week, sending a returned report to
 * onSaved and turning each failure kind into a message while loading is switched off.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.R

// Passes the returned report to onSaved; on failure shows a message and stops loading.
suspend fun saveWeeklyReport(
    repository: FinanceApi,
    churchId: String,
    weekDate: String,
    onSaved: (WeeklyReportRow) -> Unit,
    context: android.content.Context,
    messageState: androidx.compose.runtime.MutableState<String?>,
    loadingState: androidx.compose.runtime.MutableState<Boolean>
) {
    // On Success with no report, onSaved is not called and loadingState keeps its value.
    when (val result = repository.clearWeeklyReportSignatures(churchId, weekDate)) {
        is APIResult.Success -> result.data.report?.let(onSaved)
        is APIResult.Error -> {
            // Error text comes from errorMessage; network and unauthorized failures use fixed
            // string resources instead.
            messageState.value = errorMessage(context, result)
            loadingState.value = false
        }
        is APIResult.NetworkError -> {
            messageState.value = context.getString(R.string.txt_error_message_2)
            loadingState.value = false
        }
        is APIResult.Unauthorized -> {
            messageState.value = context.getString(R.string.txt_forbidden)
            loadingState.value = false
        }
    }
}
