/*
 * Fills Compose states for a finance report screen with three calls made one after another. First
 * it passes report loading to FinanceReportScreens.loadReports, then it fetches meetings, then it
 * fetches finance settings. The meetings and settings calls write state only on APIResult.Success;
 * any other result is ignored and leaves the earlier value in place.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReportMeeting
import com.melvaza.churchos.network.APIResult

class FinanceDataLoader2(
    private val repository: FinanceApi,
    private val yearState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val meetingsState: MutableState<List<FinanceReportMeeting>?>,
    private val fiscalYearState: MutableIntState,
) {
    suspend fun load() {
        FinanceReportScreens.loadReports(
            repository = repository,
            yearState = yearState,
            loadingState = loadingState,
            errorState = errorState,
        )
        (repository.getMeetings() as? APIResult.Success)?.data?.let { meetingsState.value = it.meetings }
        (repository.getFinanceSettings() as? APIResult.Success)?.data?.let {
            // The fiscal year start month is clamped into 1 to 12, so a value of 0 is stored as 1
            // and a value of 13 is stored as 12.
            fiscalYearState.intValue = it.fiscalYearStartMonth.coerceIn(1, 12)
        }
    }
}
