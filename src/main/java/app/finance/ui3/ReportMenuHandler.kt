/*
 * Turns a menu entry id into a UI state change. "accounts", "transactions" and "budget" write
 * themselves into navigationState, and most other ids set their matching Boolean flag to true. Two
 * ids are gated, one by sectionSource and one by isBudgetYear. The handler is itself a (String) ->
 * Unit, so it can be passed wherever such a callback is expected. This class never sets a flag
 * back to false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

/** Opens the sheet or section that belongs to a menu entry id. */
class ReportMenuHandler(
    val sectionSource: Set<String>,
    val isBudgetYear: Boolean,
    val paymentVouchers: MutableState<Boolean>,
    val directPayments: MutableState<Boolean>,
    val wrongTransfers: MutableState<Boolean>,
    val departmentFundWithdrawal: MutableState<Boolean>,
    val claims: MutableState<Boolean>,
    val pettyCash: MutableState<Boolean>,
    val overview: MutableState<Boolean>,
    val summary: MutableState<Boolean>,
    val departments: MutableState<Boolean>,
    val weeklyReport: MutableState<Boolean>,
    val meetingReports: MutableState<Boolean>,
    val reports: MutableState<Boolean>,
    val statements: MutableState<Boolean>,
    val categories: MutableState<Boolean>,
    val payslips: MutableState<Boolean>,
    val staff: MutableState<Boolean>,
    val stewardship: MutableState<Boolean>,
    val periods: MutableState<Boolean>,
    val navigationState: MutableState<String>,
    val bajetYear: MutableState<Boolean>,
) : (String) -> Unit {
    /**
     * Matching is exact and case-sensitive. An id with no branch, such as "settings", leaves every
     * state untouched.
     */
    override fun invoke(id: String) {
        when (id) {
            "accounts", "transactions", "budget" -> {
                // The id string itself becomes the navigation target, so the "budget" entry stores
                // "budget".
                navigationState.value = id
            }
            "payment_vouchers" -> {
                paymentVouchers.value = true
            }
            "claims" -> {
                claims.value = true
            }
            "department_fund_withdrawal" -> {
                departmentFundWithdrawal.value = true
            }
            "petty_cash" -> {
                pettyCash.value = true
            }
            "overview" -> overview.value = true
            "summary" -> summary.value = true
            "weekly_report" -> weeklyReport.value = true
            "meeting_reports" -> meetingReports.value = true
            "departments" -> departments.value = true
            "reports" -> reports.value = true
            "statements" -> statements.value = true
            "categories" -> {
                categories.value = true
            }
            "periods" -> if ("periods" in sectionSource) {
                // Reached only when sectionSource contains "periods". Otherwise the "periods"
                // entry is silently ignored.
                periods.value = true
            }
            "direct_payments" -> {
                directPayments.value = true
            }
            "wrong_transfers" -> {
                wrongTransfers.value = true
            }
            "payslips" -> {
                payslips.value = true
            }
            "staff" -> {
                staff.value = true
            }
            "stewardship" -> {
                stewardship.value = true
            }
            "bajet_year" -> {
                // While isBudgetYear is false, the "bajet_year" entry does nothing.
                if (isBudgetYear) {
                    bajetYear.value = true
                }
            }
        }
    }
}
