/*
 * Deletes a payslip by sending a PayslipDeleteRequest through PayrollHelpers.savePayslip. It then
 * either updates the payslip list states or records an error message.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal suspend fun deletePayslip(
    client: FinanceApi,
    payslipId: String,
    payslipsState: MutableState<Any?>,
    payslips: Int,
    resultState: MutableState<Any?>,
    errorMessageState: androidx.compose.runtime.MutableState<Any?>,
    api: androidx.compose.runtime.MutableState<Any?>,
) {
    val request = PayslipDeleteRequest(payslipId)
    val saved = PayrollHelpers.savePayslip(client, request)
    val obj = saved.first
    val msg = saved.second
    // A non-null first value counts as success. Otherwise the second value becomes the error, or a
    // fixed fallback text when that value is null.
    when {
        obj != null -> PayrollHelpers.filterPayslips(payslipsState, payslips, resultState, obj)
        else -> errorMessageState.value = msg ?: "Unable to delete payslip."
    }
    // This runs after both outcomes, so api is cleared once savePayslip returns.
    api.value = null
}
