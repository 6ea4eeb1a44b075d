/*
 * Loads the full payslip for the selected summary and writes either the payslip or an error
 * message into the given state.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.SavedPayslipDetail
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi
import androidx.compose.runtime.MutableState

internal suspend fun loadPayslipDetail(
    summaryState: MutableState<MemberPayslipSummary?>,
    repository: FinanceApi,
    payslipState: MutableState<SavedPayslipDetail?>,
    errorState: MutableState<String?>,
) {
    // With no selected summary, the function returns without touching either state.
    val id = summaryState.value?.id ?: return
    // Success does not clear errorState, and failure does not clear payslipState.
    when (val result = repository.getPayslip(id)) {
        is APIResult.Success -> payslipState.value = result.data.payslip
        else -> errorState.value = FinanceScreens.errorMessageFor(result)
    }
}
