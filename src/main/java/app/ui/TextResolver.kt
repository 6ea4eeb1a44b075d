package app.ui

import androidx.compose.runtime.Composable

/**
 * Lookup keys are the exact English texts, so a caller must pass the text character for character.
 * Case counts, and so do the ellipsis character in "Voiding…", the em dash and the middle dot.
 * "All caught up · No pending items" and "All caught up — no pending items" are separate entries
 * with separate ids. Format patterns such as "%.1f%% used" are keyed by the unformatted pattern,
 * so they must be looked up before the number is filled in; "12.5% used" finds nothing and gives
 * null.
 */
object TextResolver {
    // Maps a known English UI text to its string resource id, or null when there is none.
    fun getTextResourceId(value: String): Int? =
        when (value) {
            "Giving Reconciliation" -> 2131692115
            "Calculate EPF / SOCSO / EIS" -> 2131692035
            "Needs reconciliation" -> 2131692143
            "Linked statement activity could not be displayed. Try again." -> 2131692133
            "HOME DASHBOARD" -> 2131692119
            "Payments across Claims and Department Fund Withdrawals." -> 2131692165
            "APPEARANCE" -> 2131692019
            "FINANCE DEPARTMENT" -> 2131692073
            "Voiding…" -> 2131692216
            "BUDGET LINE TOTAL" -> 2131692031
            "Report" -> 2131692178
            "Release funds" -> 2131692177
            "System" -> 2131692196
            "Department Fund Withdrawal" -> 2131692057
            "Hide password" -> 2131692117
            "NET PAY" -> 2131692145
            "FINANCE FUND LEDGER" -> 2131692075
            "All caught up · No pending items" -> 2131692016
            "DEVELOPER" -> 2131692058
            "Configuration" -> 2131692045
            "Approved for Payment" -> 2131692021
            "Print / Save PDF" -> 2131692171
            "BUDGET LINE TRANSACTIONS" -> 2131692032
            "Submit expense claims and track approval and payment." -> 2131692193
            "Uncategorized income or missing Department Fund destinations." -> 2131692212
            "No giving type" -> 2131692151
            "Change photo" -> 2131692037
            "Church petty-cash requests visible under your Finance permissions." -> 2131692041
            "Create pledge" -> 2131692050
            "Unable to load dashboard." -> 2131692202
            "Mark an existing person as church staff. Payroll uses this identity — Finance does not keep a separate staff list." -> 2131692137
            "Payment Vouchers" -> 2131692164
            "Save weekly report" -> 2131692183
            "Import QR giving" -> 2131692120
            "No expense transactions found." -> 2131692150
            "Church code, directory privacy, and Sunday GPS calibration." -> 2131692039
            "Unable to save payslip" -> 2131692206
            "Create payslip" -> 2131692049
            "ARCHIVED" -> 2131692025
            "Finalize batch" -> 2131692072
            "Church withdrawal requests visible under your Finance permissions." -> 2131692042
            "Save payslip" -> 2131692181
            "Net MTD" -> 2131692144
            "No transactions match this search." -> 2131692153
            "Reissue All Member IDs" -> 2131692174
            "Update pledge" -> 2131692215
            "Failed to remove photo." -> 2131692069
            "Choose the display language for MelvaZa." -> 2131692038
            "Rolled up from its Finance sub-departments." -> 2131692180
            "Uncategorised" -> 2131692211
            "Rejected" -> 2131692176
            "Draw from your department's own active Budget Lines." -> 2131692059
            "Open statement PDF" -> 2131692159
            "Unable to update membership settings." -> 2131692208
            "All caught up — no pending items" -> 2131692017
            "Weekly Reports" -> 2131692218
            "Confirm Match" -> 2131692046
            "Reissuing…" -> 2131692175
            "BUDGET LINES BREAKDOWN" -> 2131692033
            "Unable to update GPS settings." -> 2131692207
            "Link Statement" -> 2131692132
            "No transfer transactions found." -> 2131692154
            "FINANCIAL POSITION" -> 2131692076
            "Generate statement" -> 2131692113
            "February" -> 2131692071
            "January" -> 2131692125
            "Edit Budget Line" -> 2131692060
            "INCOME (MTD)" -> 2131692123
            "This Month" -> 2131692197
            "September" -> 2131692187
            "Manual account entry" -> 2131692134
            "All" -> 2131692015
            "Apr" -> 2131692023
            "Aug" -> 2131692026
            "Dec" -> 2131692053
            "Feb" -> 2131692070
            "Jan" -> 2131692124
            "Jul" -> 2131692126
            "Jun" -> 2131692128
            "Mar" -> 2131692135
            "May" -> 2131692140
            "Nov" -> 2131692155
            "Oct" -> 2131692157
            "Sep" -> 2131692186
            "BANK" -> 2131692029
            "CASH" -> 2131692036
            "Dark" -> 2131692052
            "July" -> 2131692127
            "June" -> 2131692129
            "Paid" -> 2131692161
            "App Version" -> 2131692018
            "Giving Batches" -> 2131692114
            "Failed to load financial activity." -> 2131692067
            "Unable to delete payslip." -> 2131692200
            "%.1f%% available" -> 2131692009
            "October" -> 2131692158
            "ABOUT" -> 2131692012
            "April" -> 2131692024
            "LEGAL" -> 2131692130
            "Light" -> 2131692131
            "March" -> 2131692136
            "Match" -> 2131692138
            "OTHER" -> 2131692160
            "Payee" -> 2131692162
            "Create weekly report" -> 2131692051
            "payment receipt" -> 2131692163
            "Unable to load budget lines." -> 2131692201
            "Create batch" -> 2131692048
            "Church Member" -> 2131692040
            "Your private monthly salary statements." -> 2131692220
            "Delete payslip" -> 2131692055
            "You don't have permission to view this workspace." -> 2131692219
            "Giving Statement" -> 2131692116
            "%.1f%% used" -> 2131692010
            "TRANSACTIONS (MTD)" -> 2131692199
            "Fully approved" -> 2131692111
            "Sign in securely" -> 2131692190
            "Budget Management" -> 2131692034
            "HOLDING ACCOUNTS" -> 2131692118
            "Auto-Match" -> 2131692028
            "Unable to load data." -> 2131692203
            "My Payslips" -> 2131692141
            "No income transactions found." -> 2131692152
            "Personal records, family connections, and decision items." -> 2131692167
            "December" -> 2131692054
            "Sunday offerings, attendance and recorded sign-off." -> 2131692195
            "expense receipt" -> 2131692064
            "Weekly collection reports and pending financial tasks." -> 2131692217
            "Select bank account" -> 2131692184
            "Unable to save." -> 2131692205
            "Unauthorized" -> 2131692210
            "Needs code tag" -> 2131692142
            "New Department Fund Withdrawal" -> 2131692146
            "No account activity yet. Manual entries will appear here when recorded." -> 2131692147
            "No active campaign" -> 2131692148
            "Enter an authorized member ID." -> 2131692063
            "Signing in…" -> 2131692191
            "Contains multiple collection dates or giving items." -> 2131692047
            "Income MTD" -> 2131692122
            "Pending" -> 2131692166
            "General / no fund" -> 2131692112
            "Request petty cash and track its approval." -> 2131692179
            "Ready for Payment" -> 2131692173
            "Select payroll staff" -> 2131692185
            "No department available" -> 2131692149
            "Pledges" -> 2131692170
            "EXPENSES (MTD)" -> 2131692066
            "Approved" -> 2131692020
            "Approver" -> 2131692022
            "Employee" -> 2131692062
            "Start New Reconciliation" -> 2131692192
            "QR Import" -> 2131692172
            "Batches" -> 2131692030
            "This petty cash request could not be found." -> 2131692198
            "A4 preview / print" -> 2131692011
            "Expenses MTD" -> 2131692065
            "Matched entries from the church bank ledger." -> 2131692139
            "PETTY CASH" -> 2131692168
            "Petty cash request" -> 2131692169
            "Failed to process photo." -> 2131692068
            "Set the accounting year used by Finance reports and budgets." -> 2131692188
            "Deleting…" -> 2131692056
            "Show password" -> 2131692189
            "November" -> 2131692156
            "Save reversible change" -> 2131692182
            "Unable to upload." -> 2131692209
            "Update Password" -> 2131692214
            "Edit payslip" -> 2131692061
            "Imported statement files and matched transaction records." -> 2131692121
            "FINANCE DRILL-DOWN" -> 2131692074
            "ACTIVE" -> 2131692014
            "August" -> 2131692027
            "Sunday offering report" -> 2131692194
            "Collapse All" -> 2131692043
            "Complete Reconciliation" -> 2131692044
            "Across All Accounts" -> 2131692013
            "Unable to load the current finance state." -> 2131692204
            "UNMATCHED EXPENSES" -> 2131692213
            else -> null
        }

    /**
     * Translates the leading word of [label] and keeps the rest of it as is. Returns [label]
     * unchanged when it does not start with a word or the word has no translation.
     */
    @Composable
    fun translateLabel(label: String): String {
        // The pattern takes the leading run of ASCII letters as the word and everything after it
        // as the rest, so "Pending (3)" splits into "Pending" and " (3)". Some labels fail the
        // match and are returned untouched: an empty label, one that starts with a digit, space,
        // punctuation or non-ASCII letter, and one containing a line break, which the dot does not
        // match.
        val match = Regex("^([A-Za-z]+)(.*)$").matchEntire(label) ?: return label
        // The word stops at the first non-letter, so "Auto-Match" yields only "Auto".
        val word = match.groupValues[1]
        // Only the leading word is translated; the rest, including any later words, keeps its
        // original text.
        val translated = formatIntegerString(word)
        // A result equal to the input is taken to mean no translation exists. If a real
        // translation happens to equal the word, returning label gives the same string as
        // rebuilding it, so both branches agree. For "Pending (3)" with translation T, the result
        // is T followed by " (3)".
        return if (translated != word) translated + match.groupValues[2] else label
    }

    /** The localized form of an English UI text (see formatIntegerString). */
    @Composable
    fun resolve(text: String): String = formatIntegerString(text)

    @Composable
    fun resolveValue(text: String): String = formatIntegerString(text)
}
