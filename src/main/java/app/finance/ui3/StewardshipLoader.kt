/*
 * Delegates the stewardship load to FinanceReportScreens.loadReports, passing the repository and
 * the year, selectedRecord and label states through unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipRecord

suspend fun StewardshipLoader(
    repository: FinanceApi,
    year: MutableState<Int>,
    selectedRecord: MutableState<StewardshipRecord?>,
    label: MutableState<String?>
) {
    FinanceReportScreens.loadReports(repository, year, selectedRecord, label)
}
