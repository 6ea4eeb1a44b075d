/*
 * Holds the fixed list of finance menu entries, the sections that group them, and a table that
 * maps other keys onto entry ids. Items live in one flat list, and sections refer to them only by
 * id string, so the two lists stay linked only through matching ids. Callers find an id's section
 * with sectionKeyFor and narrow the list with visibleItems, passing their own permission and
 * access checks.
 */
package app.finance.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.Assessment
import app.ui.ChartIcons
import app.ui.AccountIcons
import app.ui.CalendarIcons
import app.ui.ReportIcons
import app.ui.StaffIcons
import app.ui.icons.PaymentIcons
import app.ui.vectors.StewardshipIcons
import com.melvaza.churchos.R

object FinanceSectionRegistry {
    /**
     * Declaration order here is the order visibleItems returns, and it differs from the section
     * order below. Ids are unique, but the second string repeats in three pairs: meeting_reports
     * shares summary's, direct_payments shares payment_vouchers', and categories shares
     * transactions'.
     */
    val items =
        listOf(
            FinanceMenuItem("overview", "overview", R.string.fin_overview, R.string.fin_overview_desc, Icons.Filled.Assessment),
            FinanceMenuItem("summary", "summary", R.string.fin_report, R.string.fin_report_desc, ChartIcons.getBarChartIcon(), gate = "finance.reconciliation"),
            FinanceMenuItem("departments", "departments", R.string.fin_departments, R.string.fin_departments_desc, AccountIcons.getAccountBalanceIcon()),
            FinanceMenuItem("budget", "budget", R.string.fin_budget_title, R.string.fin_budget_desc, ChartIcons.getBarChartIcon()),
            FinanceMenuItem("bajet_year", "bajet_year", R.string.fin_bajet_tahunan_title, R.string.fin_bajet_tahunan_desc, CalendarIcons.getCalendarMonthIcon()),
            FinanceMenuItem("weekly_report", "weekly_report", R.string.fin_weekly_report_title, R.string.fin_weekly_report_desc, ReportIcons.getReportIcon()),
            FinanceMenuItem("meeting_reports", "summary", R.string.fin_meeting_reports_title, R.string.fin_meeting_reports_desc, ReportIcons.getReportIcon(), gate = "finance.meeting_reports"),
            FinanceMenuItem("reports", "reports", R.string.fin_reports_title, R.string.fin_reports_desc, ReportIcons.getReportIcon()),
            FinanceMenuItem("claims", "claims", R.string.fin_claims_title, R.string.fin_claims_desc, ReportIcons.getReportIcon()),
            FinanceMenuItem("petty_cash", "petty_cash", R.string.fin_petty_cash_title, R.string.fin_petty_cash_desc, PaymentIcons.getPaymentIcon()),
            FinanceMenuItem("department_fund_withdrawal", "department_fund_withdrawal", R.string.fin_department_fund_withdrawals_title, R.string.fin_department_fund_withdrawals_desc, AccountIcons.getAccountBalanceIcon()),
            FinanceMenuItem("payment_vouchers", "payment_vouchers", R.string.fin_payment_vouchers_title, R.string.fin_payment_vouchers_desc, PaymentIcons.getPaymentIcon()),
            FinanceMenuItem("direct_payments", "payment_vouchers", R.string.fin_direct_payments_title, R.string.fin_direct_payments_desc, AccountIcons.getAccountBalanceIcon()),
            FinanceMenuItem("wrong_transfers", "wrong_transfers", R.string.fin_wrong_transfers_title, R.string.fin_wrong_transfers_desc, PaymentIcons.getPaymentIcon()),
            FinanceMenuItem("accounts", "accounts", R.string.fin_accounts_title, R.string.fin_accounts_desc, AccountIcons.getAccountBalanceIcon()),
            FinanceMenuItem("statements", "statements", R.string.fin_statements_title, R.string.fin_statements_desc, ReportIcons.getReportIcon(), gate = "finance.statement_import"),
            FinanceMenuItem("transactions", "transactions", R.string.fin_transactions_title, R.string.fin_transactions_desc, ReportIcons.getReportIcon()),
            FinanceMenuItem("categories", "transactions", R.string.fin_categories_title, R.string.fin_categories_desc, Icons.AutoMirrored.Filled.Label),
            FinanceMenuItem("payslips", "payslips", R.string.fin_payslips_title, R.string.fin_payslips_desc, StaffIcons.getStaffIcon(), gate = "finance.payslips"),
            FinanceMenuItem("staff", "staff", R.string.fin_staff_title, R.string.fin_staff_desc, StaffIcons.getStaffIcon(), gate = "finance.payslips"),
            FinanceMenuItem("stewardship", "stewardship", R.string.fin_stewardship_title, R.string.fin_stewardship_desc, StewardshipIcons.getStewardshipIcon(), gate = "stewardship.giving"),
            FinanceMenuItem("periods", "periods", R.string.fin_periods_title, R.string.fin_periods_desc, ReportIcons.getReportIcon()),
        )

    /**
     * Each of the 22 item ids appears in exactly one group, so every item resolves to one section.
     * The group ids accounts, budget and reports are also item ids, and each of those items sits
     * in the group with its own name.
     */
    val sections =
        listOf(
            FinanceMenuGroup(R.string.fin_group_accounts, "accounts", listOf("statements", "transactions", "accounts", "periods", "categories")),
            FinanceMenuGroup(R.string.fin_group_requests, "requests", listOf("claims", "payment_vouchers", "petty_cash", "department_fund_withdrawal", "direct_payments", "wrong_transfers")),
            FinanceMenuGroup(R.string.fin_group_budget, "budget", listOf("bajet_year", "budget")),
            FinanceMenuGroup(R.string.fin_section_reports, "reports", listOf("overview", "summary", "reports", "weekly_report", "meeting_reports", "departments")),
            FinanceMenuGroup(R.string.fin_section_people, "people", listOf("stewardship", "payslips", "staff")),
        )

    /**
     * Several keys can share a target, for example pettyCashToRelease and pettyCashTopUpsToConfirm
     * both give petty_cash. Neither function below reads this map, so a key such as claimsToPay
     * must first be turned into claims to get a section.
     */
    val itemKeyAliases =
        mapOf(
            "claimsToPay" to "claims",
            "vouchersToPay" to "payment_vouchers",
            "pettyCashToRelease" to "petty_cash",
            "bankLinesToCode" to "transactions",
            "monthsNotLocked" to "periods",
            "budgetSubmissions" to "bajet_year",
            "wrongTransfersToDecide" to "wrong_transfers",
            "pettyCashTopUpsToConfirm" to "petty_cash",
        )

    /**
     * Returns the groupId of the first section that lists the id, or null for an unknown id. For
     * example, petty_cash gives requests, while monthsNotLocked gives null.
     */
    fun sectionKeyFor(itemId: String): String? = sections.firstOrNull { itemId in it.items }?.groupId

    /**
     * An item is kept only if canSee accepts its permission and canOpen accepts its id. Registry
     * order is kept, and the result is empty if no item passes.
     */
    fun visibleItems(
        canSee: (String) -> Boolean,
        canOpen: (String) -> Boolean,
    ): List<FinanceMenuItem> = items.filter { canSee(it.permission) && canOpen(it.id) }
}
