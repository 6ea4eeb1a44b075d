/*
 * Loads the financial reports for one period into Compose states owned by the caller. It raises
 * the loading flag and clears any old error, awaits the finance API, then writes either the stats
 * and recent rows or an error text, and finally lowers the flag.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinancialReportRow
import com.melvaza.churchos.finance.model.FinancialReportsStats
import com.melvaza.churchos.network.APIResult

object FinancialReportsLoader {
    suspend operator fun invoke(
        reportPeriod: Int,
        repository: FinanceApi,
        isLoading: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        stats: MutableState<FinancialReportsStats?>,
        recentReports: MutableState<List<FinancialReportRow>?>,
    ) {
        isLoading.value = true
        errorMessage.value = null

        // When the result is not Success, stats and recentReports keep their earlier values and
        // only errorMessage changes.
        when (val result = repository.getFinancialReports(reportPeriod)) {
            is APIResult.Success -> {
                stats.value = result.data.stats
                recentReports.value = result.data.recentReports
            }
            is APIResult.Error -> errorMessage.value = result.message
            is APIResult.NetworkError -> errorMessage.value = "Network unavailable"
            is APIResult.Unauthorized -> errorMessage.value = "Unauthorized"
        }

        isLoading.value = false
    }
}
