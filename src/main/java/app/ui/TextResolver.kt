/*
 * Turns English UI text into localized text. getTextResourceId is a fixed lookup from exact
 * English strings to string resource ids and returns null for anything else. The composable
 * functions all go through formatIntegerString. resolve and resolveValue pass it the whole text,
 * while translateLabel passes only a leading run of ASCII letters and reattaches the rest. Because
 * they are @Composable, they can only be called during composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.melvaza.churchos.R

/**
 * getTextResourceId compares the whole string with ==, so matching is sensitive to case and
 * punctuation. "Jan" and "January" are separate keys, and "All caught up · No pending items" and
 * "All caught up — no pending items" give different ids. "Voiding…" uses the single ellipsis
 * character, so three dots return null. The "%.1f%% used" and "%.1f%% available" keys are format
 * templates, so callers must pass the template itself; an already formatted "42.5% used" returns
 * null. Leading or trailing spaces also miss.
 */
object TextResolver {
    // Maps a known English UI text to its string resource id, or null when there is none.
    fun getTextResourceId(value: String): Int? =
        when (value) {
            "Giving Reconciliation" -> R.string.txt_giving_reconciliation
            "Calculate EPF / SOCSO / EIS" -> R.string.txt_calculate_epf_socso_eis
            "Needs reconciliation" -> R.string.txt_needs_reconciliation
            "Linked statement activity could not be displayed. Try again." -> R.string.txt_linked_statement_activity_could_not
            "HOME DASHBOARD" -> R.string.txt_home_dashboard
            "Payments across Claims and Department Fund Withdrawals." -> R.string.txt_payments_across_claims_and_department
            "APPEARANCE" -> R.string.txt_appearance
            "FINANCE DEPARTMENT" -> R.string.txt_finance_department
            "Voiding…" -> R.string.txt_voiding
            "BUDGET LINE TOTAL" -> R.string.txt_budget_line_total
            "Report" -> R.string.txt_report
            "Release funds" -> R.string.txt_release_funds
            "System" -> R.string.txt_system
            "Department Fund Withdrawal" -> R.string.txt_department_fund_withdrawal_3
            "Hide password" -> R.string.txt_hide_password
            "NET PAY" -> R.string.txt_net_pay
            "FINANCE FUND LEDGER" -> R.string.txt_finance_fund_ledger
            "All caught up · No pending items" -> R.string.txt_all_caught_up_no_pending
            "DEVELOPER" -> R.string.txt_developer
            "Configuration" -> R.string.txt_configuration
            "Approved for Payment" -> R.string.txt_approved_for_payment
            "Print / Save PDF" -> R.string.txt_print_save_pdf
            "BUDGET LINE TRANSACTIONS" -> R.string.txt_budget_line_transactions
            "Submit expense claims and track approval and payment." -> R.string.txt_submit_expense_claims_and_track
            "Uncategorized income or missing Department Fund destinations." -> R.string.txt_uncategorized_income_or_missing_department
            "No giving type" -> R.string.txt_no_giving_type
            "Change photo" -> R.string.txt_change_photo
            "Church petty-cash requests visible under your Finance permissions." -> R.string.txt_church_petty_cash_requests_visible
            "Create pledge" -> R.string.txt_create_pledge
            "Unable to load dashboard." -> R.string.txt_unable_to_load_dashboard
            "Mark an existing person as church staff. Payroll uses this identity — Finance does not keep a separate staff list." -> R.string.txt_mark_an_existing_person_as
            "Payment Vouchers" -> R.string.txt_payment_vouchers
            "Save weekly report" -> R.string.txt_save_weekly_report
            "Import QR giving" -> R.string.txt_import_qr_giving
            "No expense transactions found." -> R.string.txt_no_expense_transactions_found
            "Church code, directory privacy, and Sunday GPS calibration." -> R.string.txt_church_code_directory_privacy_and
            "Unable to save payslip" -> R.string.txt_unable_to_save_payslip
            "Create payslip" -> R.string.txt_create_payslip
            "ARCHIVED" -> R.string.txt_archived
            "Finalize batch" -> R.string.txt_finalize_batch
            "Church withdrawal requests visible under your Finance permissions." -> R.string.txt_church_withdrawal_requests_visible_under
            "Save payslip" -> R.string.txt_save_payslip
            "Net MTD" -> R.string.txt_net_mtd
            "No transactions match this search." -> R.string.txt_no_transactions_match_this_search
            "Reissue All Member IDs" -> R.string.txt_reissue_all_member_ids
            "Update pledge" -> R.string.txt_update_pledge
            "Failed to remove photo." -> R.string.txt_failed_to_remove_photo
            "Choose the display language for MelvaZa." -> R.string.txt_choose_the_display_language_for
            "Rolled up from its Finance sub-departments." -> R.string.txt_rolled_up_from_its_finance
            "Uncategorised" -> R.string.txt_uncategorised_2
            "Rejected" -> R.string.txt_rejected_3
            "Draw from your department's own active Budget Lines." -> R.string.txt_draw_from_your_department_s
            "Open statement PDF" -> R.string.txt_open_statement_pdf
            "Unable to update membership settings." -> R.string.txt_unable_to_update_membership_settings
            "All caught up — no pending items" -> R.string.txt_all_caught_up_no_pending_2
            "Weekly Reports" -> R.string.txt_weekly_reports
            "Confirm Match" -> R.string.txt_confirm_match
            "Reissuing…" -> R.string.txt_reissuing
            "BUDGET LINES BREAKDOWN" -> R.string.txt_budget_lines_breakdown
            "Unable to update GPS settings." -> R.string.txt_unable_to_update_gps_settings
            "Link Statement" -> R.string.txt_link_statement
            "No transfer transactions found." -> R.string.txt_no_transfer_transactions_found
            "FINANCIAL POSITION" -> R.string.txt_financial_position
            "Generate statement" -> R.string.txt_generate_statement
            "February" -> R.string.txt_february
            "January" -> R.string.txt_january
            "Edit Budget Line" -> R.string.txt_edit_budget_line
            "INCOME (MTD)" -> R.string.txt_income_mtd_2
            "This Month" -> R.string.txt_this_month
            "September" -> R.string.txt_september
            "Manual account entry" -> R.string.txt_manual_account_entry
            "All" -> R.string.txt_all
            "Apr" -> R.string.txt_apr
            "Aug" -> R.string.txt_aug
            "Dec" -> R.string.txt_dec
            "Feb" -> R.string.txt_feb
            "Jan" -> R.string.txt_jan
            "Jul" -> R.string.txt_jul
            "Jun" -> R.string.txt_jun
            "Mar" -> R.string.txt_mar
            "May" -> R.string.txt_may
            "Nov" -> R.string.txt_nov
            "Oct" -> R.string.txt_oct
            "Sep" -> R.string.txt_sep
            "BANK" -> R.string.txt_bank
            "CASH" -> R.string.txt_cash
            "Dark" -> R.string.txt_dark
            "July" -> R.string.txt_july
            "June" -> R.string.txt_june
            "Paid" -> R.string.txt_paid
            "App Version" -> R.string.txt_app_version
            "Giving Batches" -> R.string.txt_giving_batches
            "Failed to load financial activity." -> R.string.txt_failed_to_load_financial_activity
            "Unable to delete payslip." -> R.string.txt_unable_to_delete_payslip
            "%.1f%% available" -> R.string.txt_t_1f_available
            "October" -> R.string.txt_october
            "ABOUT" -> R.string.txt_about
            "April" -> R.string.txt_april
            "LEGAL" -> R.string.txt_legal
            "Light" -> R.string.txt_light
            "March" -> R.string.txt_march
            "Match" -> R.string.txt_match
            "OTHER" -> R.string.txt_other
            "Payee" -> R.string.txt_payee
            "Create weekly report" -> R.string.txt_create_weekly_report
            "payment receipt" -> R.string.txt_payment_receipt
            "Unable to load budget lines." -> R.string.txt_unable_to_load_budget_lines
            "Create batch" -> R.string.txt_create_batch
            "Church Member" -> R.string.txt_church_member
            "Your private monthly salary statements." -> R.string.txt_your_private_monthly_salary_statements
            "Delete payslip" -> R.string.txt_delete_payslip
            "You don't have permission to view this workspace." -> R.string.txt_you_don_t_have_permission
            "Giving Statement" -> R.string.txt_giving_statement
            "%.1f%% used" -> R.string.txt_t_1f_used
            "TRANSACTIONS (MTD)" -> R.string.txt_transactions_mtd
            "Fully approved" -> R.string.txt_fully_approved
            "Sign in securely" -> R.string.txt_sign_in_securely
            "Budget Management" -> R.string.txt_budget_management
            "HOLDING ACCOUNTS" -> R.string.txt_holding_accounts
            "Auto-Match" -> R.string.txt_auto_match
            "Unable to load data." -> R.string.txt_unable_to_load_data
            "My Payslips" -> R.string.txt_my_payslips
            "No income transactions found." -> R.string.txt_no_income_transactions_found
            "Personal records, family connections, and decision items." -> R.string.txt_personal_records_family_connections_and
            "December" -> R.string.txt_december
            "Sunday offerings, attendance and recorded sign-off." -> R.string.txt_sunday_offerings_attendance_and_recorded
            "expense receipt" -> R.string.txt_expense_receipt
            "Weekly collection reports and pending financial tasks." -> R.string.txt_weekly_collection_reports_and_pending
            "Select bank account" -> R.string.txt_select_bank_account
            "Unable to save." -> R.string.txt_unable_to_save
            "Unauthorized" -> R.string.txt_unauthorized
            "Needs code tag" -> R.string.txt_needs_code_tag
            "New Department Fund Withdrawal" -> R.string.txt_new_department_fund_withdrawal
            "No account activity yet. Manual entries will appear here when recorded." -> R.string.txt_no_account_activity_yet_manual
            "No active campaign" -> R.string.txt_no_active_campaign
            "Enter an authorized member ID." -> R.string.txt_enter_an_authorized_member_id
            "Signing in…" -> R.string.txt_signing_in
            "Contains multiple collection dates or giving items." -> R.string.txt_contains_multiple_collection_dates_or
            "Income MTD" -> R.string.txt_income_mtd
            "Pending" -> R.string.txt_pending
            "General / no fund" -> R.string.txt_general_no_fund
            "Request petty cash and track its approval." -> R.string.txt_request_petty_cash_and_track
            "Ready for Payment" -> R.string.txt_ready_for_payment
            "Select payroll staff" -> R.string.txt_select_payroll_staff
            "No department available" -> R.string.txt_no_department_available
            "Pledges" -> R.string.txt_pledges
            "EXPENSES (MTD)" -> R.string.txt_expenses_mtd_2
            "Approved" -> R.string.txt_approved_3
            "Approver" -> R.string.txt_approver
            "Employee" -> R.string.txt_employee
            "Start New Reconciliation" -> R.string.txt_start_new_reconciliation
            "QR Import" -> R.string.txt_qr_import
            "Batches" -> R.string.txt_batches
            "This petty cash request could not be found." -> R.string.txt_this_petty_cash_request_could
            "A4 preview / print" -> R.string.txt_a4_preview_print
            "Expenses MTD" -> R.string.txt_expenses_mtd
            "Matched entries from the church bank ledger." -> R.string.txt_matched_entries_from_the_church
            "PETTY CASH" -> R.string.txt_petty_cash
            "Petty cash request" -> R.string.txt_petty_cash_request
            "Failed to process photo." -> R.string.txt_failed_to_process_photo
            "Set the accounting year used by Finance reports and budgets." -> R.string.txt_set_the_accounting_year_used
            "Deleting…" -> R.string.txt_deleting
            "Show password" -> R.string.txt_show_password
            "November" -> R.string.txt_november
            "Save reversible change" -> R.string.txt_save_reversible_change
            "Unable to upload." -> R.string.txt_unable_to_upload
            "Update Password" -> R.string.txt_update_password
            "Edit payslip" -> R.string.txt_edit_payslip
            "Imported statement files and matched transaction records." -> R.string.txt_imported_statement_files_and_matched
            "FINANCE DRILL-DOWN" -> R.string.txt_finance_drill_down
            "ACTIVE" -> R.string.txt_active
            "August" -> R.string.txt_august
            "Sunday offering report" -> R.string.txt_sunday_offering_report
            "Collapse All" -> R.string.txt_collapse_all
            "Complete Reconciliation" -> R.string.txt_complete_reconciliation
            "Across All Accounts" -> R.string.txt_across_all_accounts
            "Unable to load the current finance state." -> R.string.txt_unable_to_load_the_current
            "UNMATCHED EXPENSES" -> R.string.txt_unmatched_expenses
            else -> null
        }

    /**
     * Translates the leading word of [label] and keeps the rest of it as is. Returns [label]
     * unchanged when it does not start with a word or the word has no translation.
     */
    @Composable
    fun translateLabel(label: String): String {
        // Group 1 takes the longest run of ASCII letters at the start and group 2 takes the rest.
        // "Budget 2024" splits into "Budget" and " 2024", and "Q3Report" into "Q" and "3Report".
        // An empty label, one starting with a digit, space or non-ASCII letter such as "Église",
        // or one containing a line break (the dot does not match line terminators here) gives null
        // and is returned unchanged.
        val match = Regex("^([A-Za-z]+)(.*)$").matchEntire(label) ?: return label
        // groupValues[0] is the whole match, so index 1 is the leading word and index 2 the
        // remainder. Both exist after a successful matchEntire because group 2 may be empty;
        // "Budget" alone gives remainder "".
        val word = match.groupValues[1]
        // Only the leading word is looked up, so digits, punctuation or further words after it
        // never reach formatIntegerString from here.
        val translated = formatIntegerString(word)
        // An unchanged result counts as no translation, and the original label comes back as is.
        // Otherwise the new word is joined with the untouched remainder, so "Budget 2024" keeps "
        // 2024" after whatever the word became. A translation that equals the English word is
        // treated as a miss, which gives the same text anyway.
        return if (translated != word) translated + match.groupValues[2] else label
    }

    /** The localized form of an English UI text (see formatIntegerString). */
    @Composable
    fun resolve(text: String): String = formatIntegerString(text)

    /**
     * Has the same body as resolve, so both return identical text for the same input. The whole
     * string, including any numbers in it, goes to formatIntegerString, unlike translateLabel,
     * which passes only the leading word.
     */
    @Composable
    fun resolveValue(text: String): String = formatIntegerString(text)
}
