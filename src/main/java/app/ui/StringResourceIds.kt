/*
 * Translates fixed English interface text into Android string resource ids, so that a caller
 * holding only the literal text can find the matching localized resource. It also holds one
 * shared, nullable ImageVector slot that any code can read or assign through the object. The
 * lookup is a pure function of its argument. It matches the whole input against a fixed set of
 * string literals and returns the id of the matching branch, or null when no literal matches.
 * Nothing is cached or changed between calls, and the lookup never reads the image field.
 */
package app.ui

import com.melvaza.churchos.R

import androidx.compose.ui.graphics.vector.ImageVector

object StringResourceIds {
    @JvmField
    var imageVector: ImageVector? = null

    // Maps an English UI text to its string resource id, or null when the text has none.
    @JvmStatic
    fun getStringResId(value: String): Int? = when (value) {
        "No subcategory" -> R.string.BudgetCodeMapping_048
        "Search budget codes or categories" -> R.string.BudgetCodeMapping_012
        "First visit not recorded" -> R.string.AttendanceFollowUp_004
        "Staff only" -> R.string.Legal_096
        "BUDGET CODE" -> R.string.BankStatementImport_028
        "Auto-categorize what I recognise" -> R.string.BankStatementImport_081
        "Delete entry" -> R.string.DeleteEntry
        "Every line adds up to the statement's balances." -> R.string.PdfReviewIntegrity_002
        "No attendance records for this session yet." -> R.string.AttendanceFollowUp_001
        "No requests match this filter." -> R.string.SpiritualEngagement_094
        "Opening balance is what the account held before the entries you record here. Use a negative amount for a card you owe on." -> R.string.Accounts_014
        "Petty Cash Annual Budget" -> R.string.Finance_177
        "Payments you recorded stay in your entries." -> R.string.txt_payments_you_recorded_stay_in
        "Last date (YYYY-MM-DD)" -> R.string.txt_last_date_yyyy_mm_dd
        "No active widgets. Enable widgets below to show them on your Home screen." -> R.string.PersonalFinance_155
        "Claim from Department Fund" -> R.string.BalanceCheck_002
        "Available now — a released fund already held in the church's own bank account." -> R.string.Approved_amount
        "Manage" -> R.string.DepartmentFinancePlus_001
        "Deleting a goal also removes the savings recorded for it." -> R.string.goal_delete_body
        "Your Home goes back to the widgets a new account starts with. Nothing you recorded is deleted." -> R.string.ResetToChurchDefaultsWarning
        "You already have a credit card account. Close this and use “Track” under Credit cards instead, so the card is not counted twice." -> R.string.TrackCardAlreadyExists
        "Search name or username" -> R.string.CreateThread_01
        "At minimum payments, this doesn't pay off — the minimum barely covers the interest." -> R.string.DebtPayoffTable_001
        "Counts only this subcategory." -> R.string.ExtensionWindowExample
        "Supporting Receipt" -> R.string.SupportingReceipt_000
        "Submitted" -> R.string.ReviewSubmission_006
        "PAY TO" -> R.string.PayVoucherPayTo
        "Opening balance" -> R.string.opening_balance
        "Church Invite Code" -> R.string.JoinChurchCodeLabel
        "Dates are day/month/year" -> R.string.DateOrderHint
        "Paused" -> R.string.Status_paused
        "No join requests yet" -> R.string.NoJoinRequestsYet
        "Delete this entry?" -> R.string.expense_delete_confirm
        "Open Settings" -> R.string.open_settings
        "Choose…" -> R.string.budget_picker
        "ROSTER" -> R.string.ServiceRosterHeader
        "Add savings" -> R.string.add_savings
        "PDF password" -> R.string.BankStatementImport_058
        "SERMON" -> R.string.AttendanceFollowUp_030
        "Reason" -> R.string.OpenAttendance_030
        "Account holder name" -> R.string.AccountHolder
        "Revoke" -> R.string.TokenRevoke
        "SOURCE" -> R.string.FundSource_014
        "Name (e.g. Car loan)" -> R.string.DebtName_hint
        "Choose how this claim should be funded." -> R.string.FundSource_picker_description
        "AVAILABLE WIDGETS" -> R.string.PersonalFinance_008
        "SUPPORTING DOCUMENTS" -> R.string.PettyCash_031
        "Unlock" -> R.string.unlock
        "Extended" -> R.string.budget_status_warning
        "Upload" -> R.string.PaymentProof_upload
        "This account has entries, so it can only be archived." -> R.string.account_blocked_entries
        "Customize Home" -> R.string.CustomizeHome
        "No one checked in yet." -> R.string.Attendance_004
        "Enter an amount greater than zero, with at most 2 decimals." -> R.string.LoanEdit_amount
        "Your session has expired. Please sign in again." -> R.string.SessionExpired
        "Couldn't save. Try again." -> R.string.Course_autosave_failed
        "Password (at least 8 characters)" -> R.string.ResetPassword_password
        "Rename category" -> R.string.rename_category
        "Not specified" -> R.string.Default
        "Target amount" -> R.string.GoalTargetRequired
        "Scan QR code" -> R.string.ScanInstructions_qr
        "This cannot be undone. Accounts, budgets, bills, debts and goals are not affected." -> R.string.EraseAllDataBulletFundSource
        "This will restore the default widget set configured by your church administrators." -> R.string.RestoreChurchDefaultsBulletServices
        "New subcategory" -> R.string.category_subcategory_new_title
        "Activate" -> R.string.budget_activate
        "Shows the subcategories" -> R.string.FinanceCategoryActionRow_003
        "Date & Time (YYYY-MM-DDTHH:mm)" -> R.string.IseEffectiveFromHint
        "MelvaZa One" -> R.string.WelcomeBackHeader
        "Record a month or two of spending to see how many months your savings would cover." -> R.string.SavingsWidget_sub_tracking_invite
        "Emergency Fund Target" -> R.string.EmergencyHelper_029
        "Receipt" -> R.string.expense_receipt
        "Refresh" -> R.string.LiveTrackingHeader_002
        "Automatic posting adds the entry for you; otherwise you confirm each one." -> R.string.RecurringAutomaticDescription
        "Special Offerings" -> R.string.ServiceRosterChurchOnly
        "Current" -> R.string.Current
        "Tracking a card here uses its account's balance, so importing a statement keeps it up to date and it is never counted twice." -> R.string.TrackCardBody
        "NOT YET REGISTERED" -> R.string.Attendance_pending_badge
        "A year earlier" -> R.string.period_year_earlier
        "RECONCILIATION" -> R.string.ImportReconciliationHeader
        "ITEM %d" -> R.string.SelectItemsItem_numbered
        "MEMBERSHIP #" -> R.string.IdCardMembershipNumber
        "Attendance hasn't started" -> R.string.Attendance_empty_title
        "Delete this budget?" -> R.string.budget_delete
        "Network unavailable" -> R.string.NetErrorOffline
        "NOT YET" -> R.string.Attendance_pending_none
        "Select a Department Lead" -> R.string.DepartmentSwitcher_006
        "Check this account's setup" -> R.string.DepartmentFinance_003
        "Confirm outside budget" -> R.string.FundSource_032
        "Reset to default layout" -> R.string.PersonalFinance_001
        "Enter your username or email and we'll send reset instructions." -> R.string.ForgotPassword_intro
        "Month options" -> R.string.WhatsAppPreviewMonthOptions
        "Instalment" -> R.string.ImportedTransactionInstalments_000
        "Welcome" -> R.string.UpdatesWelcomeTitle
        "FUNDING SOURCE" -> R.string.FundSourceLabel
        "Add attachment" -> R.string.Attachments_046
        "Couldn't save. Check your connection and try again." -> R.string.SaveErrorNetwork
        "A year later" -> R.string.period_year_later
        "Owed includes debts tracked under Debts." -> R.string.Owed_includes_debts
        "MEDIA & RESOURCES" -> R.string.ManageTranslations_012
        "Built-in" -> R.string.DefaultRoles_001
        "Reconciliation data not available." -> R.string.ImportReconciliationDataUnavailable
        "Budget codes come from the budget. Add the line to the budget instead." -> R.string.BudgetCodeMapping_022
        "This PDF is password protected" -> R.string.PdfCoverCheck_061
        "Add widgets to see what matters to you — your month, bills, giving, verse of the day and more." -> R.string.PersonalFinance_154
        "Review eligible: %s" -> R.string.ReviewEligible
        "Rejected: %s" -> R.string.Rejected
        "Subcategory" -> R.string.DbSubcategory
        "Pay Voucher" -> R.string.PayVoucherTitle
        "Delete this debt?" -> R.string.debt_delete_confirm
        "Delete this goal?" -> R.string.goal_delete_confirm
        "No Payment Vouchers match this filter." -> R.string.PayVoucherList_empty
        "SWITCH SPACE" -> R.string.SpacePicker_000
        "Church-level claims you have submitted as a church officer." -> R.string.Course_tab_submitted
        "Service Date (YYYY-MM-DD)" -> R.string.SelectItemsServiceDateHint
        "You don't have an emergency fund yet. Even a small cushion helps with surprise expenses." -> R.string.no_emergency_fund
        "Scan Member" -> R.string.IdCardScannerMemberTitle
        "Edit payroll details" -> R.string.Finance_175
        "Add Note" -> R.string.add_note
        "Add debt" -> R.string.DebtListAddDebt
        "Add goal" -> R.string.GoalListEmptyAction
        "Import into" -> R.string.ImportDestinationLabel
        "Camera Access Needed" -> R.string.CameraPermissionTitle
        "See Personal Finance Plus" -> R.string.PlusSeePlus
        "Remind me" -> R.string.ReminderCardReminderOn
        "Enter a name for the category." -> R.string.category_name_required
        "Account in this file" -> R.string.ImportAccountLabel
        "Share backup file" -> R.string.ShareBackupTitle
        "Subcategory name" -> R.string.DbSubcategoryName
        "Church-level claims you have submitted" -> R.string.tab_my_claims
        "Next week" -> R.string.DayAfterTomorrow
        "Add Widget" -> R.string.AddWidget
        "Choose a budget line" -> R.string.CategoryMapping_025_budget_line
        "DEPARTMENT FUND IN CHURCH BANK" -> R.string.FundSource_033
        "Your church admin can generate an invite code from Organization → Invite Members. You'll be added as pending until an admin approves you." -> R.string.InviteCodePendingExplanation
        "Add bill or recurring item" -> R.string.BillListAddBill
        "Add, remove, and reorder home widgets" -> R.string.PersonalFinance_007
        "Withdrawal request submitted" -> R.string.WithdrawalRequestSubmitted
        "Service time (24h, e.g. 10:00)" -> R.string.SelectItemsServiceTimeHint
        "MG budget polls" -> R.string.MgBudgetPoll_000
        "OPEN ON LAUNCH" -> R.string.Budget_breakdown_header
        "No supporting receipts." -> R.string.SupportingReceiptsEmpty
        "Write your request…" -> R.string.TokenActivate_request_prompt
        "Choose backup file" -> R.string.ChooseBackupFileTitle
        "Your church admin approves your request. Until then you stay in your Personal space; once approved you can switch between Personal and Church." -> R.string.RequestSubmitted
        "This widget needs a Personal Finance feature that is coming in a future update." -> R.string.PersonalFinance_093_title
        "Treasurer Substitution" -> R.string.TreasurerSubstitutionManager_010
        "The church's own income and expense categories." -> R.string.expense_category_church_label
        "NET WORTH" -> R.string.NetWorthTitle
        "Ready for Review" -> R.string.ReadyForReview
        "Categories" -> R.string.categories
        "Add Receipt" -> R.string.claim_add_receipt
        "Church Finance Record" -> R.string.BankStatementImport_020
        "Open Finance" -> R.string.PersonalFinance_079
        "My Claims" -> R.string.MyClaims
        "BAJET DILULUSKAN" -> R.string.Finance_169
        "Earlier import" -> R.string.already_imported
        "FUND IN CHURCH BANK" -> R.string.FundingSourceLabel_church_fund
        "Create CSV" -> R.string.CreateCsvTitle
        "ARCHIVED" -> R.string.account_archived_badge
        "Proposal" -> R.string.proposal_label
        "No goals yet. Add something you are saving for, like an emergency fund." -> R.string.savings_empty
        "Extend Service Period" -> R.string.ExtensionRequestTitle
        "Department Finance is restricted or not available." -> R.string.DepartmentFinanceRestricted
        "Receipt attached" -> R.string.Receipt_attached
        "Group this card by statement cycle" -> R.string.StatementGroupingToggle
        "SUBCATEGORY" -> R.string.Subcategory
        "Your current entries, accounts, budgets, bills, debts and goals will be replaced." -> R.string.RestoreBulletEntries
        "I confirm the Church Treasurer is unavailable" -> R.string.PersonalFinance_138_treasurer_subtitle
        "Add Supporting Receipt" -> R.string.AddSupportingReceipt
        "Add budget" -> R.string.budget_add
        "Import this card's statement to see its instalment plans, interest and what the charges were for." -> R.string.InstalmentsEmpty
        "No budgets yet. Set a monthly limit for a category to see how you are doing." -> R.string.budgets_empty
        "New category…" -> R.string.category_new
        "Everyone on the roster has checked in." -> R.string.Attendance_done_subtitle
        "SUPPORTING RECEIPTS" -> R.string.Receipts_header
        "Name (e.g. Rent)" -> R.string.BillName_hint
        "Enter a monthly payment to see how long payoff takes." -> R.string.DebtAddForm_018
        "Next month" -> R.string.next_month
        "PETTY CASH EXPENSES" -> R.string.PettyCash_024
        "Peruntukan Diluluskan" -> R.string.Finance_170
        "Enter a percentage between 0 and 100." -> R.string.PercentInvalid
        "Enter your reset code" -> R.string.ResetPassword_token_label
        "Enter what you owe today, for example from your latest statement. This includes any interest." -> R.string.DebtOwedField_hint
        "Choose funding source" -> R.string.funding_source_select_hint
        "Card account" -> R.string.FundSource_026_paid_by_card_label
        "Volunteers needed for upcoming ministry schedule" -> R.string.ServiceScheduleVolunteerRequired
        "Auto-open Sunday Service attendance" -> R.string.OpenAttendanceWeeklyTitle
        "Choose account" -> R.string.RecordPaymentAccountHint
        "No withdrawal requests yet. Requests you submit will show up here with their approval status." -> R.string.PersonalFinance_064_description
        "Add account" -> R.string.AddAccount
        "Reset Home?" -> R.string.ResetToDefaultsQuestion
        "Everything — accounts, entries, budgets, bills, debts and goals — in one file locked with your password. If you forget the password, the backup cannot be opened." -> R.string.FullBackupDescription
        "Scan Church QR" -> R.string.IdCardScannerChurchTitle
        "Archived (hide from pickers)" -> R.string.ArchiveOnly
        "THIS MONTH" -> R.string.HomeWidgetThisMonth
        "Read-only — you do not have edit access to this department's account." -> R.string.PersonalFinance_081_department_readonly_banner
        "Update balance" -> R.string.UpdateBalanceHeader
        "All accounts" -> R.string.FilterAllAccounts
        "No extra payment" -> R.string.DebtPayoffTable_006_no_extra
        "Department Fund" -> R.string.FundingSourceLabel_department_fund
        "Department Fund in Church Bank" -> R.string.FundingSourceLabel_department_fund_bank
        "Search entries" -> R.string.AttendanceAdmin_003
        "This is a credit card statement, but the account is not a Credit card account. On a card, charges add to what you owe and a payment reduces it." -> R.string.CreditCardNotACreditAccount
        "SOCSO number" -> R.string.SocsoNo
        "PREACHER" -> R.string.AttendanceFollowUp_021
        "Rate (RM/km)" -> R.string.RateRMPerKm
        "No debts tracked. Add a loan or card balance to see a payoff plan." -> R.string.DebtListEmpty
        "DETAILED COMPARISON" -> R.string.EmergencyHelper_014
        "Target date" -> R.string.GoalTargetDate
        "No matches." -> R.string.category_picker_empty_no_matches
        "You'll become this church's administrator with full access." -> R.string.CreateChurchSubtitle
        "Effective for 7 days from now — revoke early any time, or activate a new substitution to replace it." -> R.string.TreasurerSubstitutionManager_002
        "Select a department" -> R.string.DepartmentFilter_000
        "First date (YYYY-MM-DD)" -> R.string.BatchUndoFirstDate
        "%d subcategories" -> R.string.budget_sub_count
        "Bank e-statements are often locked with a password your bank tells you (for example your ID number). It is used only to open the file on this device." -> R.string.PdfPasswordRationale
        "It will no longer be listed as unmatched. Its category stays as it is and it isn't linked to any budget code." -> R.string.ImportedRuleConfirmClearTitle_description
        "FORGOT PASSWORD" -> R.string.ForgotPasswordTitle
        "Payment proof not yet uploaded." -> R.string.PaymentProof_no_proof
        "Worked out from the statement lines you imported. Check your bank's statement for the official figures." -> R.string.InstalmentsEstimateDisclaimer
        "Delete this recurring item?" -> R.string.BillDeleteConfirm
        "BY SUBCATEGORY" -> R.string.BySubcategory
        "Account number" -> R.string.AccountNumber
        "Extra money always goes to the debt at the top of your payoff order above; once it's paid off, its own payment rolls into the next one too." -> R.string.DebtPayoffTable_002_extra_money_note
        "Department Recorded" -> R.string.FundingSourceLabel_department_recorded
        "Remember my category choices for next time" -> R.string.BankStatementImport_078
        "BUDGET CODE BREAKDOWN" -> R.string.BankStatementImport_029
        "PAYMENT PROOF" -> R.string.PaymentProofTitle
        "Next follow-up date (YYYY-MM-DD)" -> R.string.Spiritual_journey_next_followup
        "No church categories yet." -> R.string.category_picker_empty_no_categories
        "Counts spending in every subcategory of this category." -> R.string.ExtensionWindowNone
        "TOTAL OWED" -> R.string.DebtOwedLabel
        "Backup password" -> R.string.BackupPassword
        "EPF number" -> R.string.EpfNo
        "Unable to submit claim" -> R.string.UnableToSubmitClaim
        "Payment note (optional)" -> R.string.PaymentProof_note_hint
        "Not a debt payment" -> R.string.record_payment_not_debt
        "This statement does not print an opening and closing balance to check against, so please review each line." -> R.string.ReconciliationUnprintedBalance
        "Enter the new review date." -> R.string.SetNextReviewDateHint
        "Your password has been reset." -> R.string.PasswordResetSubtitle
        "No active budget lines for FY%d." -> R.string.ClaimFormEmptyBudgetLines
        "Replace everything on this device?" -> R.string.RestoreTitle
        "COMMUNICATION LOG" -> R.string.CommunicationLogHeader
        "Check this line" -> R.string.category_picker_check_line
        "Unmatched expenses" -> R.string.UnmatchedCountsSummary
        "New Claim" -> R.string.NewClaim
        "Passwords don't match." -> R.string.ResetPassword_mismatch
        "Choose File" -> R.string.ChooseFileTitle
        "GIVING GOAL" -> R.string.GivingGoal
        "PAYMENT" -> R.string.PaymentLabel
        "Delete account" -> R.string.account_delete
        "Your Home is empty" -> R.string.HomeDashboardEmptyTitle
        "This membership record could not be found." -> R.string.IdCardMembershipLoadFailure
        "CHECKED IN" -> R.string.CheckedIn
        "This cannot be undone." -> R.string.import_previous_warning
        "Add accounts to see your net worth over time." -> R.string.net_worth_need_accounts
        "%s · Available %s" -> R.string.DepartmentSwitcher_002
        "Use 30 characters or fewer." -> R.string.ChurchNameTooLong
        "Church Budget" -> R.string.Budget_default_name
        "OK" -> R.string.add_repeat_session
        "Day" -> R.string.DayGraph
        "Auto" -> R.string.AutoTitle
        "More" -> R.string.More
        "PLAN" -> R.string.Plan
        "Paid" -> R.string.DebtLabel_paid
        "VOID" -> R.string.Void
        "Undo" -> R.string.ShareUndo
        "Submit claim" -> R.string.SubmitClaim
        "Content Language" -> R.string.ContentLanguage
        "Erase all Personal Finance data?" -> R.string.EraseAllDataWarningTitle
        "New categories appear in every category picker, on the web and in the app. Removing one doesn't change transactions that already use it." -> R.string.EditChurchCategoriesBodyExpense
        "Amount you owe now" -> R.string.DebtOwedField_representation
        "Added" -> R.string.OpenAttendance_006_added
        "Volunteer Action Required" -> R.string.ServiceScheduleActionRequired
        "Nothing added yet." -> R.string.BillDetailViewHistoryEmpty_history_empty_none
        "Edit debt" -> R.string.debt_edit
        "Edit goal" -> R.string.goal_edit
        "Tahun" -> R.string.Finance_180
        "Track" -> R.string.TrackButtonCaption
        "What is this withdrawal for?" -> R.string.ReasonHint
        "Ask your church admin for this" -> R.string.DocumentationLinkQuestionsSubtitle
        "All types" -> R.string.ServiceRosterSectionsTypeFilterAll
        "Permanently removes all Personal Finance data from this device. Make a backup or CSV first if you may want it again." -> R.string.EraseAllDataBody
        "Confirm Extension" -> R.string.confirm_extension
        "No claims yet. Claims you submit will appear here." -> R.string.NoClaimsMine
        "I confirm the Assistant Treasurer is unavailable" -> R.string.PersonalFinance_138_assistant_subtitle
        "Track this card in Debts" -> R.string.debt_track_card
        "Foreign Currency" -> R.string.ForeignCurrencyDetected
        "Bank name" -> R.string.BankName
        "Rota copied to clipboard! Paste into WhatsApp." -> R.string.RotaCopiedToast
        "You're signed in with your new password." -> R.string.PasswordResetReady_description
        "Delete budget" -> R.string.budget_delete_confirm
        "Monthly limit" -> R.string.MonthlyLimit
        "Attendance is being tracked for this service. Check yourself and your family in from the Attendance tab." -> R.string.AttendanceLiveBody
        "Clear search" -> R.string.ClearSearchDescription
        "Bank account" -> R.string.BankAccount
        "Adds an expense category the whole church can use." -> R.string.category_expense_church_added
        "No supporting documents." -> R.string.SupportingDocumentsEmpty
        "MG budget poll" -> R.string.MgBudgetPoll_001
        "Added as a bill" -> R.string.added_as_bill
        "Delete this import?" -> R.string.BulkDeleteImportedTitle
        "Request to join" -> R.string.ChurchRequestSubmit
        "Balance unavailable — ask your Department Leader or the Treasurer." -> R.string.BalanceUnavailableSubtitle
        "Awaiting: %s" -> R.string.Awaiting
        "Permohonan Cadangan" -> R.string.Finance_171
        "Most guidance suggests 3–6 months of essential spending. Choose what fits your own situation." -> R.string.EmergencyHelper_026
        "Add at least two accounts to schedule a transfer." -> R.string.AccountMetaNeedTwoActive
        "Percent of income (e.g. 10)" -> R.string.BudgetAdd_percentIncome
        "Line up your church's invite QR code inside the frame." -> R.string.JoinChurchScanHint
        "Add category" -> R.string.category_expense_church_add
        "Join MelvaZa" -> R.string.JoinMelvaZa
        "BALANCE" -> R.string.Balance
        "Temporarily appoint a Department Lead as Acting Treasurer when both the Treasurer and Assistant Treasurer are unavailable." -> R.string.PersonalFinance_139_description
        "Choose a department to see its available balance." -> R.string.ChooseDepartmentPrompt
        "Add an account first (Finance → Accounts), then import into it." -> R.string.no_accounts_import_hint
        "Line up the QR code on the member's Membership Card inside the frame." -> R.string.ScanInstructions_membership_qr
        "Enter a rate between 0 and 100." -> R.string.AprInvalid
        "Removing a category does not change entries that already use it. Renaming one updates them all." -> R.string.EditChurchCategoriesBodyIncome
        "No Budget / Not Linked" -> R.string.nobudgetnotlinked
        "FOLLOW-UP ACTIONS & NEXT STEPS" -> R.string.NextActions
        "Full amount only — partial payment is not supported." -> R.string.claim_full_amount_note
        "Confirmed outside budget" -> R.string.CheckInStatusConfirmedOutsideBudget
        "Prayer & Care Request" -> R.string.PrayerCareTitle
        "MEMBERSHIP APPROVAL" -> R.string.IdCardMembershipApprovalHeader
        "Link to a budget code" -> R.string.CategoryMapping_036
        "Delete these entries" -> R.string.BulkDeleteTitle
        "Previous week" -> R.string.Yesterday
        "This expense isn't linked to a budget code." -> R.string.ExpenseNotLinkedToBudgetCode
        "Nama Bajet" -> R.string.BudgetName
        "Delete debt" -> R.string.debt_delete_confirm_action
        "Delete goal" -> R.string.goal_delete_confirm_action
        "Delete rule" -> R.string.ImportedRuleDeleteBody_description
        "Activate Substitution" -> R.string.TokenActivate
        "No budget linked" -> R.string.nobudgetlinked
        "Please sign in with your new password." -> R.string.PasswordResetReady_signin_hint
        "Personal" -> R.string.Personal
        "Bank reference (optional)" -> R.string.ImportAccountReferenceHint
        "Activating…" -> R.string.Activating
        "Add entry" -> R.string.add_entry
        "Balance at end of month" -> R.string.BalanceAtEndOfMonthRequired
        "Funding Source" -> R.string.FundingSourceLabel
        "Choose a Budget Line" -> R.string.BudgetLineSelectionTitle
        "Adds an income category the whole church can use." -> R.string.category_income_church_added
        "Save Settings" -> R.string.SaveSettings
        "BUDGET WITHDRAWALS" -> R.string.BUDGET_WITHDRAWALS
        "Stored only on this device" -> R.string.PlanToolLocalOnly
        "Hides the subcategories" -> R.string.FinanceCategoryActionRow_001
        "Vote on the web" -> R.string.PollsDepartmentAppOnly
        "Interest rate (APR)" -> R.string.InterestRate
        "REJECTION REASON" -> R.string.WithdrawalRejectionReason
        "Financial Health" -> R.string.HEALTH
        "Dashboard preferences saved successfully." -> R.string.PersonalFinance_153
        "Could not save category" -> R.string.category_add_failed
        "Suggested Matches" -> R.string.SUGGESTED_MATCHES
        "Positive amounts are spending (credit card statements)" -> R.string.PositiveAmountsAreSpending
        "Delete entries in this month…" -> R.string.BulkRangeDelete
        "No spending recorded this month." -> R.string.spend_week_empty
        "COMING SOON" -> R.string.ComingSoon
        "The file is read on this device only and is never uploaded. PDF statements work for most Malaysian banks and cards (for example Maybank, BSN, AmBank, RHB); if yours is not read correctly, export a CSV from your bank instead." -> R.string.BankStatementImportSubtitle
        "Reject membership" -> R.string.RejectMembership
        "Deleting a rule does not change lines that already have a category." -> R.string.ImportedRuleDeleteBody
        "Expenses by category" -> R.string.expenses_by_category
        "Share CSV file" -> R.string.ShareCsvTitle
        "PAYMENT VOUCHER" -> R.string.PaymentVoucherHeading
        "IMPORTED PDF" -> R.string.SourcePdfHeading
        "Fully funded" -> R.string.GoalProgress_fully_funded
        "Goal name (e.g. Emergency fund)" -> R.string.GoalName_hint
        "New category" -> R.string.add_category_dialog_title
        "Removing a category or subcategory does not change entries that already use it. Renaming one updates them all." -> R.string.EditChurchCategoriesBodyBoth
        "MelvaZa ChurchOS needs camera access to scan a Membership Card QR code. Enable it in Settings to keep scanning." -> R.string.IdCardScannerDeniedBody
        "This account's balance matches the statement." -> R.string.PdfReviewCoverMatches
        "Submit request" -> R.string.SpiritualEngagement_027_submit_request
        "Choosing a budget code links this expense to it. Choosing a category without a code only changes the category, and the expense stays unmatched." -> R.string.BudgetCodeMapping_023
        "In Service" -> R.string.InServiceBadge
        "Enter a valid amount, with at most 2 decimals." -> R.string.AmountInvalid
        "Paying…" -> R.string.PaymentProof_paying
        "Adding subcategories becomes available once every MelvaZa app has been updated." -> R.string.SubcategoryAddNeedsUpdate
        "Count card payments as income" -> R.string.CurrencyMinorUnitsEvidence
        "Join a church, or switch to yours." -> R.string.PersonalFinance_136_join_subtitle
        "Restoring replaces everything currently on this device with the backup." -> R.string.RestoreWarningReplace
        "Erase all data" -> R.string.EraseAll
        "A spreadsheet of all your entries. It is not encrypted — keep it somewhere private." -> R.string.CsvExportUnencrypted
        "Where should the Treasurer send your reimbursement? These are your own bank details, not the church's paying account." -> R.string.RefundDetailsCardDescription
        "Loading Department Fund…" -> R.string.LoadingDepartmentFund
        "This removes only the entries that came from that import. Entries you added by hand are not touched." -> R.string.BulkUndoImportConfirm
        "DEPARTMENT FUND BY ALLOCATION" -> R.string.FundingSourceLabel_department_fund_allocation
        "Paid off" -> R.string.paidoff
        "Couldn't load. Check your connection and try again." -> R.string.LoadErrorNetwork
        "Remove “%s”?" -> R.string.category_remove
        "ID number" -> R.string.IdNumber
        "ACTIVE WIDGETS" -> R.string.PersonalFinance_010
        "Budget line (optional)" -> R.string.BudgetLine_optional
        "Category name" -> R.string.CategoryName
        "Search Member" -> R.string.SearchMember
        "No recent newcomer records" -> R.string.spiritual_journey_no_records
        "%d transactions use it. They keep the name; it just leaves the pickers." -> R.string.category_remove_in_use
        "Event title (optional)" -> R.string.AttendanceEventTitleHint
        "Could not add category" -> R.string.category_changes_action_failed
        "Post automatically on the due date" -> R.string.RecurringAutomaticDescription_representation
        "Nothing uses it yet." -> R.string.category_not_used
        "Enter a name for the subcategory." -> R.string.subcategory_name_required
        "Back to sign in" -> R.string.BackToSignIn
        "Has an end date" -> R.string.IseEffectiveToToggle
        "Remove subcategory" -> R.string.subcategory_remove
        "Subcategories for church categories aren't available yet." -> R.string.subcategories_need_update
        "Balance now" -> R.string.BalanceNow
        "Choose two different accounts." -> R.string.ChooseTwoDistinctAccounts
        "Awaiting Bank Statement" -> R.string.AwaitingBankStatement
        "Nothing urgent right now. Keep recording your income and spending — new insights will appear here as they come up." -> R.string.insights_empty
        "Payroll staff" -> R.string.PayVoucherPayroll
        "Account name" -> R.string.AccountName
        "Erase everything" -> R.string.EraseEverything
        "PERSONAL" -> R.string.ScopePersonal
        "Paste the reset code or the full link from your email, then choose a new password." -> R.string.ResetPassword_intro
        "Goal reached." -> R.string.goal_reached
        "Rename subcategory" -> R.string.subcategory_rename
        "There's already a budget for this." -> R.string.BudgetCategoryTaken_description
        "PAY FROM ACCOUNT" -> R.string.PayVoucherPayFromAccount
        "Only the Treasurer or Assistant Treasurer can change Finance categories." -> R.string.TreasurerOnly
        "Budget codes" -> R.string.BudgetCodes
        "Which account does this statement belong to?" -> R.string.AccountPickerSubtitle
        "An usher or leader can open attendance for this service. Check back once it's live, or check yourself in from the Attendance tab once it opens." -> R.string.OpenAttendanceInfoBody
        "Choose from Photos" -> R.string.ChooseFromGallery
        "Pay voucher" -> R.string.PayVoucher_caption
        "Check back once your service or activity opens attendance — pull to refresh any time." -> R.string.AttendanceNotOpenBody
        "Sending…" -> R.string.ReceiptSending
        "You can add a receipt after the claim is created." -> R.string.ReceiptAfterCreation
        "Request Department Fund" -> R.string.RequestDepartmentFund
        "No instalment plans were found in the imported lines." -> R.string.InstalmentsNone
        "MEMBER SINCE" -> R.string.MemberSince
        "Reset your password" -> R.string.ResetPassword_title
        "Line total: %s" -> R.string.LineTotalRm
        "Attendance hasn't opened yet" -> R.string.attendance_not_open_title
        "Continue Editing" -> R.string.ExpenseSplitNoAmount
        "Additional details" -> R.string.OptionalCaption
        "No transactions use it yet." -> R.string.CategoryNotUsed
        "Remove category" -> R.string.category_remove_confirm
        "Add the church's own categories beside the built-in ones" -> R.string.PicksDescription
        "Claim submitted" -> R.string.claim_submitted
        "RECENT CHECK-INS" -> R.string.RecentCheckInsHeader
        "Nothing more could be recognised. Categorize the groups below." -> R.string.ImportReconciliationNothingMore
        "That subcategory already exists." -> R.string.subcategory_duplicate
        "Monthly payment" -> R.string.MonthlyPayment
        "Delete this account?" -> R.string.account_delete_confirm
        "DEPARTMENT FUND" -> R.string.DepartmentFundLabel
        "DEPARTMENT LEAD" -> R.string.Tab_department_lead
        "Reach it by (YYYY-MM-DD)" -> R.string.ReachedByInputLabel
        "That category already exists." -> R.string.category_duplicate
        "Confirm password" -> R.string.ConfirmPassword
        "Kod Bajet" -> R.string.GoalPeriod_budget_code_label
        "Check In" -> R.string.CheckInAction
        "Add as a bill" -> R.string.add_as_bill
        "Add receipt" -> R.string.RemoveReceiptAction
        "All instalment plans found are on their final payment." -> R.string.NoRemainingInstalments
        "CREATE ACCOUNT" -> R.string.CreateAccount
        "MEMBERS" -> R.string.AttendanceMembers
        "CONTENT" -> R.string.FinanceCategoryPicker_003_content
        "This payment does not cover the monthly interest, so the debt would never be paid off. Increase the payment." -> R.string.DebtPayoffTable_000
        "PAYMENT DETAILS" -> R.string.PaymentDetails
        "Scan Membership Card" -> R.string.ScanMembershipCard
        "Add some entries to see reports." -> R.string.ReportsEmptySubtitle
        "Budget line" -> R.string.BudgetLine
        "No rules yet. When you choose a category for a merchant, it is remembered here." -> R.string.ImportedRulesEmpty
        "%d entries, budgets or bills use it. They keep the name; it just leaves the pickers." -> R.string.category_remove_in_use_full
        "Submitting…" -> R.string.SpiritualEngagement_027_submitting
        "Uploading…" -> R.string.PaymentProof_uploading
        "A supporting document can be attached from the request's detail screen." -> R.string.PersonalFinance_075
        "Confirm this expense is outside the budget?" -> R.string.ConfirmOutsideBudgetQuestion
        "RESET PASSWORD" -> R.string.ResetPasswordTitle
        "No payments recorded yet." -> R.string.PaymentHistoryEmpty
        "Loading budget codes…" -> R.string.LoadingBudgetCodes
        "Replace with backup" -> R.string.RestoreConfirmButton
        "Not Approved" -> R.string.NotApproved
        "Open My Profile" -> R.string.PersonalFinance_136_action
        "Previous month" -> R.string.LastMonth
        "Select none" -> R.string.SelectNone
        "Not staff" -> R.string.NotStaff
        "Adds a subcategory under “%s”." -> R.string.subcategory_add_confirm
        "DEPARTMENT FINANCE — SUMMARY" -> R.string.DepartmentFinance_001
        "Nothing scheduled yet. Add rent, subscriptions, loan payments or your salary." -> R.string.RecurringCalendarEmpty
        "You have no care requests yet" -> R.string.PrayerRequest_empty
        "No account" -> R.string.NoAccount
        "Reset to Defaults" -> R.string.ResetToDefaults
        "Attendance is self-registered — each member checks in from their own Attendance tab, or an usher scans their card. Status here can't be edited." -> R.string.AttendanceSelfRegisteredNote
        "Reset to Church Defaults?" -> R.string.ResetToChurchDefaultsQuestion
        "New withdrawal request" -> R.string.NewWithdrawalRequest
        "No Treasurer substitutions have been activated." -> R.string.NoTreasurerSubstitutions
        "No meetings yet. Tap + to schedule this department's first meeting." -> R.string.DeptMeeting_010
        "Every expense is linked to a budget code." -> R.string.BudgetCodeMapping_011
        "Already have an account? Sign in" -> R.string.AlreadyHaveAccount
        "Fund allocation (optional)" -> R.string.FundAllocationOptional
        "Set a giving goal in Finance → Plan to track it here." -> R.string.SetGivingGoalHint
        "Minimum monthly payment" -> R.string.MinimumMonthlyPayment
        "No accounts yet. Add your cash, bank, e-wallet or card accounts to see balances and net worth." -> R.string.net_worth_no_accounts
        "Unable to load claims." -> R.string.UnableToLoadClaims
        "Your personal finances are never sent to MelvaZa or shared with any church. They are removed if you delete the app." -> R.string.Welcome_privacy_bullet_personal
        "BUDGET" -> R.string.AttendanceFollowUp_000
        "Emergency Fund" -> R.string.EmergencyHelper_001
        "Create your account, then join your church with an invite code or start a new one." -> R.string.CreateAccountSuccessSubtitle
        "Loading budget lines…" -> R.string.LoadingBudgetLines
        "Add subcategory" -> R.string.category_subcategory_add
        "Choose a department" -> R.string.ChooseDepartment
        "Print Preview" -> R.string.PrintPreviewTitle
        "Select an account" -> R.string.select_an_account
        "Record payment" -> R.string.RecordPayment
        "Lines from the same merchant are grouped together. Pick a category for a group and it is applied to every line and remembered for next time. Lines you already categorised are never changed." -> R.string.BankStatementImport_070
        "APPROVAL TRAIL" -> R.string.AttendanceFollowUp_020
        "Complete this transfer yourself via your bank or online banking — MelvaZa does not send payments automatically." -> R.string.ServiceScheduleTransferNote
        "You have reached your giving goal this month." -> R.string.EmptyGivingGoalReachedSubtitle
        "When enabled, the weekly Sunday Service event and its attendance check-in open automatically every Sunday — no manual setup needed." -> R.string.OpenAttendanceWeeklyDescription
        "Giving" -> R.string.AttendanceFollowUp_003
        "Approved %s · Spent %s · Committed %s · Available %s" -> R.string.DepartmentCard_amounts
        else -> null
    }
}
