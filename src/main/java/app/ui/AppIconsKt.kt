/*
 * Supplies two things the UI layer reads by call: a plus-sign vector icon that is built lazily,
 * and a lookup from fixed English UI texts to generated string resource IDs. addIcon keeps its
 * result in a file-private nullable field. The path drawing therefore runs only on the first call,
 * and later calls hand back the same ImageVector. getStringResId is a pure lookup with no shared
 * state. It compares the given text against a fixed table and returns the matching ID from
 * R.string, or null. Neither function needs a Context, and turning a returned ID into displayed
 * text is left to the caller.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R

/**
 * Cache for addIcon. It is null until the first call builds the vector, then it holds that
 * instance for as long as the process runs. It is private to this file, and only addIcon reads or
 * writes it.
 */
private var _add: ImageVector? = null

/**
 * The filled "add" icon, built once and cached.
 */
fun addIcon(): ImageVector {
    // On a cache hit the function returns here. Every call after the first skips the builder and
    // all the path commands below and returns the very same object.
    _add?.let { return it }
    // Declares a 24 by 24 dp icon whose viewport is also 24 by 24 units, so at default size one
    // path unit equals one dp. Every coordinate below is in these viewport units. autoMirror is
    // false, so the plus is not flipped in right-to-left layouts; for a symmetric shape this makes
    // no visible difference anyway.
    val builder = ImageVector.Builder(
        name = "Filled.Add",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    // The fill is plain black. No stroke is passed to addPath, so the shape is drawn as a filled
    // area with no outline.
    val fill = SolidColor(Color.Black)
    // Collects the drawing commands as a list of path nodes. Absolute commands such as
    // horizontalLineTo and verticalLineTo take viewport coordinates, while the Relative forms move
    // by an offset from the current point.
    val path = PathBuilder()
    // Starts at (19, 13), the lower right corner of the horizontal bar. The commands trace the
    // outline of a plus whose arms are 2 units thick and span 5 to 19 on each axis, centred on 12.
    path.moveTo(19.0f, 13.0f)
    // Moves -6 in x to (13, 13), the inner corner where the right arm meets the lower arm.
    path.horizontalLineToRelative(-6.0f)
    // Moves down 6 to (13, 19), the bottom of the vertical bar.
    path.verticalLineToRelative(6.0f)
    // Moves across the 2-unit-wide bottom end of the vertical bar to (11, 19).
    path.horizontalLineToRelative(-2.0f)
    // Moves back up 6 to (11, 13), the inner corner on the left side.
    path.verticalLineToRelative(-6.0f)
    // Draws an absolute line to x = 5, the left tip, ending at (5, 13).
    path.horizontalLineTo(5.0f)
    // Moves up 2 to (5, 11), closing the left end of the horizontal bar.
    path.verticalLineToRelative(-2.0f)
    // Moves right 6 to (11, 11), the upper left inner corner.
    path.horizontalLineToRelative(6.0f)
    // Draws an absolute line to y = 5, the top of the vertical bar, ending at (11, 5).
    path.verticalLineTo(5.0f)
    // Moves across the top end to (13, 5).
    path.horizontalLineToRelative(2.0f)
    // Moves down 6 to (13, 11), the upper right inner corner.
    path.verticalLineToRelative(6.0f)
    // Moves right 6 to (19, 11), the right tip.
    path.horizontalLineToRelative(6.0f)
    // Moves down 2 to (19, 13), which is the starting point again.
    path.verticalLineToRelative(2.0f)
    // Marks the contour as closed. Because the last point already equals the start, the closing
    // segment has zero length, but the closed contour leaves the fill with no open edge.
    path.close()
    // Adds the outline as a single filled path. DefaultFillType is the non-zero winding rule. This
    // is one outline that does not cross itself, so the whole plus is filled.
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    // build() turns the builder into an immutable ImageVector. also() stores that vector in the
    // cache before it is returned, so the first caller and every later caller get the same
    // instance.
    return builder.build().also { _add = it }
}

/**
 * Maps a UI text to its string resource ID, or null when there is none.
 */
fun getStringResId(value: String): Int? {
    return when (value) {
        "Serving rota and team assignments." -> R.string.txt_serving_rota_and_team_assignments
        "Join a church" -> R.string.txt_join_a_church
        "CHURCH NAME" -> R.string.txt_church_name
        "Reset to Church Defaults" -> R.string.txt_reset_to_church_defaults
        "Total spending" -> R.string.txt_total_spending
        "Your name" -> R.string.txt_your_name
        "CONTACT & PERSONAL" -> R.string.txt_contact_personal
        "Transfers in" -> R.string.txt_transfers_in
        "Needed" -> R.string.txt_needed
        "Income, spending and giving" -> R.string.txt_income_spending_and_giving
        "Instalment plans" -> R.string.txt_instalment_plans
        "Request to join an available department or group." -> R.string.txt_request_to_join_an_available
        "Order of Service Items" -> R.string.txt_order_of_service_items
        "Motion/resolution title, proposer, decision, status." -> R.string.txt_motion_resolution_title_proposer_decision
        "Expected" -> R.string.txt_expected
        "AGM YEAR" -> R.string.txt_agm_year
        "Mark an existing person as church staff for payroll." -> R.string.txt_mark_an_existing_person_as_2
        "Savings added" -> R.string.txt_savings_added
        "Payroll period" -> R.string.txt_payroll_period
        "Department Fund claims" -> R.string.txt_department_fund_claims
        "Average monthly spending" -> R.string.txt_average_monthly_spending
        "Voided" -> R.string.txt_voided
        "Lock and unlock financial periods." -> R.string.txt_lock_and_unlock_financial_periods
        "Hide phone numbers in directory" -> R.string.txt_hide_phone_numbers_in_directory
        "Columns" -> R.string.txt_columns
        "Assigned PIC" -> R.string.txt_assigned_pic
        "Save permissions" -> R.string.txt_save_permissions
        "Financial Periods" -> R.string.txt_financial_periods
        "Cash Left" -> R.string.txt_cash_left
        "Upcoming events" -> R.string.txt_upcoming_events
        "Cash Remaining" -> R.string.txt_cash_remaining
        "FOLLOW-UPS" -> R.string.txt_follow_ups
        "What the charges were for" -> R.string.txt_what_the_charges_were_for
        "HOUSEHOLD & FAMILY" -> R.string.txt_household_family
        "Withdrawn" -> R.string.txt_withdrawn_2
        "MINISTRY & LEADERSHIP ASSIGNMENTS" -> R.string.txt_ministry_leadership_assignments
        "Positions, candidates, election results." -> R.string.txt_positions_candidates_election_results
        "Marital Status" -> R.string.txt_marital_status
        "PENDING PETTY" -> R.string.txt_pending_petty
        "Employee name" -> R.string.txt_employee_name
        "VENUE / LOCATION" -> R.string.txt_venue_location
        "Submit and track ministry proposals." -> R.string.txt_submit_and_track_ministry_proposals
        "Scan for event check-in" -> R.string.txt_scan_for_event_check_in
        "RESET CODE" -> R.string.txt_reset_code
        "Transfers out" -> R.string.txt_transfers_out
        "A community feed for blessings and prayer requests is on its way. It will open once reporting, blocking and moderation tools are in place." -> R.string.txt_a_community_feed_for_blessings
        "Annual financial report, income/expense summary." -> R.string.txt_annual_financial_report_income_expense
        "No Vacancies" -> R.string.txt_no_vacancies
        "No church-wide attendance reports yet." -> R.string.txt_no_church_wide_attendance_reports
        "Imported Content \u2014 Review Required" -> R.string.txt_imported_content_review_required
        "Evaluation Status" -> R.string.txt_evaluation_status
        "Import statement" -> R.string.txt_import_statement
        "Net worth (12 months)" -> R.string.txt_net_worth_12_months
        "All months" -> R.string.txt_all_months
        "Categorize" -> R.string.txt_categorize
        "Date of birth (YYYY-MM-DD)" -> R.string.txt_date_of_birth_yyyy_mm
        "Scripture \u2192 Observation \u2192 Application \u2192 Prayer" -> R.string.txt_scripture_observation_application_prayer
        "Department Funds" -> R.string.txt_department_funds
        "Chapter Study" -> R.string.txt_chapter_study
        "Encrypted backup" -> R.string.txt_encrypted_backup
        "Paste code or link from email" -> R.string.txt_paste_code_or_link_from
        "Sooner by" -> R.string.txt_sooner_by
        "Use an invite code or scan your church's QR" -> R.string.txt_use_an_invite_code_or
        "Employee deductions / contributions" -> R.string.txt_employee_deductions_contributions
        "BUDGET BREAKDOWN" -> R.string.txt_budget_breakdown
        "Take attendance for department and cell group meetings." -> R.string.txt_take_attendance_for_department_and
        "Open Care" -> R.string.txt_open_care
        "MelvaZa Communications" -> R.string.txt_melvaza_communications
        "Rota Summary" -> R.string.txt_rota_summary
        "No Cross-Releases" -> R.string.txt_no_cross_releases
        "Total Assets" -> R.string.txt_total_assets
        "CHURCH CONTACT EMAIL" -> R.string.txt_church_contact_email
        "Due now" -> R.string.txt_due_now
        "CHURCH CONTACT PHONE" -> R.string.txt_church_contact_phone
        "Enter your username or email" -> R.string.txt_enter_your_username_or_email
        "Total Credit" -> R.string.txt_total_credit
        "Total Liabilities & Equity" -> R.string.txt_total_liabilities_equity
        "Total Debit" -> R.string.txt_total_debit
        "Bills due" -> R.string.txt_bills_due
        "There are no cross-department volunteer release requests." -> R.string.txt_there_are_no_cross_department
        "Character Study" -> R.string.txt_character_study
        "Requests" -> R.string.txt_requests
        "No Slots for This Sunday" -> R.string.txt_no_slots_for_this_sunday
        "Topic Study" -> R.string.txt_topic_study
        "Explore Scripture around a biblical topic" -> R.string.txt_explore_scripture_around_a_biblical
        "Previous imports" -> R.string.txt_previous_imports
        "No matching requests" -> R.string.txt_no_matching_requests
        "Study Scripture with guided tools" -> R.string.txt_study_scripture_with_guided_tools
        "All serving slots are currently fully staffed!" -> R.string.txt_all_serving_slots_are_currently
        "Department Money Withdrawals" -> R.string.txt_department_money_withdrawals
        "Statement" -> R.string.txt_statement
        "Every expense has a category." -> R.string.txt_every_expense_has_a_category
        "Date of Birth" -> R.string.txt_date_of_birth
        "Gaps" -> R.string.txt_gaps
        "Owed" -> R.string.txt_owed
        "Alloc Left" -> R.string.txt_alloc_left
        "Bills" -> R.string.txt_bills
        "Debts" -> R.string.txt_debts
        "EMAIL" -> R.string.txt_email
        "Erase" -> R.string.txt_erase_2
        "Given" -> R.string.txt_given
        "Goals" -> R.string.txt_goals
        "Lines" -> R.string.txt_lines
        "Month" -> R.string.txt_month
        "Tasks" -> R.string.txt_tasks
        "Venue" -> R.string.txt_venue
        "Study the lives and lessons of biblical people" -> R.string.txt_study_the_lives_and_lessons
        "Checklist Progress" -> R.string.txt_checklist_progress
        "QR SMS text" -> R.string.txt_qr_sms_text
        "Re-enter password" -> R.string.txt_re_enter_password
        "Appearance, language, default space, sign out" -> R.string.txt_appearance_language_default_space_sign
        "Church Funds" -> R.string.txt_church_funds
        "FIRST TIME" -> R.string.txt_first_time
        "MEMBER INVITATION" -> R.string.txt_member_invitation
        "Church annual report, ministry and department reports." -> R.string.txt_church_annual_report_ministry_and
        "Return to saved personal Bible studies" -> R.string.txt_return_to_saved_personal_bible
        "Requests you submit will appear here with their approval status." -> R.string.txt_requests_you_submit_will_appear
        "SOAP Study" -> R.string.txt_soap_study
        "Total giving" -> R.string.txt_total_giving
        "Expected participants, attendance, quorum status." -> R.string.txt_expected_participants_attendance_quorum_status
        "Abstain" -> R.string.txt_abstain
        "CHURCH INVITE CODE" -> R.string.txt_church_invite_code
        "Total income" -> R.string.txt_total_income
        "A claim paid from a Department Fund (someone paid from their own pocket) moves through these steps in order. A Ketua Jabatan's own claim skips their own step." -> R.string.txt_a_claim_paid_from_a
        "Ministry activity reports and approvals." -> R.string.txt_ministry_activity_reports_and_approvals
        "Bank or card statement (PDF or CSV)" -> R.string.txt_bank_or_card_statement_pdf
        "What's happening with your money" -> R.string.txt_what_s_happening_with_your
        "RISKS & CONTINGENCY" -> R.string.txt_risks_contingency
        "Insights" -> R.string.txt_insights
        "Credit cards not tracked yet" -> R.string.txt_credit_cards_not_tracked_yet
        "Small groups, members and ministry involvement." -> R.string.txt_small_groups_members_and_ministry
        "Allowances" -> R.string.txt_allowances
        "CONFIRM PASSWORD" -> R.string.txt_confirm_password
        "AGM notice, meeting date, venue, agenda items." -> R.string.txt_agm_notice_meeting_date_venue
        "At least 8 characters" -> R.string.txt_at_least_8_characters
        "TOTAL SLOTS" -> R.string.txt_total_slots
        "WEEKLY REPORTS" -> R.string.txt_weekly_reports_2
        "Balance at start" -> R.string.txt_balance_at_start
        "I have my reset code" -> R.string.txt_i_have_my_reset_code
        "Spending by category" -> R.string.txt_spending_by_category
        "Your personal account." -> R.string.txt_your_personal_account
        "FULL NAME" -> R.string.txt_full_name
        "There are no serving slots scheduled for this date." -> R.string.txt_there_are_no_serving_slots
        "Expenses to categorize" -> R.string.txt_expenses_to_categorize
        "Re-enter new password" -> R.string.txt_re_enter_new_password
        "Bible Study" -> R.string.txt_bible_study
        "Interest saved" -> R.string.txt_interest_saved
        "Payoff order" -> R.string.txt_payoff_order
        "Finance \u00b7 Department money" -> R.string.txt_finance_department_money
        "Vacancies" -> R.string.txt_vacancies
        "Closing Bank Balance" -> R.string.txt_closing_bank_balance
        "DATE & TIME (ISO 8601, e.g. 2026-11-30T14:00:00Z)" -> R.string.txt_date_time_iso_8601_e
        "Church Join Date" -> R.string.txt_church_join_date
        "Study a complete chapter in context" -> R.string.txt_study_a_complete_chapter_in
        "Match method" -> R.string.txt_match_method
        "LATEST OFFERING" -> R.string.txt_latest_offering
        "e.g. First Baptist Church" -> R.string.txt_e_g_first_baptist_church
        "Hide emails in directory" -> R.string.txt_hide_emails_in_directory
        "Payments" -> R.string.txt_payments
        "Observation \u2192 Interpretation \u2192 Application" -> R.string.txt_observation_interpretation_application
        "Card analysis" -> R.string.txt_card_analysis
        "Service label" -> R.string.txt_service_label
        "My Application" -> R.string.txt_my_application
        "Manage Classes" -> R.string.txt_manage_classes
        "CONFIRM NEW PASSWORD" -> R.string.txt_confirm_new_password
        "Interest and fees by month" -> R.string.txt_interest_and_fees_by_month
        "A department's request to pay out from its Department Fund moves through these steps in order. The person who asks never decides it; a Ketua Jabatan's own request skips their own step." -> R.string.txt_a_department_s_request_to
        "By category" -> R.string.txt_by_category
        "DEPARTMENT / UNIT" -> R.string.txt_department_unit
        "Match confidence" -> R.string.txt_match_confidence
        "What if you paid more?" -> R.string.txt_what_if_you_paid_more
        "Match bank statement rows with the church ledger." -> R.string.txt_match_bank_statement_rows_with
        "All recurring" -> R.string.txt_all_recurring
        "Scheduled" -> R.string.txt_scheduled
        "Inductive Study" -> R.string.txt_inductive_study
        "Payoff planner" -> R.string.txt_payoff_planner
        "Open proposals" -> R.string.txt_open_proposals
        "RETURNING" -> R.string.txt_returning
        "Budgets" -> R.string.txt_budgets
        "Assets" -> R.string.txt_assets
        "SELECTED" -> R.string.txt_selected
        "Export to CSV" -> R.string.txt_export_to_csv
        "Backup" -> R.string.txt_backup
        "CONFLICTS" -> R.string.txt_conflicts
        "Dashboard Widgets" -> R.string.txt_dashboard_widgets
        "Hide addresses in directory" -> R.string.txt_hide_addresses_in_directory
        "Income to categorize" -> R.string.txt_income_to_categorize
        "Choose a username" -> R.string.txt_choose_a_username
        "DRAFTS" -> R.string.txt_drafts_2
        "Drafts" -> R.string.txt_drafts
        "VACANCIES" -> R.string.txt_vacancies_2
        "Grow Deeper Every Day" -> R.string.txt_grow_deeper_every_day
        "PENDING CLAIMS" -> R.string.txt_pending_claims
        "Encrypted backup and restore" -> R.string.txt_encrypted_backup_and_restore
        "Your rules" -> R.string.txt_your_rules
        "Withdrawn from Church" -> R.string.txt_withdrawn_from_church
        "GIVING" -> R.string.txt_giving
        "My Studies" -> R.string.txt_my_studies
        "Donor name (optional)" -> R.string.txt_donor_name_optional
        "NEW PASSWORD" -> R.string.txt_new_password
        "Gender" -> R.string.txt_gender
        "USERNAME OR EMAIL" -> R.string.txt_username_or_email
        else -> null
    }
}
