/*
 * Fetches the member's payslips once and publishes them to Compose states. A successful reply sets
 * the payroll-staff flag and the year-filtered list, while a failed one sets only the error text.
 * In both cases loadingState then becomes false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.MemberPayslipsResponse
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

/**
 * Loads the member's payslips and keeps only those whose month falls in [year]. */
class PayslipsLoader(private val year: Int, private val repository: FinanceApi, private val payrollStaffState: MutableState<Boolean?>, private val payslipsState: MutableState<List<MemberPayslipSummary>?>, private val errorState: MutableState<String?>, private val loadingState: MutableState<Boolean?>) {
    suspend fun load() {
        val result = repository.getMemberPayslips()
        when (result) {
            is APIResult.Success -> {
                val data: MemberPayslipsResponse = result.data
                val isPayrollStaff: Boolean? = data.isPayrollStaff
                payrollStaffState.value = isPayrollStaff
                // For year 2024 the prefix is "2024-", so a month of "2024-03" is kept and
                // "2023-12" is dropped; the match is case-sensitive.
                val yearStr: String = ("" + year) + "-"
                payslipsState.value = data.payslips.filter { payslip ->
                    val month: String = payslip.month
                    var matches: Boolean = month.startsWith(yearStr, false)
                    matches
                }
            }
            else -> {
                // On failure, payslipsState and payrollStaffState keep their earlier values.
                val errorMsg: String = FinanceScreens.errorMessageFor(result)
                errorState.value = errorMsg
            }
        }
        val loading: Boolean? = false
        loadingState.value = loading
    }

}
