/*
 * Maps exact English UI texts to Android string resource ids, and offers many alias entry points
 * that forward to the shared localized-text functions in the app.ui package. findStringResId is
 * the main lookup. It tries findResourceId's large table first, then
 * StringResourceIds.getStringResId, then two inline when tables, an unqualified getStringResId
 * call, two more inline tables, and finally TextResolver.getTextResourceId, stopping at the first
 * non-null id. Every table matches by String equality, so case, punctuation, ellipsis characters
 * and format placeholders must agree exactly. The object keeps no fields, so its calls share no
 * state and need no order; only the order of the tables inside findStringResId changes results.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.melvaza.churchos.R

/**
 * Holds no fields, so nothing here needs setting up before use. The ids written out in its when
 * tables are R.string constants, which can go straight to stringResource or Resources.getString.
 * The remaining members are one-line forwarders that add nothing between the caller and the app.ui
 * functions they name.
 */
object StringResourceIds2 {

    /**
     * Returns the string resource id for an English UI text, or null when no table knows it.
     * The lookups run in a fixed order; the first one that finds the text wins.
     */
    fun findStringResId(value: String): Int? {
        // Each ?: evaluates its right side only when everything to its left gave null, so a text
        // found early never reaches later tables. For example, "Follow-up actions" stops at
        // findResourceId with R.string.follow_up_actions. "Follow-up Actions" misses that table
        // because of the capital A and, if StringResourceIds.getStringResId also gives null, lands
        // on R.string.txt_follow_up_actions. Keys such as "Round %d" are templates, and \$ in a
        // Kotlin literal is a plain dollar sign, so "Returned by %1\$s on %2\$s…" matches only the
        // unfilled pattern, never formatted output. TextResolver.getTextResourceId comes last, so
        // its result, null included, is returned.
        return findResourceId(value)
            ?: StringResourceIds.getStringResId(value)
            ?: when (value) {
                "Latitude" -> R.string.latitude
                "Longitude" -> R.string.longitude
                "Church Code Prefix" -> R.string.label_church_code_prefix
                "Church code, privacy, and venue GPS" -> R.string.label_church_settings_subtitle
                "CHURCH SETTINGS" -> R.string.label_church_settings
                "All active members of this group are voters. Voters are snapshotted when the poll opens." ->
                    R.string.group_poll_voters_note
                "Reissue Member IDs?" -> R.string.reissue_member_ids_title
                "This will regenerate sequential membership numbers for all members according to the current Church Code prefix." ->
                    R.string.reissue_member_ids_description
                "Add Participant" -> R.string.add_participant
                "Department *" -> R.string.department_required
                "Event Dates (YYYY-MM-DD)" -> R.string.event_dates_yyyy_mm_dd
                "Objectives (Optional)" -> R.string.objectives_optional
                "Budget Estimate (MYR)" -> R.string.budget_estimate_myr
                "Volunteers Needed (Optional)" -> R.string.volunteers_needed_optional
                "Select the proposer and seconder for tabling these minutes." ->
                    R.string.minutes_proposer_seconder_hint
                "UPCOMING MEETINGS" -> R.string.label_upcoming_meetings
                "PEOPLE & ACCESS" -> R.string.people_and_access
                "Save as draft" -> R.string.submit_mode_draft
                "GROW DEEPER" -> R.string.grow_deeper
                "Continue Reading" -> R.string.continue_reading
                "This is the first study method planned for a future update." ->
                    R.string.study_method_future_planned_message
                "YOUR GROWTH" -> R.string.your_growth
                "Tentative Programme / Rundown (Optional)" -> R.string.programme_rundown_optional
                "This department hasn't set up an order of service template yet." ->
                    R.string.order_of_service_empty
                "SETTINGS" -> R.string.label_settings
                "Accept Minutes" -> R.string.btn_accept_minutes
                "Choose from Gallery" -> R.string.choose_from_gallery
                "Proposal Type" -> R.string.submit_proposal_type
                "Extracting proposal…" -> R.string.budget_scan_extracting
                "Summary *" -> R.string.submit_event_summary
                "e.g. Treasurer and Assistant Treasurer both on approved leave" ->
                    R.string.diagnostic_vacancy_example
                "This renewal record could not be found." -> R.string.renewal_missing
                "This release request could not be found." -> R.string.fund_release_missing
                "This request could not be found (it may already be decided)." ->
                    R.string.signoff_missing
                "This department hasn't set up any checklist tasks yet." -> R.string.checklist_empty
                "DOCUMENT" -> R.string.label_document_preview
                "SUBMISSION MODE" -> R.string.submit_mode_label
                "PARTICIPANTS" -> R.string.participants_header
                "Bible text is temporarily unavailable. Please try again later." -> R.string.bible_fetch_error
                "Date & Time (e.g. 2026-09-20T19:00:00Z)" -> R.string.event_datetime_placeholder
                "ANNUAL GOVERNANCE" -> R.string.annual_governance_header
                "Budget Estimate" -> R.string.budget_estimate_label
                "Requires special Treasurer sign-off / budget poll" -> R.string.requires_signoff
                "Budget Notes / Fund Source (Optional)" -> R.string.budget_notes_fund_source
                "No one added yet — open to the whole department." -> R.string.participants_open_to_all
                "Submit Minutes for Tabling" -> R.string.btn_submit_for_tabling
                "Everyone in this department is already added." -> R.string.participants_everyone_added
                "MINUTES AWAITING TABLING" -> R.string.minutes_awaiting_tabling
                "Submit for approval" -> R.string.submit_mode_approval
                "Invite only the people expected at this event. Leave empty to keep attendance open to the whole department." ->
                    R.string.participants_none_needed_hint
                "Open Check-in" -> R.string.open_checkin
                "Objectives" -> R.string.objectives_label
                "Directory Privacy" -> R.string.txt_directory_privacy
                "Assigned Department (Optional)" -> R.string.txt_assigned_department_optional
                "Annual Budget Line (Optional)" -> R.string.txt_annual_budget_line_optional
                "2 · NARRATIVE & OUTCOMES" -> R.string.txt_t_2_narrative_outcomes
                "1 · ACTIVITY DETAILS" -> R.string.txt_t_1_activity_details
                "Follow-up Actions" -> R.string.txt_follow_up_actions
                "Radius (Meters)" -> R.string.txt_radius_meters
                "General Settings" -> R.string.txt_general_settings
                "3 · ACTUAL FINANCIAL WORKSHEET" -> R.string.txt_t_3_actual_financial_worksheet
                "Risks & Contingency Plan (Optional)" -> R.string.txt_risks_contingency_plan_optional
                "Sunday Attendance GPS Venue" -> R.string.txt_sunday_attendance_gps_venue
                "Apply to Proposal" -> R.string.txt_apply_to_proposal
                "4 · FINANCIAL NOTES & RECEIPTS" -> R.string.txt_t_4_financial_notes_receipts
                "Residential address" -> R.string.txt_residential_address
                "Threshold Amount RM (e.g. 5000)" -> R.string.txt_threshold_amount_rm_e_g
                "Funding Source *" -> R.string.txt_funding_source
                "Probation Period (Months)" -> R.string.txt_probation_period_months
                "Volunteers present" -> R.string.txt_volunteers_present
                "Volunteers scheduled" -> R.string.txt_volunteers_scheduled
                else -> null
            }
            ?: when (value) {
                "Single Offering" -> R.string.single_offering
                "Special Offering Ref (Optional)" -> R.string.special_offering_ref_optional
                "No sub-sections for this category." -> R.string.no_sub_sections
                "Category (optional)" -> R.string.label_category_optional
                "You don't have permission to edit transactions." -> R.string.no_permission_edit
                "Section (optional)" -> R.string.label_section_optional
                "Save Classification" -> R.string.save_classification
                "Name (e.g. Office Supplies)" -> R.string.label_split_name_hint
                "Add Split Line" -> R.string.label_add_split_line
                "Add spending receipt" -> R.string.label_add_spending_receipt
                "Add request receipt" -> R.string.label_add_request_receipt
                "Split Suggested" -> R.string.label_split_suggested
                "Split Transaction" -> R.string.label_split_transaction
                "Split" -> R.string.label_split_action
                "Save Split" -> R.string.label_save_split
                "CLASSIFICATION" -> R.string.label_classification_section
                "KM" -> R.string.label_km
                "Include SOCSO Employment Injury (Lindung 24 Jam)" -> R.string.txt_include_socso_employment_injury_lindung
                "Department / Destination *" -> R.string.txt_department_destination
                "Department Destination *" -> R.string.txt_department_destination_2
                "SPLIT SUGGESTED" -> R.string.txt_split_suggested
                else -> null
            }
            ?: getStringResId(value)
            ?: when (value) {
                "Membership QR" -> R.string.txt_membership_qr
                "Print" -> R.string.txt_print
                else -> null
            }
            ?: when (value) {
                "Department Fund Withdrawals" -> R.string.label_department_fund_withdrawals
                "Attached" -> R.string.receipts_done
                "Reserved" -> R.string.budget_reserved
                "Committed" -> R.string.budget_committed
                "Consumed" -> R.string.budget_consumed
                "Allocation" -> R.string.budget_allocation
                "Current stage" -> R.string.wr_list_stage
                "All %d receipts attached" -> R.string.txt_all_d_receipts_attached
                "waiting" -> R.string.receipts_waiting
                "Upload failed" -> R.string.receipts_upload_failed
                "This claim's amount" -> R.string.wr_guard_different_item
                "Returned by %1\$s on %2\$s. Change it and send it again for approval." ->
                    R.string.action_returned_body
                "Bank details" -> R.string.wr_bank_details
                "Account holder" -> R.string.wr_account_holder
                "Bank name, account holder name, and account number are required so the Treasurer can pay you." ->
                    R.string.wr_bank_required
                "Bank reference" -> R.string.wr_bank_reference
                "EARLIER ROUNDS" -> R.string.label_earlier_rounds
                "Earlier rounds (%d)" -> R.string.earlier_rounds_toggle
                "Round %d" -> R.string.wr_round
                "Returned to the requester on %1\$s by %2\$s — waiting for them to edit and resubmit." ->
                    R.string.action_who_waiting
                "Decided %s" -> R.string.wr_decided_at
                "Decision note (required to return for changes)" -> R.string.wr_decision_note_required
                "Change the withdrawal" -> R.string.wr_change_this
                "Change what was asked, then resubmit. Approval starts again from step 1." ->
                    R.string.wr_change_resubmit_note
                "Change what was asked, then tap “Resubmit for approval”. Approval starts again from step 1." ->
                    R.string.wr_resubmit_now_note
                "No changes since it was returned." -> R.string.wr_no_changes_resubmit
                "New version available — update" -> R.string.app_update_action
                "Please update the app to change this claim." -> R.string.app_update_required_action
                "Returned to the claimant on %s — waiting for them to edit and resubmit." ->
                    R.string.wr_waiting_on_claimant
                "Receipt removed %s" -> R.string.wr_receipt_removed_pattern
                "%d returned — action needed" -> R.string.return_count_pattern
                "Re-routed. The requester and the new approvers have been notified." ->
                    R.string.wr_reroute_notified
                "Only the steps not yet decided are rebuilt from the current approval flow. Approved steps stay; nothing is skipped; the requester never approves their own request." ->
                    R.string.wr_reroute_info
                "Re-route to the current flow" -> R.string.wr_reroute_now
                "Steps after re-routing" -> R.string.wr_upgrade_plan_title
                "Say what needs to change (at least 5 characters) in the note." ->
                    R.string.wr_return_note_required
                "Give the reason for the re-route (at least 5 characters)." -> R.string.wr_reroute_note_required
                "The request changed while re-routing. Please try again." ->
                    R.string.wr_reroute_conflict_abort
                "A vote is open on this request. Wait for it to close first." ->
                    R.string.wr_reroute_open_vote_blocked
                "No one other than the requester can decide the step “%s” in the current flow. Appoint someone to that position first." ->
                    R.string.wr_reroute_dead_position_blocked
                "The current flow has no step left after the approved ones. Edit the flow first — a re-route never approves a request by itself." ->
                    R.string.txt_the_current_flow_has_no
                "Reason (required)" -> R.string.wr_reroute_reason_hint
                "Returned to the claimant" -> R.string.wr_returned_to_claimant
                "Returned for changes by %s" -> R.string.wr_returned_for_changes_by
                "Returned for changes" -> R.string.wr_returned_for_changes
                "Requester" -> R.string.wr_role_requester
                "Edit and resubmit the claim" -> R.string.wr_edit_claim_instructions
                "Edit and resubmit the withdrawal" -> R.string.wr_edit_fund_instructions
                "Upload payment receipt (bank slip)" -> R.string.wr_payment_receipt
                "Payment receipt: upload it on the payment voucher →" ->
                    R.string.wr_payment_receipt_via_voucher
                "Save changes" -> R.string.wr_save
                "Claimant" -> R.string.label_requester
                "Claims, withdrawals and petty cash you submitted" -> R.string.my_requests_subtitle
                "Edit claim" -> R.string.wr_edit_claim
                "Cancel claim" -> R.string.wr_cancel_claim
                "Return for changes" -> R.string.wr_return_for_changes_action
                "Cancel request" -> R.string.wr_cancel_request
                "Resubmit claim" -> R.string.wr_resubmit_claim
                "This department's claims (read-only). Open one to see its details." ->
                    R.string.wr_department_activity_hint
                "Shown until %s" -> R.string.wr_shown_until
                "Cancel this withdrawal request? This cannot be undone." ->
                    R.string.wr_cancel_fund_confirm
                "Cancel this claim? This can't be undone." -> R.string.wr_cancel_claim_confirm
                "Cancel this petty cash request? This cannot be undone." ->
                    R.string.wr_cancel_pettycash_confirm
                "Uploading %1\$d of %2\$d…" -> R.string.receipt_upload_progress
                "Wait for the receipts to finish, or remove the ones you don't want to attach." ->
                    R.string.receipts_wait_or_remove
                "The same receipt file is attached to %d other claim(s)." ->
                    R.string.wr_same_file_other_claims
                "After you save, approval starts again from step 1." ->
                    R.string.wr_after_save_restart_inline
                "Later" -> R.string.pill_later
                "Edit and resubmit" -> R.string.wr_edit_resubmit
                "Returned to the requester on %s — waiting for them to edit and resubmit." ->
                    R.string.wr_waiting_on_requester
                "Keep claim" -> R.string.wr_keep_claim
                "Leave now and they will not be on the claim. You can add them later from the claim." ->
                    R.string.wr_leave_claim_after_resubmit
                "No requests yet." -> R.string.wr_no_requests_yet
                "Department claims" -> R.string.wr_browse_dept_claims
                "Only this department's lead and the finance officers can see its claims." ->
                    R.string.wr_dept_claims_restricted
                "New" -> R.string.status_new
                "Miscellaneous" -> R.string.label_miscellaneous
                "Mileage" -> R.string.label_mileage
                "Pay from account" -> R.string.wr_pay_from_account
                "No payment account" -> R.string.wr_no_payment_account
                "Payment note" -> R.string.wr_payment_note
                "This request already follows the current flow." -> R.string.wr_already_current_flow
                "Travel" -> R.string.label_travel
                "rejected" -> R.string.status_rejected
                "e.g. The previous Treasurer has left; the flow was updated." ->
                    R.string.wr_reroute_reason_example
                "Resubmit for approval" -> R.string.wr_submit_for_approval
                "My Claims & Requests" -> R.string.wr_my_requests_hub
                "Meal" -> R.string.label_claim_category_meal
                "Type the shop name from the receipt" -> R.string.txt_type_the_shop_name_from
                "Available at submission" -> R.string.txt_available_at_submission
                "Available now" -> R.string.txt_available_now
                "Couldn't re-route this request." -> R.string.txt_couldn_t_re_route_this
                "The next step of the current flow is a vote; re-routing to a vote isn't supported. Edit the flow first." ->
                    R.string.txt_the_next_step_of_the
                "Not decided (returned)" -> R.string.txt_not_decided_returned
                "Add line" -> R.string.txt_add_line
                "Some receipts are not attached yet" -> R.string.txt_some_receipts_are_not_attached
                "New receipt added %s" -> R.string.txt_new_receipt_added_s
                "Steps now" -> R.string.txt_steps_now
                "No one holds the position “%1\$s” for the step “%2\$s”. Re-route this request to the current approval flow?" ->
                    R.string.txt_no_one_holds_the_position
                "Your claims, department fund withdrawals and petty cash" -> R.string.txt_your_claims_department_fund_withdrawals
                "Possible duplicate" -> R.string.txt_possible_duplicate
                "Receipt: %s" -> R.string.txt_receipt_s
                "Shown until the end of this date, then hidden automatically (default %d days)." ->
                    R.string.txt_shown_until_the_end_of
                "Item %d" -> R.string.txt_item_d
                "You can't re-route your own request. Ask another officer." -> R.string.txt_you_can_t_re_route
                "Step %d" -> R.string.txt_step_d
                "My Claims & Requests →" -> R.string.txt_my_claims_requests
                "Note" -> R.string.txt_note
                "Stay" -> R.string.txt_stay
                "Your changes are not sent until you resubmit." -> R.string.txt_your_changes_are_not_sent
                "Unpin" -> R.string.txt_unpin
                "Submit anyway" -> R.string.txt_submit_anyway
                "This request is not waiting for approval." -> R.string.txt_this_request_is_not_waiting
                "Pinned to top" -> R.string.txt_pinned_to_top
                "Awaiting decision" -> R.string.txt_awaiting_decision
                "Pin to top" -> R.string.txt_pin_to_top
                "Leave anyway" -> R.string.txt_leave_anyway
                "Write what needs to change (at least 5 characters)." -> R.string.txt_write_what_needs_to_change
                "You are using an older test build. Install the new one to get the latest fixes." ->
                    R.string.txt_you_are_using_an_older
                "Every line needs a description and a positive amount." -> R.string.txt_every_line_needs_a_description
                "Show until" -> R.string.txt_show_until
                "Looking for a department fund withdrawal or petty cash?" -> R.string.txt_looking_for_a_department_fund
                "Same amount and a date within 14 days as %d other claim(s) of this claimant." ->
                    R.string.txt_same_amount_and_a_date
                "Re-route" -> R.string.txt_re_route
                "Action needed" -> R.string.txt_action_needed
                "Save date" -> R.string.txt_save_date
                else -> null
            }
            ?: TextResolver.getTextResourceId(value)
    }

    /** Maps a UI text to its string resource id, or null when the text has no resource. */
    @JvmStatic
    fun findResourceId(text: String): Int? {
        // Kotlin tests these branches top to bottom with String equality and returns the first
        // match, or null through else. Case and punctuation count: "Expand All" gives
        // R.string.expand_all_cap and "Expand all" gives R.string.expand_all. "Choose a member..."
        // with three dots and "Choose a member…" with one ellipsis character are separate keys,
        // and "Shalom Aleichem, " matches only with its trailing comma and space. Because
        // findStringResId calls this first, a key here overrides every later table. @JvmStatic
        // lets Java call this statically, while findStringResId is reached through INSTANCE.
        return when (text) {
            "Terms of Service" -> R.string.terms_of_service
            "No ministry reports yet." -> R.string.no_ministry_reports_yet
            "accounts" -> R.string.accounts_lowercase
            "Rate / KM" -> R.string.rate_per_km
            "Create Report" -> R.string.create_report_title
            "Add budget line items to plan your annual allocations." -> R.string.add_budget_lines_desc
            "SUNDAY SERVICE" -> R.string.sunday_service_cap
            "Reflection Questions" -> R.string.reflection_questions
            "EXPECTED PARTICIPANTS" -> R.string.expected_participants_cap
            "Import a BSN GIRO PDF or a CSV with Date, Description, and Debit/Credit columns. Unusual PDF table layouts still use the web column mapper." -> R.string.import_statement_desc
            "Recent Weekly Reports" -> R.string.recent_weekly_reports
            "Hybrid" -> R.string.hybrid_title
            "Structured" -> R.string.structured_title
            "e.g. Main Sanctuary" -> R.string.venue_example_hint
            "Departments, cell groups, proposals, volunteers, and event planning." -> R.string.ministry_solution_desc
            "WELCOME BACK" -> R.string.welcome_back
            "Departments" -> R.string.departments_title
            "Income" -> R.string.income_title
            "MINISTRY REPORT" -> R.string.ministry_report_cap
            "Choose a group…" -> R.string.choose_group_ellipsis
            "anonymous" -> R.string.anonymous_lowercase
            "Approver Source" -> R.string.approver_source
            "Confirm Vote" -> R.string.confirm_vote
            "What would you like to share with the church?" -> R.string.share_with_church_hint
            "Review Required — we couldn't detect separate days automatically. The full text was kept in Day 1 for you to split manually." -> R.string.review_required_days_desc
            "MINISTRY ROSTER" -> R.string.ministry_roster_cap
            "Recall this proposal?" -> R.string.recall_this_proposal
            "statement" -> R.string.statement_lowercase
            "MelvaZa Growth" -> R.string.app_growth
            "SAMPLE TRANSLATION" -> R.string.sample_translation_cap
            "Add Household Member" -> R.string.add_household_member
            "DIFFERENCE" -> R.string.difference_cap
            "observing" -> R.string.observing_lowercase
            "Accounts" -> R.string.accounts_title
            "Asset disposals" -> R.string.asset_disposals
            "AGENDA ITEMS" -> R.string.agenda_items_cap
            "evangelism" -> R.string.evangelism_lowercase
            "No drafts" -> R.string.no_drafts
            "FINANCE & TREASURY" -> R.string.finance_treasury_cap
            "Event proposals, ministry budgets, and council sign-offs." -> R.string.event_proposals_desc
            "LEADER" -> R.string.leader_cap
            "LEDGER" -> R.string.ledger_cap
            "No open baptism classes right now." -> R.string.no_open_baptism_classes
            "Basic salary" -> R.string.basic_salary
            "Notice & Agenda" -> R.string.notice_agenda
            "Scripture" -> R.string.scripture_title
            "Org Chart" -> R.string.org_chart
            "Final Tally" -> R.string.final_tally
            "GOVERNANCE & RESOLUTIONS" -> R.string.governance_resolutions_cap
            "communications" -> R.string.communications
            "Sermon Reflection Notes" -> R.string.sermon_reflection_notes
            "Komuniti Sel (Komsel), zone fellowships, and serving rotas." -> R.string.komsel_fellowships_desc
            "Leader" -> R.string.leader_title
            "ESCALATED TO GOVERNANCE" -> R.string.escalated_to_governance
            "DETAILS" -> R.string.details_uppercase
            "Your Vote" -> R.string.your_vote
            "Mission department responsible for evangelism and outreach coordination." -> R.string.mission_department_desc
            "UNIT TYPE" -> R.string.unit_type_cap
            "Personal Notes" -> R.string.personal_notes
            "CASH DENOMINATIONS" -> R.string.cash_denominations_cap
            "Member" -> R.string.member_title
            "EXECUTIVE SUMMARY" -> R.string.executive_summary_cap
            "Fund reconciliation, balance sheet, and trial balance." -> R.string.fund_reconciliation_short_desc
            "Announcement Content" -> R.string.announcement_content
            "Church reading plans will appear here." -> R.string.church_reading_plans_appear
            "Approval Flows" -> R.string.approval_flows
            "Share with your church community." -> R.string.share_with_community
            "Share with your church community…" -> R.string.share_with_community_ellipsis
            "Action Description" -> R.string.action_description
            "Petty Cash (Monthly & Annual)" -> R.string.petty_cash_monthly_annual
            "Welcome visitors and follow their journey." -> R.string.welcome_follow_journey_desc
            "MONTH TOTAL" -> R.string.month_total_cap
            "Baptism Date (optional)" -> R.string.baptism_date_optional
            "Create Manually" -> R.string.create_manually
            "PIC / Leader" -> R.string.pic_leader
            "Encouragement, testimonies, and stories from across the church." -> R.string.encouragement_stories_desc
            "New Broadcast" -> R.string.new_broadcast
            "DOCUMENTS & RESOLUTIONS" -> R.string.documents_resolutions_cap
            "NAVIGATION" -> R.string.navigation_cap
            "View Members" -> R.string.view_members
            "Household Member Actions" -> R.string.household_member_actions
            "+ Add Income" -> R.string.add_income_plus
            "Search solution, module, action, or key" -> R.string.search_solution_module_hint
            "expenses" -> R.string.expenses_lowercase
            "No recent community posts." -> R.string.no_recent_community_posts
            "Highlights & Breakthroughs" -> R.string.highlights_breakthroughs
            "Search reference or keyword" -> R.string.search_reference_keyword
            "Title (Optional)" -> R.string.title_optional
            "ATTENDANCE" -> R.string.attendance_cap
            "Reading plans will appear here when assigned by your church." -> R.string.reading_plans_assigned_appear
            "approvals" -> R.string.approvals_lowercase
            "Mark Attendance" -> R.string.mark_attendance
            "IMPORT STATEMENT" -> R.string.import_statement_cap
            "People" -> R.string.people_title
            "Period" -> R.string.period
            "Super Admin" -> R.string.super_admin_title
            "NEEDS REVIEW" -> R.string.needs_review_cap
            "Pinned" -> R.string.pinned
            "BANK STATEMENT HISTORY" -> R.string.bank_statement_history_cap
            "No eligible members found." -> R.string.no_eligible_members
            "Prayer" -> R.string.prayer_title
            "QUORUM" -> R.string.quorum_cap
            "Search name, ID, group, or phone…" -> R.string.search_name_id_group_phone
            "This post will be removed and cannot be restored." -> R.string.post_removed_cannot_restore
            "Channel" -> R.string.channel
            "Entire church" -> R.string.entire_church
            "No governance council unit is configured for this church yet." -> R.string.no_governance_council_unit
            "Unable to update this plan. Please try again." -> R.string.unable_to_update_plan
            "Requesting Unit Leader" -> R.string.requesting_unit_leader
            "Specific Member" -> R.string.specific_member
            "REVIEW" -> R.string.review_uppercase
            "ACCESS PERMISSIONS" -> R.string.access_permissions_cap
            "Error loading Finance" -> R.string.error_loading_finance
            "Expenses" -> R.string.expenses_title
            "access restricted" -> R.string.access_restricted_lowercase
            "Balanced" -> R.string.balanced
            "Apply template" -> R.string.apply_template
            "No community activities yet" -> R.string.no_community_activities_yet
            "Recall" -> R.string.recall_label
            "Record" -> R.string.record_label
            "Reject" -> R.string.reject_label
            "Remove" -> R.string.remove_label
            "Return" -> R.string.return_label
            "Review" -> R.string.review_label
            "Multi-day guided Scripture journeys." -> R.string.multiday_guided_scripture_period_desc
            "Only the church Treasurer (Bendahari) or Super Admin can configure Finance approval flows." -> R.string.only_treasurer_configure
            "Release Funds" -> R.string.release_funds
            "Enter the department/committee's unit ID." -> R.string.enter_unit_id_hint
            "Write an encouraging reply…" -> R.string.write_encouraging_reply
            "Add Budget Line" -> R.string.add_budget_line
            "Your church doesn't have a welcome code configured yet. Contact your church administrator." -> R.string.no_welcome_code_configured
            "STATUS" -> R.string.status_cap
            "Log Visit" -> R.string.log_visit
            "No leadership records found." -> R.string.no_leadership_records_found
            "Claim total" -> R.string.claim_total
            "Sermon" -> R.string.sermon
            "Governance" -> R.string.governance_title
            "MelvaZa is currently obtaining the appropriate Bible-content licensing. Full Scripture reading will become available here when an approved Bible provider is connected." -> R.string.bible_licensing_pending_desc
            "Stewardship" -> R.string.stewardship_title
            "The current approval round will be withdrawn. Previous decisions remain in the proposal's history. You can then edit and resubmit it." -> R.string.recall_round_withdrawn_desc
            "Cancelled" -> R.string.cancelled_title
            "Status" -> R.string.status_title
            "Post options" -> R.string.post_options
            "NET SURPLUS" -> R.string.net_surplus_cap
            "No members assigned to this roster." -> R.string.no_members_assigned_roster
            "No reading plans yet" -> R.string.no_reading_plans_yet
            "baptized" -> R.string.baptized_lowercase
            "To pay" -> R.string.to_pay
            "Claim month (YYYY-MM)" -> R.string.claim_month
            "Activities & Calendar" -> R.string.activities_calendar
            "FINANCE SUMMARY" -> R.string.finance_summary_cap
            "Challenges" -> R.string.challenges
            "COMMUNITY OUTREACH" -> R.string.community_outreach_cap
            "Total Expenses" -> R.string.total_expenses_title
            "Expand All" -> R.string.expand_all_cap
            "Expand all" -> R.string.expand_all
            "Item title" -> R.string.item_title
            "Church-wide Meeting" -> R.string.church_wide_meeting
            "Update" -> R.string.update
            "Profile Photo" -> R.string.profile_photo
            "Only a Church Admin or Treasurer can change permission grants." -> R.string.only_admin_treasurer_change_grants
            "Internal Transfer" -> R.string.internal_transfer
            "Return to the Hub to view department teams and assignments." -> R.string.return_to_hub_desc
            "APPROVER DECISION REQUIRED" -> R.string.approver_decision_required
            "Leadership hierarchy, governance council, meetings, and compliance." -> R.string.leadership_hierarchy_council_desc
            "Baptized" -> R.string.baptized
            "archived" -> R.string.archived_lowercase
            "Member Since" -> R.string.member_since
            "DECISION NOTE" -> R.string.decision_note_cap
            "LINKED PROPOSAL (OPTIONAL)" -> R.string.linked_proposal_optional_cap
            "Browse Sermon Library" -> R.string.browse_sermon_library
            "DEPARTMENT BUDGETS" -> R.string.department_budgets_cap
            "Title (e.g. In The Beginning) *" -> R.string.plan_title_example_required
            "Select Bank Account" -> R.string.select_bank_account
            "Reflection / Application Questions" -> R.string.reflection_application_questions
            "Creating…" -> R.string.creating_ellipsis
            "Reconciled" -> R.string.reconciled_title
            "Confirm" -> R.string.confirm_title
            "Content" -> R.string.content
            "Context" -> R.string.context
            "Start fresh" -> R.string.start_fresh
            "Bank Reconciliation" -> R.string.bank_reconciliation
            "No holding accounts configured yet." -> R.string.no_holding_accounts
            "Sunday Attendance" -> R.string.sunday_attendance
            "Confirm Renewal" -> R.string.confirm_renewal
            "Transaction Details" -> R.string.transaction_details
            "Reset Default" -> R.string.reset_default
            "Schedule date, time & venue now" -> R.string.schedule_date_time_venue
            "Archived" -> R.string.archived
            "Start Date (YYYY-MM-DD)" -> R.string.start_date_yyyy_mm_dd
            "Match statement rows with the account ledger." -> R.string.match_statement_rows_short_desc
            "Mark Inactive" -> R.string.mark_inactive
            "BANK STATEMENTS AWAITING SETUP" -> R.string.bank_statements_awaiting_setup
            "Unable to reach MelvaZa. Check your connection and try again." -> R.string.unable_to_reach_server
            "MelvaZa Management" -> R.string.app_management
            "Bank, cash, petty cash, and other holding accounts." -> R.string.holding_accounts_desc
            "What's on your mind?" -> R.string.whats_on_your_mind
            "INVITED" -> R.string.invited_cap
            "No church posts yet" -> R.string.no_church_posts_yet
            "language" -> R.string.language_lowercase
            "Record outcomes, final attendance, and actual spending." -> R.string.record_outcomes_desc
            "LOCATION" -> R.string.location_cap
            "IC Number" -> R.string.ic_number
            "Constitution, board, elders, policies, risk, and compliance." -> R.string.constitution_board_desc
            "Threshold Rules" -> R.string.threshold_rules
            "Edit Sermon" -> R.string.edit_sermon
            "Ask the member to scan this code with their phone camera." -> R.string.member_scan_code_desc
            "New to MelvaZa?" -> R.string.new_to_app
            "Weekly Finance Report" -> R.string.weekly_finance_report
            "Meditate on Scripture and spiritual reflections." -> R.string.meditate_scripture_desc
            "SESSION" -> R.string.session_cap
            "Personal Application" -> R.string.personal_application
            "OFFERING / TITHE" -> R.string.offering_tithe_cap
            "Scripture Reference (e.g. John 1) *" -> R.string.scripture_reference_example_required
            "Bank Balance" -> R.string.bank_balance_title
            "Recipient bank account number" -> R.string.recipient_bank_account_number
            "Note (optional)" -> R.string.note_optional
            "No active members in department." -> R.string.no_active_members_in_dept
            "Approving assigns the default Member position. Use the web Organization app to choose a different role." -> R.string.approving_assigns_default_position
            "Only you can see these notes — not even sermon administrators." -> R.string.only_you_see_notes
            "Open a solution to manage your church. One and Growth are accessible from the bottom tab bar." -> R.string.open_solution_manage_church
            "OWNERSHIP & SCOPE" -> R.string.ownership_scope_cap
            "DEPARTMENT REPORT" -> R.string.department_report_cap
            "APPROVAL WORKFLOW" -> R.string.approval_workflow_cap
            "Reading" -> R.string.reading_title
            "Language" -> R.string.language
            "Records" -> R.string.records
            "Reflect" -> R.string.reflect_title
            "Reissue" -> R.string.reissue
            "No pending approvals waiting on you." -> R.string.no_pending_approvals_waiting
            "Update Status" -> R.string.update_status
            "Giving records, batches, funds and QR import." -> R.string.giving_records_desc
            "Replace" -> R.string.replace
            "Reports" -> R.string.reports_title
            "Time (e.g. 10:00 AM)" -> R.string.time_example
            "Restore" -> R.string.restore
            "Mark Completed" -> R.string.mark_completed
            "Table & Accept" -> R.string.table_and_accept
            "Evaluation becomes available after the service or event starts." -> R.string.evaluation_available_after_start
            "Waiting" -> R.string.waiting
            "Scheduled events, agendas, aturcara, and checklists." -> R.string.scheduled_events_desc
            "DESCRIPTION / OVERVIEW" -> R.string.description_overview_cap
            "assistant department lead" -> R.string.assistant_dept_lead_lowercase
            "Meeting Type" -> R.string.meeting_type
            "Hide Post" -> R.string.hide_post_cap
            "Hide post" -> R.string.hide_post
            "Activity Title *" -> R.string.activity_title_required
            "Cross-Release" -> R.string.cross_release_cap
            "committee" -> R.string.committee_lowercase
            "Your Personal Finance data is on this device but couldn't be read right now. Try again." -> R.string.pfs_read_failed
            "Fiscal year and reporting boundaries" -> R.string.fiscal_year_boundaries
            "Residential Address" -> R.string.residential_address
            "community" -> R.string.community
            "Challenges & Lessons Learned" -> R.string.challenges_lessons
            "Deputy Chairman" -> R.string.deputy_chairman
            "Department Lead Approval · Secretary Review · Pengerusi Final Sign-off" -> R.string.dept_lead_secretary_review_desc
            "DECISION ACTIONS" -> R.string.decision_actions_cap
            "No claims match this filter." -> R.string.no_claims_match_filter
            "Hierarchy, balances and church-bank entries." -> R.string.hierarchy_balances_entries_desc
            "Bank Statement" -> R.string.bank_statement
            "CURRENT BALANCE" -> R.string.current_balance_cap
            "Household Notes" -> R.string.household_notes
            "Department" -> R.string.department
            "Needs Follow-up" -> R.string.needs_follow_up
            "Primary leader for this unit" -> R.string.primary_leader_for_unit
            "EMPLOYER CONTRIBUTIONS" -> R.string.employer_contributions_cap
            "What went well?" -> R.string.what_went_well
            "Phone Number" -> R.string.phone_number
            "Committee Member" -> R.string.committee_member_title
            "COMPLETED READINGS" -> R.string.completed_readings_cap
            "Weekly report rollups, summaries, and bank statements." -> R.string.weekly_report_rollups_desc
            "WEEKLY FINANCE REPORT" -> R.string.weekly_finance_report_cap
            "Assigned Leader" -> R.string.assigned_leader
            "Add Reading Plan Entry" -> R.string.add_reading_plan_entry
            "Collapse sidebar" -> R.string.collapse_sidebar
            "absent" -> R.string.absent_lowercase
            "action" -> R.string.action
            "active" -> R.string.active_lowercase
            "Add Member" -> R.string.add_member
            "Remaining" -> R.string.remaining
            "Elections & Appointments" -> R.string.elections_appointments
            "BUDGET & FINANCE (OPTIONAL)" -> R.string.budget_finance_optional_cap
            "Week Start (YYYY-MM-DD) *" -> R.string.week_start_required
            "Vote Recorded" -> R.string.vote_recorded
            "Originating Proposal" -> R.string.originating_proposal
            "Official church updates will appear here." -> R.string.official_updates_appear
            "Share event invitation to church community feed." -> R.string.share_event_invitation
            "Payslip Administration" -> R.string.payslip_administration
            "completed" -> R.string.completed
            "TENTATIVE PROGRAMME" -> R.string.tentative_programme_cap
            "Newcomer QR isn't set up yet" -> R.string.newcomer_qr_not_set_up
            "Read Scripture · translations · search" -> R.string.read_scripture_dots
            "No governance documents published." -> R.string.no_governance_documents
            "Move up" -> R.string.move_up
            "Imported PDF" -> R.string.imported_pdf
            "budget" -> R.string.budget
            "No contributing transactions found for this line." -> R.string.no_contributing_transactions
            "Supporting resource link" -> R.string.supporting_resource_link
            "PASTORAL NOTES" -> R.string.pastoral_notes_cap
            "cancel" -> R.string.cancel_lowercase
            "Membership journey details will appear once your member record is confirmed." -> R.string.membership_journey_pending_desc
            "Discipleship" -> R.string.discipleship
            "No organization units recorded." -> R.string.no_organization_units
            "MINISTRY DEPARTMENTS" -> R.string.ministry_departments_cap
            "Mark inactive?" -> R.string.mark_inactive_question
            "church" -> R.string.church
            "ministry" -> R.string.ministry
            "GOVERNANCE & COMPLIANCE" -> R.string.governance_compliance_cap
            "New Activity / Event" -> R.string.new_activity_event
            "Member and family care, ministry involvement and pastoral records." -> R.string.member_family_care_desc
            "create" -> R.string.create_lowercase
            "Assigned for follow-up" -> R.string.assigned_for_follow_up
            "SPENDING" -> R.string.spending_cap
            "STEWARDSHIP" -> R.string.stewardship_cap
            "Weekly report rollup and pending Finance work." -> R.string.weekly_report_rollup_pending_desc
            "Approve Release" -> R.string.approve_release
            "Submit for Approval" -> R.string.submit_for_approval
            "Petty Cash" -> R.string.petty_cash_title
            "Petty cash" -> R.string.petty_cash
            "Documented impact, completed campaigns, and community reach." -> R.string.documented_impact_desc
            "Replace permissions?" -> R.string.replace_permissions_question
            "Worshipping regularly" -> R.string.worshipping_regularly
            "Retry Location" -> R.string.retry_location
            "Submit Report for Review" -> R.string.submit_report_for_review
            "= Dept − Church" -> R.string.dept_minus_church
            "MANAGEMENT" -> R.string.management_cap
            "No primary leader assigned" -> R.string.no_primary_leader_assigned
            "Updates from your ministries and departments will appear here." -> R.string.ministry_updates_appear
            "Update candidate" -> R.string.update_candidate_lowercase
            "expense" -> R.string.expense_lowercase
            "Insufficient source balance." -> R.string.insufficient_source_balance
            "Recorded by" -> R.string.recorded_by
            "Team & Serving Schedule" -> R.string.team_serving_schedule
            "Delete this plan?" -> R.string.delete_this_plan
            "Ministry" -> R.string.ministry_title
            "TIMELINE" -> R.string.timeline_cap
            "Bible, devotion, and spiritual growth." -> R.string.bible_devotion_growth_desc
            "No reliable automatic match. Choose an account." -> R.string.no_reliable_match
            "FINANCIAL REPORTS" -> R.string.financial_reports_uppercase
            "Select department" -> R.string.select_department
            "Sunday offering count and sign-off." -> R.string.sunday_offering_short_desc
            "Department Workspace Only" -> R.string.department_workspace_only
            "No cell groups configured." -> R.string.no_cell_groups
            "Move down" -> R.string.move_down
            "PRESENTATION" -> R.string.presentation_cap
            "Witness" -> R.string.witness
            "Notes / Instructions" -> R.string.notes_instructions
            "Account Number" -> R.string.account_number
            "Organization Unit ID *" -> R.string.org_unit_id_required
            "ANNUAL ALLOCATION" -> R.string.annual_allocation_cap
            "Mission & Outreach" -> R.string.mission_outreach
            "SCRIPTURE" -> R.string.scripture_cap
            "Open Meeting Workspace" -> R.string.open_meeting_workspace
            "Household" -> R.string.household
            "Testimonies and highlights" -> R.string.testimonies_highlights
            "Your journey starts here" -> R.string.your_journey_starts_here
            "No activities found." -> R.string.no_activities_found
            "MelvaZa" -> R.string.brand_name
            "Share the secure web registration invitation." -> R.string.share_web_registration_desc
            "Transfers" -> R.string.transfers_title
            "New accounts remain pending until approved in Join Requests." -> R.string.new_accounts_pending_desc
            "Edit Account" -> R.string.edit_account_title
            "Add Plan" -> R.string.add_plan
            "Add Slot" -> R.string.add_slot
            "Preacher" -> R.string.preacher
            "Send Comment" -> R.string.send_comment
            "Choose CSV or PDF" -> R.string.choose_csv_or_pdf
            "Quantity" -> R.string.quantity
            "Check-in is only available near the church. Ask an usher for manual check-in." -> R.string.check_in_near_church_only
            "Create report" -> R.string.create_report
            "Add Agenda Item" -> R.string.add_agenda_item
            "Description / Agenda" -> R.string.description_agenda
            "Previous" -> R.string.previous
            "Continue reflecting on Sunday's message" -> R.string.continue_reflecting_sunday
            "Approved Budget" -> R.string.approved_budget
            "hybrid" -> R.string.hybrid
            "Membership health, households, journeys, and care." -> R.string.membership_household_desc
            "Manage event serving slots, volunteer assignments, response confirmations, and cross-department releases." -> R.string.ministry_events_desc
            "Add Order of Service Item" -> R.string.add_order_of_service
            "Preview access" -> R.string.preview_access
            "Ministry Action Centre" -> R.string.ministry_action_centre
            "Variance" -> R.string.variance
            "income" -> R.string.income
            "Custom Host (e.g. Mac LAN IP)" -> R.string.custom_host
            "In progress" -> R.string.in_progress
            "Department Activity" -> R.string.dept_activity
            "PRIMARY LEADER" -> R.string.primary_leader
            "SERMON REFLECTIONS" -> R.string.sermon_reflections
            "testimony" -> R.string.testimony
            "MelvaZa Membership" -> R.string.app_membership
            "Review the details read from your source document and adjust them before they fill the form." -> R.string.review_extracted_desc
            "Toggle status" -> R.string.toggle_status
            "Prayer request" -> R.string.prayer_request
            "PARENT UNIT" -> R.string.parent_unit
            "EXPECTED" -> R.string.expected
            "CATEGORY TOTAL" -> R.string.category_total
            "Search teams / cell groups" -> R.string.search_teams_hint
            "— No budget code —" -> R.string.no_budget_code
            "address" -> R.string.address
            "QUICK ACTIONS" -> R.string.quick_actions
            "Appearance, password, and app preferences" -> R.string.settings_appearance
            "SUMMARY" -> R.string.summary
            "Allocated budgets, actual spending, and variances." -> R.string.allocated_budgets_desc
            "UPCOMING EVENTS" -> R.string.upcoming_events
            "In Progress" -> R.string.in_progress_cap
            "All caught up" -> R.string.all_caught_up
            "TODAY'S WORD" -> R.string.today_word
            "No checklist items configured for this department." -> R.string.no_checklist_dept
            "Leadership" -> R.string.leadership_title
            "ledger" -> R.string.ledger
            "None (Church-wide Proposal)" -> R.string.none_church_wide
            "OUTREACH CAMPAIGNS" -> R.string.outreach_campaigns
            "Invited by" -> R.string.invited_by
            "Motions & Resolutions" -> R.string.motions_resolutions
            "Church ministry departments, hierarchy and teams." -> R.string.church_ministry_depts_desc
            "Decline" -> R.string.decline
            "No reading plans available" -> R.string.no_reading_plans_available
            "Photo Attachments" -> R.string.photo_attachments
            "Hide Comment" -> R.string.hide_comment
            "manual" -> R.string.manual
            "Total Claimed" -> R.string.total_claimed
            "ENGAGEMENT" -> R.string.engagement
            "Published Sunday Sermons will appear here." -> R.string.published_sermons_appear
            "member" -> R.string.member
            "Send Request" -> R.string.send_request
            "ASSIGNED MEMBERS" -> R.string.assigned_members_cap
            "Roles & Permissions" -> R.string.roles_permissions
            "Scripture reading, plans, study notes, and devotionals." -> R.string.scripture_reading_desc
            "Details" -> R.string.details_cap
            "Privacy Policy" -> R.string.privacy_policy
            "Full bank statement transaction ledger, income, and expenses." -> R.string.full_bank_statement_ledger_desc
            "Move funds" -> R.string.move_funds
            "Attach a document alongside the structured fields below." -> R.string.attach_doc_desc
            "PROPOSALS BY STATUS" -> R.string.proposals_by_status
            "End Date (YYYY-MM-DD)" -> R.string.end_date_yyyy_mm_dd
            "Outreach volunteers, leaders, and assignments." -> R.string.outreach_volunteers_desc
            "TENTATIVE PROGRAMME / RUNDOWN" -> R.string.tentative_rundown
            "Broadcast Title" -> R.string.broadcast_title
            "Multimedia" -> R.string.multimedia
            "department secretary" -> R.string.dept_secretary
            "Fill in the structured fields below." -> R.string.fill_structured_desc
            "Join requests" -> R.string.join_requests
            "Marked Inactive" -> R.string.marked_inactive
            "BUDGET VS ACTUAL VARIANCE" -> R.string.budget_vs_actual_variance
            "Edit Member Profile" -> R.string.edit_member_profile
            "Approval Workflows" -> R.string.approval_workflows
            "My Access" -> R.string.my_access_cap
            "Location / Venue" -> R.string.location_venue
            "Membership Journey" -> R.string.membership_journey
            "Decision note (optional)" -> R.string.decision_note_optional
            "Church requests go to the MPG council; department requests go to that department's lead." -> R.string.church_vs_dept_desc
            "preparing" -> R.string.preparing
            "PERMISSIONS" -> R.string.permissions
            "View configured approval steps" -> R.string.view_configured_steps
            "Step Kind" -> R.string.step_kind_label
            "No matches found. Try a different keyword or reference." -> R.string.no_matches_search
            "Open a new Annual General Meeting workspace." -> R.string.open_agm_desc
            "Document community impact, decisions, and feedback." -> R.string.document_community_impact
            "MPG council meetings, minutes, and decisions." -> R.string.mpg_council_desc
            "Description / Notes" -> R.string.description_notes
            "people" -> R.string.people
            "Difference must be RM0.00 before completion." -> R.string.difference_must_be_zero
            "Browse previous Sunday Sermons." -> R.string.browse_previous_sermons
            "Record follow-up" -> R.string.record_follow_up
            "PENDING APPROVALS" -> R.string.pending_approvals_cap
            "prayer" -> R.string.prayer
            "CHURCH BANK TRANSACTIONS BY CATEGORY" -> R.string.category_dialog_title
            "What happened or what is next?" -> R.string.what_happened_hint
            "Max Capacity" -> R.string.max_capacity
            "Choose a member..." -> R.string.choose_member_hint
            "Simple Majority (50% + 1)" -> R.string.simple_majority_desc
            "Digital" -> R.string.digital
            "Manage Plans" -> R.string.manage_plans
            "Join Requests" -> R.string.join_requests_button
            "Newcomer Welcome QR" -> R.string.newcomer_qr
            "Budget Estimate:" -> R.string.budget_estimate_label_colon
            "Direct payments: utilities, rent, the HQ contribution, supplier bills." -> R.string.direct_payments_desc
            "A snapshot of this Sunday's rota, checklist, order of service, and evaluation." -> R.string.sunday_summary_desc
            "ORGANIZATION UNIT" -> R.string.organization_unit
            "EFFECTIVE DATE" -> R.string.effective_date
            "Assign Role" -> R.string.assign_role
            "Couldn't load the QR code" -> R.string.couldnt_load_qr
            "Member ID" -> R.string.member_id_label
            "Location is unavailable right now" -> R.string.location_unavailable_now
            "Special offering" -> R.string.special_offering_list
            "Start with empty Personal Finance?" -> R.string.start_empty_personal_finance
            "No activities scheduled for this department." -> R.string.no_activities_scheduled
            "recall" -> R.string.action_recall_cap
            "reject" -> R.string.action_reject_cap
            "return" -> R.string.action_return_cap
            "review" -> R.string.action_review_cap
            "Create AGM" -> R.string.create_agm
            "SPECIAL OFFERINGS" -> R.string.special_offerings
            "No Approved Budget" -> R.string.no_approved_budget
            "Proposer" -> R.string.proposer
            "Liabilities" -> R.string.liabilities_title
            "Budget proposals, approval workflows, and post-event reporting." -> R.string.budget_proposals_desc
            "CHURCH EVENT" -> R.string.church_event_cap
            "No outreach campaigns yet" -> R.string.no_outreach_campaigns_yet
            "Study Notes (Optional)" -> R.string.study_notes_optional
            "ACCOUNT TYPE" -> R.string.account_type_cap
            "sample" -> R.string.sample
            "Membership Renewals" -> R.string.membership_renewals
            "Sign in to continue" -> R.string.sign_in_to_continue
            "Confirm Reject" -> R.string.confirm_reject
            "Assign people and control access using the same rules as the web." -> R.string.people_access_desc
            "Decision items currently assigned to you." -> R.string.decision_items_assigned
            "Event Title *" -> R.string.event_title_required
            "Manage allocations" -> R.string.manage_allocations
            "Sunday offering count, collections, and sign-offs." -> R.string.sunday_offering_desc
            "No Serving Slots Yet" -> R.string.no_serving_slots_yet
            "MEMBERSHIP" -> R.string.membership_cap
            "Cell Group" -> R.string.cell_group
            "Create Session" -> R.string.create_session
            "CELL LEADER" -> R.string.cell_leader
            "Finance · Direct payments" -> R.string.finance_direct_payments
            "Notes (optional)" -> R.string.notes_optional
            "Copy Link" -> R.string.action_copy_link
            "CURRENT PETTY CASH HOLDING" -> R.string.current_petty_cash_holding
            "Copy link" -> R.string.copy_link_btn
            "Published" -> R.string.published
            "Video / audio link" -> R.string.video_audio_link_hint
            "upload" -> R.string.upload
            "Session Title" -> R.string.session_title
            "No baptism classes have been created yet." -> R.string.no_baptism_classes_created
            "Waiting for more votes. The poll will close when all voters have voted or the deadline is reached." -> R.string.waiting_for_more_votes
            "LANGUAGE" -> R.string.language_cap
            "The opening balance remains unchanged; current balance continues to come from the account ledger." -> R.string.opening_balance_unchanged
            "Unpublish" -> R.string.unpublish
            "Add Serving Slot" -> R.string.add_serving_slot
            "FOREIGN CURRENCY" -> R.string.foreign_currency
            "confirmed" -> R.string.confirmed
            "Copy from role" -> R.string.copy_from_role
            "Meetings" -> R.string.meetings
            "apology" -> R.string.apology
            "applied" -> R.string.applied
            "approve" -> R.string.approve
            "NOTICE DETAILS" -> R.string.notice_details
            "Expand sidebar" -> R.string.expand_sidebar
            "Multi-Day Reading Plans" -> R.string.multi_day_reading_plans
            "IC / Identity Number" -> R.string.ic_identity_number
            "Status: Awaiting MPG Decision (View-only in Ministry)" -> R.string.status_awaiting_mpg
            "EVENT AGENDA & DETAILS" -> R.string.event_agenda_details
            "Use + to create or import one." -> R.string.use_plus_to_create
            "Confirm this member's continued membership for the next year, or mark them inactive." -> R.string.confirm_renewal_desc
            "Savings" -> R.string.savings_asset
            "Saving…" -> R.string.saving_action
            "Cash in Hand" -> R.string.cash_in_hand
            "FOLLOW-UP" -> R.string.follow_up_cap
            "secretary" -> R.string.secretary
            "New password must be at least 8 characters." -> R.string.password_min_length
            "Are you sure you want to decline this serving invitation?" -> R.string.decline_serving_confirm
            "succession" -> R.string.succession
            "Decline Serving" -> R.string.decline_serving
            "Report Title" -> R.string.report_title_label
            "Cell Groups" -> R.string.cell_groups_title
            "TOTAL EXPENSES" -> R.string.total_expenses
            "Administrative branches, departments, and units." -> R.string.administrative_branches_desc
            "STAGE INFORMATION" -> R.string.stage_information
            "Final Approval · Request Completed" -> R.string.final_approval_completed
            "proposals" -> R.string.proposals
            "Edit report" -> R.string.edit_report
            "Budget Code (optional)" -> R.string.budget_code_optional
            "Your private reflection notes" -> R.string.your_private_reflection_notes
            "JOURNEY" -> R.string.journey_cap
            "OFFICIAL MEETING" -> R.string.official_meeting
            "Income, expenses, net result, and trends." -> R.string.income_expenses_trends_desc
            "Income:" -> R.string.income_label_colon
            "pending" -> R.string.pending
            "Invited" -> R.string.invited
            "Church, departments, MPG, and reporting lines." -> R.string.church_departments_mpg_desc
            "MANAGEMENT · GOVERNANCE" -> R.string.management_governance
            "Publish to MelvaZa One" -> R.string.publish_to_app_one
            "Finance settings saved." -> R.string.finance_settings_saved
            "Select or enter custom server endpoint for debugging:" -> R.string.select_custom_server
            "Church-Wide Position" -> R.string.church_wide_position
            "Select…" -> R.string.select_ellipsis
            "Your Personal Finance data couldn't be opened earlier. The file was set aside, not deleted, and is still waiting." -> R.string.pfs_not_loaded_detail
            "REMAINING" -> R.string.remaining_cap
            "Organization Chart" -> R.string.organization_chart
            "No active church role is assigned to you." -> R.string.no_active_role_assigned
            "Organization Group" -> R.string.organization_group
            "FINANCE · RECONCILIATION" -> R.string.finance_reconciliation_cap
            "View raw extracted text" -> R.string.view_raw_extracted
            "Take Photo" -> R.string.take_photo
            "Organization Units" -> R.string.organization_units_title
            "Core leaders and active church accounts." -> R.string.core_leaders_active_accounts
            "My Profile" -> R.string.my_profile_cap
            "ANNOUNCEMENTS" -> R.string.announcements_cap
            "EXECUTION & REPORTING" -> R.string.execution_reporting
            "No church announcements at this time." -> R.string.no_church_announcements
            "MINISTRY OPERATIONS" -> R.string.ministry_operations
            "MINISTRIES (PROPOSALS & REPORTS)" -> R.string.ministries_proposals_reports
            "Organize evangelism, mission trips, and community projects." -> R.string.ministry_department_desc
            "CHURCH PROPOSAL" -> R.string.church_proposal
            "Church-level activity report following the Church Council & Pengerusi review workflow." -> R.string.church_activity_report_desc
            "Review Eligible" -> R.string.review_eligible
            "Key Takeaway" -> R.string.key_takeaway
            "EVENT CHECKLIST" -> R.string.event_checklist
            "MINISTRY WORKSPACES" -> R.string.ministry_workspaces
            "Amount (MYR)" -> R.string.amount_myr
            "Participant Source" -> R.string.participant_source
            "Giving type" -> R.string.giving_type
            "Positions" -> R.string.positions_cap
            "Department Lead" -> R.string.department_lead
            "Reference / Notes" -> R.string.reference_notes
            "ROSTER STAFFING SUMMARY" -> R.string.roster_staffing_summary
            "MINISTRY" -> R.string.ministry_cap
            "Deadline (hours)" -> R.string.deadline_hours
            "EVENT HIGHLIGHTS" -> R.string.event_highlights
            "Total Funds" -> R.string.total_funds
            "Collapse" -> R.string.collapse
            "VOLUNTEERS NEEDED" -> R.string.volunteers_needed_cap
            "Mark In Progress" -> R.string.mark_in_progress
            "Show QR" -> R.string.show_qr
            "Comment options" -> R.string.comment_options
            "POLL RULES" -> R.string.poll_rules
            "No rows yet." -> R.string.no_rows_yet
            "Fiscal Year Start Month" -> R.string.fiscal_year_start_month
            "No saved posts" -> R.string.no_saved_posts
            "Add Communication" -> R.string.add_communication
            "EXECUTION PROGRESS & FOLLOW-UPS" -> R.string.execution_progress_followups
            "Rejected" -> R.string.rejected
            "Comments" -> R.string.comments
            "10.0.2.2 loopback for Android Emulator" -> R.string.loopback_emulator
            "Class Date (YYYY-MM-DD)" -> R.string.class_date_yyyy_mm_dd
            "Phone number" -> R.string.phone_number_label
            "permission" -> R.string.permission
            "Specific instructions or duty" -> R.string.specific_instructions_duty
            "Meeting Reference" -> R.string.meeting_reference
            "Select a PDF to import" -> R.string.select_pdf_to_import
            "Open Payslip Administration" -> R.string.open_payslip_administration
            "No proposal records found." -> R.string.no_proposal_records
            "No approval stages configured." -> R.string.no_approval_stages
            "Display Language" -> R.string.display_language
            "planned" -> R.string.planned
            "Needs a Komsel" -> R.string.needs_komsel
            "Galatians 5:22-23" -> R.string.sample_scripture_ref
            "Expense Lines" -> R.string.expense_lines
            "Released" -> R.string.released
            "No attendance sessions found." -> R.string.no_attendance_sessions
            "Skipped" -> R.string.skipped_label
            "Full Name *" -> R.string.full_name_required
            "Description (optional)" -> R.string.description_optional
            "ORIGINATING PROPOSAL" -> R.string.originating_proposal_cap
            "Share an update, prayer request, or testimony…" -> R.string.share_update_hint
            "Serving roles, rota, availability, and assignments." -> R.string.serving_roles_rota_desc
            "VARIANCE" -> R.string.variance_cap
            "Member Directory" -> R.string.member_directory
            "MY EXPENSE CLAIMS" -> R.string.my_expense_claims
            "Assistant Department Lead" -> R.string.assistant_dept_lead
            "ATTENDANCE & PARTICIPANTS" -> R.string.attendance_participants
            "Service Attended" -> R.string.service_attended
            "Gender / Marital" -> R.string.gender_marital
            "RECORDED ATTENDEES" -> R.string.recorded_attendees
            "Return for Edits" -> R.string.return_for_edits
            "Renewals" -> R.string.renewals_tab
            "Create Attendance Session" -> R.string.create_attendance_session
            "No newcomers routed here yet." -> R.string.no_newcomers_routed
            "Total Income" -> R.string.total_income
            "Search Scripture" -> R.string.search_scripture
            "Explore Old & New Testament scriptures and chapters." -> R.string.explore_scriptures_desc
            "Current Results" -> R.string.current_results
            "Attendance" -> R.string.attendance
            "Newcomers auto-routed to this department based on their intake answers. Record a follow-up below — it updates the same record shown in Membership → Newcomers." -> R.string.newcomers_auto_routed_desc
            "Transaction Mode" -> R.string.transaction_mode
            "Transaction Type" -> R.string.transaction_type
            "Payment date" -> R.string.payment_date
            "No posts yet" -> R.string.no_posts_yet
            "No department posts yet" -> R.string.no_dept_posts_yet
            "OUTLINE" -> R.string.outline_cap
            "My Volunteer Profile" -> R.string.my_volunteer_profile
            "Copy verse" -> R.string.copy_verse
            "Personal records, family connections, and settings." -> R.string.personal_records_desc
            "Edit Household" -> R.string.edit_household
            "Use the bookmark button on a post to keep a reference here." -> R.string.bookmark_post_keep_ref
            "assigned" -> R.string.assigned
            "Edit Profile" -> R.string.edit_profile
            "department treasurer" -> R.string.dept_treasurer
            "Ask the visitor to scan this with their own phone camera to fill in their contact details." -> R.string.visitor_scan_info_desc
            "Keep this request private" -> R.string.keep_request_private
            "Reference (optional)" -> R.string.reference_optional
            "Add Action Item" -> R.string.add_action_item
            "Check for existing member" -> R.string.check_existing_member
            "Cetak / Simpan ke PDF" -> R.string.print_save_pdf
            "ONE COMMUNITY" -> R.string.one_community
            "No pending approvals, overdue follow-ups, or serving conflicts at this time." -> R.string.no_pending_follow_conflicts
            "Amount > Threshold" -> R.string.amount_greater_than_threshold
            "Ready to review this activity?" -> R.string.ready_to_review_activity
            "MEMBERSHIP CARD" -> R.string.membership_card
            "Date (YYYY-MM-DD)" -> R.string.date_yyyy_mm_dd_label
            "Instructor Pastor (optional)" -> R.string.instructor_pastor_optional
            "Church calendar events, programs, and agendas." -> R.string.church_calendar_events_desc
            "Single Account" -> R.string.single_account
            "WEEKLY SCRIPTURE" -> R.string.weekly_scripture_cap
            "Poll Failed" -> R.string.poll_failed
            "Add your first approval stage using the button above." -> R.string.add_first_stage_info
            "present" -> R.string.present
            "MEMBERSHIP RENEWAL" -> R.string.membership_renewal
            "profile" -> R.string.profile
            "project" -> R.string.project
            "No upcoming events" -> R.string.no_upcoming_events
            "Annual Reports" -> R.string.annual_reports_title
            "Assigned" -> R.string.assigned_cap
            "Outside Annual Budget Planning" -> R.string.outside_annual_budget_planning
            "I confirm that this church has permission to use and distribute this content." -> R.string.confirm_church_permission
            "Department or group" -> R.string.department_or_group
            "OUTREACH TEAM" -> R.string.outreach_team
            "Assigned unit" -> R.string.assigned_unit
            "Pay claim" -> R.string.pay_claim
            "Pending Claims" -> R.string.pending_claims_title
            "Posted to" -> R.string.posted_to
            "Class attended" -> R.string.class_attended
            "Choose PDF" -> R.string.choose_pdf
            "Yearly Calendar" -> R.string.yearly_calendar
            "Share an update, reminder, or serving instruction" -> R.string.share_update_reminder_instruction
            "Opening Balance" -> R.string.opening_balance_label
            "ANNUAL BUDGET" -> R.string.annual_budget_cap
            "Emergency Contact" -> R.string.emergency_contact
            "Submit evaluation" -> R.string.submit_evaluation
            "LINE ITEMS" -> R.string.line_items_cap
            "Activities" -> R.string.activities_title
            "No campaigns have been marked completed yet." -> R.string.no_campaigns_marked_completed
            "Returned" -> R.string.returned
            "EFFECTIVE ACCESS PREVIEW" -> R.string.effective_access_preview
            "MELVAZA CORE" -> R.string.app_core_cap
            "Mark Follow-Up Completed" -> R.string.mark_followup_completed
            "Your completed readings and spiritual milestones." -> R.string.completed_readings_milestones
            "Add claim item" -> R.string.add_claim_item
            "development" -> R.string.development
            "Access Restricted" -> R.string.access_restricted
            "Community Feed" -> R.string.community_feed
            "Care request" -> R.string.care_request
            "ministries" -> R.string.ministries
            "Position and assignment changes are managed in MelvaZa Core, not here." -> R.string.position_changes_core_desc
            "CELL GROUP (KOMSEL)" -> R.string.cell_group_komsel
            "Copy Rota for WhatsApp" -> R.string.copy_rota_whatsapp
            "Location permission needed for GPS check-in" -> R.string.location_permission_for_gps
            "RESOLUTIONS" -> R.string.resolutions
            "Username" -> R.string.username
            "Officiating Pastor" -> R.string.officiating_pastor
            "Summary" -> R.string.summary_sing
            "Loading more…" -> R.string.loading_more
            "Account Holder Name" -> R.string.account_holder_name
            "Import PDF" -> R.string.import_pdf
            "Importing…" -> R.string.importing_action
            "No notifications yet" -> R.string.no_notifications_yet
            "New Proposal" -> R.string.new_proposal_plus
            "Custom Role" -> R.string.custom_role
            "Update Event Status" -> R.string.update_event_status
            "Fiscal-Year-To-Date" -> R.string.fiscal_year_to_date
            "NEEDS ATTENTION" -> R.string.needs_attention_cap
            "yyyy-MM-dd" -> R.string.yyyy_mm_dd_hint
            "ACCOUNT SUMMARY" -> R.string.account_summary
            "Organize evangelism, trips, and community projects." -> R.string.ministry_dept_card_desc
            "Open Petty Cash workflow" -> R.string.open_petty_cash_workflow
            "Only sermon administrators can see this draft." -> R.string.only_sermon_admins_see_draft
            "No team messages yet. Start the discussion here." -> R.string.no_team_messages_yet
            "newcomers" -> R.string.newcomers
            "TOTAL DEPARTMENT FUNDS" -> R.string.total_department_funds
            "View the authoritative department teams and assignments." -> R.string.view_authoritative_dept_teams
            "FINANCE" -> R.string.finance_cap
            "Visible across Church Calendar" -> R.string.visible_across_church_calendar
            "+ Add Decision" -> R.string.add_decision_plus
            "MY SERVING SCHEDULE" -> R.string.my_serving_schedule
            "Dev Server Settings" -> R.string.dev_server_settings
            "Media & Resources" -> R.string.media_resources
            "Create and manage church-wide broadcast announcements." -> R.string.create_manage_broadcasts_desc
            "No leaders assigned to this unit." -> R.string.no_leaders_assigned_to_unit
            "Last Attended" -> R.string.last_attended
            "Assigned Position" -> R.string.assigned_position
            "Possible existing matches found:" -> R.string.possible_existing_matches
            "Claim note (optional)" -> R.string.claim_note_optional
            "Amount ≥ Threshold" -> R.string.amount_gte_threshold
            "New Event" -> R.string.new_event_plus
            "Volunteers Needed" -> R.string.volunteers_needed
            "Anonymous" -> R.string.anonymous
            "TOTAL ALLOCATION" -> R.string.total_allocation
            "What happened when you reached out?" -> R.string.what_happened_reached_out
            "general" -> R.string.general
            "MEETINGS" -> R.string.meetings_cap
            "Expected Participants" -> R.string.expected_participants
            "Department activity report reviewed by Department Lead and logged in Department workspace." -> R.string.dept_activity_report_reviewed
            "No post-event reports submitted." -> R.string.no_post_event_reports_submitted
            "Observing" -> R.string.observing
            "No church-bank transactions have been imported yet." -> R.string.no_church_bank_txns_imported
            "Increase year" -> R.string.increase_year
            "Opening Balance (MYR)" -> R.string.opening_balance_myr
            "New claim" -> R.string.new_claim_plus
            "Daily Verse" -> R.string.daily_verse
            "Search title, Scripture, or preacher" -> R.string.search_title_scripture_or_preacher
            "Evangelism" -> R.string.evangelism
            "treasurer" -> R.string.treasurer
            "DEPARTMENT LEDGER & FINANCE" -> R.string.dept_ledger_finance
            "PUBLISHED" -> R.string.published_cap
            "You already belong to every available group, or none are open." -> R.string.already_belong_to_all_groups
            "Description" -> R.string.description_label
            "Tap to edit" -> R.string.tap_to_edit
            "You haven't applied for baptism yet." -> R.string.havent_applied_baptism
            "Household Name" -> R.string.household_name
            "Outline / Key Points" -> R.string.outline_key_points
            "campaigns" -> R.string.campaigns
            "GOVERNANCE POLICY" -> R.string.governance_policy
            "Service and event attendance records." -> R.string.service_event_attendance_desc
            "Full text not available yet" -> R.string.full_text_not_available_yet
            "No checklist tasks set up yet" -> R.string.no_checklist_tasks_yet
            "Poll Passed" -> R.string.poll_passed
            "Financial Year" -> R.string.financial_year
            "Transfers change account balances without counting as income or expense." -> R.string.transfers_balances_desc
            "Add special offering" -> R.string.add_special_offering
            "This decreases Petty Cash and records an operating Expense." -> R.string.decreases_petty_cash_expense
            "View all meetings" -> R.string.view_all_meetings
            "Ministry Reports" -> R.string.ministry_reports_title
            "OPEN ACTION ITEMS" -> R.string.open_action_items
            "No follow-up notes recorded yet. Use 'Update Status' to log progress." -> R.string.no_followup_notes_yet
            "nominated" -> R.string.nominated
            "READING PLANS" -> R.string.reading_plans_cap
            "CHALLENGES & LESSONS LEARNED" -> R.string.challenges_lessons_learned
            "Be the first to share something with your church community." -> R.string.first_to_share_desc
            "Asset Disposal" -> R.string.asset_disposal
            "No" -> R.string.no
            "QR" -> R.string.qr_code
            "TO" -> R.string.to_uppercase
            "To" -> R.string.to_mixed_case
            "no" -> R.string.no_lowercase
            "rm" -> R.string.rm_lowercase
            "Add" -> R.string.add
            "All" -> R.string.all
            "Due" -> R.string.due
            "One" -> R.string.one
            "YOU" -> R.string.you_uppercase
            "Yes" -> R.string.yes_mixed_case
            "all" -> R.string.all_lowercase
            "due" -> R.string.due_lowercase
            "hub" -> R.string.hub
            "one" -> R.string.one_lowercase
            "yes" -> R.string.yes_lowercase
            "BANK" -> R.string.bank_uppercase
            "Amen" -> R.string.amen_action
            "Back" -> R.string.back
            "Bank" -> R.string.bank
            "DATE" -> R.string.date_uppercase
            "Cash" -> R.string.cash
            "Date" -> R.string.date_mixed_case
            "Dept" -> R.string.dept
            "Done" -> R.string.done
            "Edit" -> R.string.edit_action
            "FROM" -> R.string.from_uppercase
            "Exit" -> R.string.exit
            "Feed" -> R.string.feed
            "From" -> R.string.from_mixed_case
            "Fund" -> R.string.fund
            "Hide" -> R.string.hide
            "Home" -> R.string.home
            "LEAD" -> R.string.lead_uppercase
            "Like" -> R.string.like
            "Link" -> R.string.link
            "Mark" -> R.string.mark
            "Name" -> R.string.name
            "Net:" -> R.string.net_label_colon
            "Next" -> R.string.next
            "None" -> R.string.none
            "POST" -> R.string.post_uppercase
            "Open" -> R.string.open
            "Plan" -> R.string.plan
            "Post" -> R.string.post
            "Pray" -> R.string.pray
            "Date (YYYY-MM-DD) *" -> R.string.date_yyyy_mm_dd_required
            "ROLE" -> R.string.role_uppercase
            "Save" -> R.string.save
            "Send" -> R.string.send
            "Skip" -> R.string.skip
            "TYPE" -> R.string.type_uppercase
            "Team" -> R.string.team
            "Type" -> R.string.type
            "Void" -> R.string.void_label
            "YEAR" -> R.string.year_uppercase
            "bank" -> R.string.bank_lowercase
            "done" -> R.string.done_lowercase
            "feed" -> R.string.feed_lowercase
            "file" -> R.string.file
            "home" -> R.string.home_lowercase
            "item" -> R.string.item
            "mine" -> R.string.mine
            "name" -> R.string.name_lowercase
            "none" -> R.string.none_lowercase
            "open" -> R.string.open_lowercase
            "pray" -> R.string.pray_lowercase
            "team" -> R.string.team_lowercase
            "view" -> R.string.view_lowercase
            "Add, remove, resize, and reorder home widgets" -> R.string.customize_home_widgets
            "Release petty cash" -> R.string.release_petty_cash
            "Organization Unit ID" -> R.string.org_unit_id_label
            "Read Scripture, translations, search" -> R.string.read_scripture_search
            "OFFICIAL" -> R.string.official_cap
            "Nothing is published automatically — you'll review and correct every day before it goes live." -> R.string.nothing_published_autom
            "AVAILABILITY" -> R.string.availability_cap
            "ACTUAL ATTENDANCE" -> R.string.actual_attendance_cap
            "UPDATE STATUS" -> R.string.update_status_cap
            "Poll votes" -> R.string.poll_votes
            "OFFICIAL MEETINGS" -> R.string.official_meetings_cap
            "+ New" -> R.string.new_label
            "Show less" -> R.string.show_less
            "No reports submitted for this department." -> R.string.no_reports_submitted_for_dept
            "Mission Trip" -> R.string.mission_trip
            "leaders" -> R.string.leaders
            "category" -> R.string.category
            "FINANCIAL SUMMARY" -> R.string.financial_summary_cap
            "Choose a member…" -> R.string.choose_member_ellipsis
            "APPROVAL & REVIEW TIMELINE" -> R.string.approval_review_timeline
            "Bank name (optional)" -> R.string.bank_name_optional
            "outcomes" -> R.string.outcomes
            "No official meetings recorded." -> R.string.no_official_meetings_recorded
            "Not started" -> R.string.not_started
            "CELL GROUPS & VOLUNTEERS" -> R.string.cell_groups_and_volunteers
            "AREAS" -> R.string.areas
            "Apply" -> R.string.apply
            "CHART" -> R.string.chart_cap
            "Bible" -> R.string.bible_title
            "Books" -> R.string.books
            "Claim" -> R.string.claim
            "Clear" -> R.string.clear_action
            "Close" -> R.string.close
            "DRAFT" -> R.string.draft_cap
            "Draft" -> R.string.draft_mixed_case
            "All Clear" -> R.string.all_clear
            "Email" -> R.string.email
            "Error" -> R.string.error_label
            "FUNDS" -> R.string.funds_cap
            "Event" -> R.string.event_label
            "Manage Roster" -> R.string.manage_roster
            "outreach" -> R.string.outreach_lowercase
            "Mark All Read" -> R.string.mark_all_read
            "Reference / Voucher No. (optional)" -> R.string.reference_voucher_no_optional
            "Named" -> R.string.named
            "Notes" -> R.string.notes_label
            "OTHER" -> R.string.other_uppercase
            "Other" -> R.string.other_mixed_case
            "Pause" -> R.string.pause_action
            "Phone" -> R.string.phone
            "Photo" -> R.string.photo
            "Plans" -> R.string.plans
            "REACH" -> R.string.reach_uppercase
            "READY" -> R.string.ready_uppercase
            "ROLES" -> R.string.roles
            "Edit Plan" -> R.string.edit_plan
            "Reach" -> R.string.reach_mixed_case
            "Ready" -> R.string.ready_mixed_case
            "Retry" -> R.string.retry_action
            "Roles" -> R.string.roles_mixed_case
            "STAFF" -> R.string.staff_cap
            "Saved" -> R.string.saved_mixed_case
            "TITLE" -> R.string.title_uppercase
            "Share" -> R.string.share
            "TODAY" -> R.string.today_uppercase
            "TOTAL" -> R.string.total_uppercase
            "Spent" -> R.string.spent
            "Staff" -> R.string.staff_mixed_case
            "Teams" -> R.string.teams
            "Title" -> R.string.title_mixed_case
            "UNITS" -> R.string.units_uppercase
            "Today" -> R.string.today_mixed_case
            "Total" -> R.string.total_mixed_case
            "Units" -> R.string.units_mixed_case
            "COMMUNICATIONS" -> R.string.communications_cap
            "Reimbursements, vendor payments, and expense claim approvals." -> R.string.reimbursements_vendor_desc
            "— No linked proposal (Manual report) —" -> R.string.no_linked_proposal_manual
            "Add to discussion..." -> R.string.add_to_discussion
            "Approvals" -> R.string.approvals_cap
            "Multi-stage sequences and threshold policies." -> R.string.multi_stage_sequences_desc
            "apply" -> R.string.apply_lowercase
            "bible" -> R.string.bible
            "Review Day" -> R.string.review_day
            "draft" -> R.string.draft
            "Church calendar" -> R.string.church_calendar
            "email" -> R.string.email_lowercase
            "error" -> R.string.error_lowercase
            "event" -> R.string.event
            "exact" -> R.string.exact
            "Pastors, elders, MPG council, and ministry chairs." -> R.string.leader_role_desc
            "mixed" -> R.string.mixed
            "month" -> R.string.month
            "Choose position…" -> R.string.choose_position_ellipsis
            "notes" -> R.string.notes_lowercase
            "other" -> R.string.other_lowercase
            "phone" -> R.string.phone_lowercase
            "photo" -> R.string.photo_lowercase
            "plans" -> R.string.plans_lowercase
            "ready" -> R.string.ready
            "saved" -> R.string.saved
            "teams" -> R.string.teams_lowercase
            "title" -> R.string.title_lowercase
            "Church code, privacy, and membership ID rules" -> R.string.church_code_settings_desc
            "Pending decisions, claims, proposals, and requests" -> R.string.pending_decisions_claims_desc
            "Department petty cash top-ups and cash expense authorizations." -> R.string.dept_petty_cash_desc
            "Category" -> R.string.category_title
            "Outcomes" -> R.string.outcomes_title
            "Restore to Draft" -> R.string.restore_to_draft
            "Outreach" -> R.string.outreach
            "Item / Activity (Perkara)" -> R.string.item_activity_perkara
            "Use Next to walk Overview, Summary, Departments, and Budget." -> R.string.use_next_walk_sections
            "No members currently hold this role." -> R.string.no_members_with_role
            "UPCOMING OPERATIONS (NEXT 30 DAYS)" -> R.string.upcoming_operations_cap
            "announcement" -> R.string.announcement
            "Bank Name" -> R.string.bank_name_label
            "Apply for baptism, or manage classes and candidates." -> R.string.apply_baptism_classes_desc
            "The workflow has been rejected." -> R.string.workflow_rejected
            "Financial Reports" -> R.string.financial_reports_cap
            "Server URL" -> R.string.server_url
            "Action Items" -> R.string.action_items
            "REJECTED" -> R.string.rejected_cap
            "No newcomer records found." -> R.string.no_newcomer_records_found
            "Create, import, and publish Reading Plans." -> R.string.create_import_publish_plans
            "Deputy Treasurer" -> R.string.deputy_treasurer
            "structured" -> R.string.structured
            "FINANCIAL RECONCILIATION" -> R.string.financial_reconciliation_cap
            "Management" -> R.string.management_title
            "Create Class" -> R.string.create_class
            "Add Newcomer Visitor" -> R.string.add_newcomer_visitor_plus
            "Governance & Policies" -> R.string.governance_policies
            "Create Event" -> R.string.create_event
            "Event Roster" -> R.string.event_roster
            "GOVERNANCE RECORDS" -> R.string.governance_records_cap
            "No skills listed yet." -> R.string.no_skills_listed_yet
            "Search leaders, positions, units" -> R.string.search_leaders_positions_units
            "No upcoming events scheduled." -> R.string.no_upcoming_events_scheduled
            "No department reports available for this period." -> R.string.no_dept_reports_for_period
            "Coming Soon" -> R.string.coming_soon_dash
            "No serving slots defined yet. Tap Manage Roster to add roles." -> R.string.no_serving_slots_tap_roster
            "Church Administration" -> R.string.church_administration
            "Budget Amount (RM)" -> R.string.budget_amount_rm
            "Membership Number" -> R.string.membership_number
            "Welcome visitors and follow their connection journey." -> R.string.welcome_follow_connection_desc
            "MINISTRY DEPARTMENT" -> R.string.ministry_department_cap
            "Decision Rule" -> R.string.decision_rule_label
            "No additional permission access is assigned." -> R.string.no_extra_permission_access
            "Decrease year" -> R.string.decrease_year
            "Destination" -> R.string.destination_label
            "No petty cash requests match this filter." -> R.string.no_petty_requests_for_filter
            "Journey" -> R.string.journey_title
            "Leadership Hierarchy" -> R.string.leadership_hierarchy
            "No items supplied." -> R.string.no_items_supplied
            "ORGANIZATION UNITS" -> R.string.organization_units_cap
            "scripture" -> R.string.scripture
            "Matched entries" -> R.string.matched_entries_label
            "Administration" -> R.string.administration_title
            "MG voting resulted in a tie. This proposal has been escalated to the Majlis Pentadbir Gereja (MPG) in Governance for the final tie-break decision." -> R.string.tie_escalated_mpg_desc
            "Add Transaction" -> R.string.add_transaction_plus
            "Full Name" -> R.string.full_name
            "Full name" -> R.string.full_name_mixed
            "Search your church family and member records." -> R.string.search_church_family_records
            "Newcomer welcome form QR code" -> R.string.newcomer_welcome_form_qr
            "Membership Class" -> R.string.membership_class
            "No leadership records loaded." -> R.string.no_leadership_records_loaded
            "Enter your username" -> R.string.enter_your_username
            "Open Ministry Directory" -> R.string.open_ministry_directory
            "You're checked in" -> R.string.youre_checked_in
            "Event Scope" -> R.string.event_scope_label
            "Search newcomers by name, phone…" -> R.string.search_newcomers_by_name
            "ADDITIONAL SCRIPTURE" -> R.string.additional_scripture_cap
            "Start Reconciliation" -> R.string.start_reconciliation
            "This post will be removed from the feed. This action cannot be undone." -> R.string.remove_post_cant_undo
            "Change Password" -> R.string.change_password
            "Analytics" -> R.string.analytics_title
            "Emergency Contact Name" -> R.string.emergency_contact_name
            "Unable to save this plan. Please try again." -> R.string.unable_to_save_plan
            "committee member" -> R.string.committee_member
            "Create Event / Activity from Proposal" -> R.string.create_event_from_proposal
            "Announcement" -> R.string.announcement_title
            "POST TO" -> R.string.post_to_cap
            "Ministry reports, proposals, and activity totals." -> R.string.ministry_reports_proposals_desc
            "Add Stage 1" -> R.string.add_stage_1
            "Server Environment" -> R.string.server_environment
            "Select all" -> R.string.select_all
            "Open baptism class" -> R.string.open_baptism_class
            "Unused cash remains part of the Petty Cash holding. Return it through an Account Transfer from Petty Cash to the receiving bank/cash account." -> R.string.unused_cash_return_desc
            "SUNDAY SERMON" -> R.string.sunday_sermon
            "Imported bank statements, monthly closing balances, and reconciliation." -> R.string.imported_bank_statements_recon
            "End Date/Time (Optional)" -> R.string.end_date_time_optional
            "No published plans" -> R.string.no_published_plans
            "Expense" -> R.string.expense
            "Expired" -> R.string.expired
            "Prepared By" -> R.string.prepared_by
            "Title *" -> R.string.title_required
            "MelvaZa Reach" -> R.string.app_reach
            "%.1f%% used" -> R.string.percent_used_fmt
            "Start Date" -> R.string.start_date_label
            "Start Plan" -> R.string.start_plan
            "No positions found." -> R.string.no_positions_found
            "Workflow Modification Policy" -> R.string.workflow_modification_policy
            "VISIT LOG" -> R.string.visit_log_cap
            "Create serving roles needed for this activity." -> R.string.create_serving_roles_desc
            "Sign out" -> R.string.sign_out
            "DOCUMENT TEXT" -> R.string.document_text
            "Checking in…" -> R.string.checking_in_ellipsis
            "Add a comment…" -> R.string.add_comment_ellipsis
            "View on Biblica" -> R.string.view_on_biblica
            "Amount (RM)" -> R.string.amount_rm_cap_s
            "Department operational budget and petty cash ledger accounts can be managed via the Finance solution." -> R.string.dept_budget_petty_can_managed
            "Finance Home" -> R.string.finance_home
            "Opening" -> R.string.opening
            "Search events & activities" -> R.string.search_events_activities
            "PRIMARY" -> R.string.primary_cap
            "department lead" -> R.string.dept_lead
            "DATE & TIME" -> R.string.date_time_cap
            "Finance · Claims" -> R.string.finance_claims
            "View Family" -> R.string.view_family
            "Link Existing" -> R.string.link_existing
            "New Ministry Report" -> R.string.new_ministry_report_plus
            "CHURCHOS HUB" -> R.string.churchos_hub
            "MY PROFILE" -> R.string.my_profile_cap2
            "Core leaders and accounts visible to your Administration role." -> R.string.core_leaders_visible_admin_role
            "Follow-up due" -> R.string.follow_up_due
            "ABOUT THIS PLAN" -> R.string.about_plan_cap
            "Service date" -> R.string.service_date
            "POST TYPE" -> R.string.post_type_cap
            "Source decreases, destination increases. Total funds, operating Income, and operating Expenses stay unchanged." -> R.string.source_decreases_desc
            "No official decisions recorded yet." -> R.string.no_official_decisions_yet
            "cancelled" -> R.string.cancelled_lowercase
            "Provide an optional reason for rejection:" -> R.string.provide_optional_reason_rejection
            "LEADERSHIP DIRECTORY" -> R.string.leadership_directory_cap
            "governance" -> R.string.governance
            "You do not have permission to view approvals." -> R.string.no_permission_view_approvals
            "Volunteers" -> R.string.volunteers_cap
            "FOLLOW-UP ACTIONS" -> R.string.follow_up_actions_cap
            "Delete Plan" -> R.string.delete_plan
            "Delete Post" -> R.string.delete_post
            "The web hierarchy, balances, and matched church-bank transactions." -> R.string.web_hierarchy_balances_desc
            "Account" -> R.string.account_cap
            "Delete post" -> R.string.delete_post_lowercase
            "Organization Group (Unit)" -> R.string.organization_group_unit
            "· Reversed" -> R.string.reversed_bullet
            "Guest speaker name" -> R.string.guest_speaker_name
            "No members linked to this household." -> R.string.no_members_linked_to_household
            "Ministry Unit" -> R.string.ministry_unit
            "Select Member" -> R.string.select_member
            "BANK STATEMENTS" -> R.string.bank_statements_cap
            "Send Join Request" -> R.string.send_join_request
            "Graduated" -> R.string.graduated
            "Prayer Request" -> R.string.prayer_request_title
            "No leaders match your search." -> R.string.no_leaders_match_search
            "Add Photo" -> R.string.add_photo
            "Committee" -> R.string.committee
            "Add Stage" -> R.string.add_stage_plus
            "Add Day" -> R.string.add_day_plus
            "USERNAME" -> R.string.username_uppercase
            "Address" -> R.string.address_title
            "Finance · Petty Cash" -> R.string.finance_petty_cash
            "Unable to load posts" -> R.string.unable_to_load_posts
            "No bank statement history uploaded yet." -> R.string.no_bank_statement_history_yet
            "Community" -> R.string.community_title
            "departments" -> R.string.departments
            "MY APPLICATIONS" -> R.string.my_applications_title
            "overview" -> R.string.overview
            "Add image" -> R.string.add_image
            "No matching member records found." -> R.string.no_matching_member_records
            "No transaction lines are available for this statement." -> R.string.no_transactions_statement
            "Active operational departments, hierarchy, and teams." -> R.string.active_dept_hierarchy_teams_desc
            "System Default" -> R.string.system_default
            "Open all leadership meetings" -> R.string.open_all_leadership_meetings
            "Opening Balance Date (YYYY-MM-DD)" -> R.string.opening_balance_date
            "decision" -> R.string.decision
            "No departments found." -> R.string.no_departments_found
            "Bank Statement History" -> R.string.bank_statement_history_title
            "SERVING SKILLS & INTERESTS" -> R.string.serving_skills_interests
            "Overrun" -> R.string.overrun
            "Together as One." -> R.string.together_as_one
            "Check In Family" -> R.string.check_in_family
            "MelvaZa ChurchOS" -> R.string.app_churchos
            "Marks this post with the official church badge" -> R.string.official_church_badge_desc
            "What requires leadership attention?" -> R.string.what_requires_leadership_attention
            "Outreach events, schedules, and locations." -> R.string.outreach_events_locations_desc
            "Pins this post to the top of the feed" -> R.string.pins_post_to_top
            "No financial reports submitted yet" -> R.string.no_financial_reports_yet
            "Water Baptism" -> R.string.water_baptism
            "Overview" -> R.string.overview_title
            "The file that couldn't be opened stays on this device. It isn't deleted, and you can still restore a backup later." -> R.string.file_cant_open_stays
            "Only ministry managers or church admins can configure Ministry approval flows." -> R.string.only_ministry_managers_configure
            "Completed" -> R.string.completed_title
            "My Membership" -> R.string.my_membership
            "Try Again" -> R.string.try_again_action
            "CALENDAR" -> R.string.calendar_cap
            "Attended" -> R.string.attended
            "Add Attachment" -> R.string.add_attachment
            "Nothing will be saved until this is resolved." -> R.string.nothing_saved_until_resolved
            "Report Load Note" -> R.string.report_load_note
            "No upcoming volunteer serving assignments." -> R.string.no_upcoming_volunteer_serving
            "Reflection" -> R.string.reflection
            "Unable to load notifications" -> R.string.unable_to_load_notifications
            "Try again" -> R.string.try_again_lowercase
            "Spent YTD" -> R.string.spent_ytd
            "Ministries (Proposals & Reports)" -> R.string.ministries_proposals_reports_title
            "Currency" -> R.string.currency_label
            "CAMPAIGN" -> R.string.campaign_cap
            "MY JOIN REQUESTS" -> R.string.my_join_requests
            "Membership" -> R.string.membership_title
            "Date & Time" -> R.string.date_time_label
            "Import Preview" -> R.string.import_preview
            "Sermon Notes" -> R.string.sermon_notes
            "You can still check in by asking an usher for manual check-in." -> R.string.can_still_check_in_asking_usher
            "BANK LEDGER" -> R.string.bank_ledger_cap
            "All family members checked in" -> R.string.all_family_members_checked_in
            "New Campaign" -> R.string.new_campaign_button
            "LATEST SUNDAY SERMON" -> R.string.latest_sunday_sermon
            "Board & Officers" -> R.string.board_and_officers
            "MELVAZA ONE" -> R.string.app_one_cap
            "PETTY CASH HOLDINGS" -> R.string.petty_cash_holdings
            "No Serving Assignments" -> R.string.no_serving_assignments
            "Summary or notes about this activity..." -> R.string.summary_or_notes_about_activity
            "No transactions match this filter." -> R.string.no_transactions_match_filter
            "Update Candidate" -> R.string.update_candidate
            "STATEMENT" -> R.string.statement
            "Unable to delete this plan. Please try again." -> R.string.unable_to_delete_plan
            "Departments, ministry boards, and administrative hierarchy." -> R.string.dept_ministriy_boards_hierarchy_desc
            "Ministry Proposals" -> R.string.ministry_proposals
            "CROSS-MINISTRY RELEASE" -> R.string.cross_ministry_release_cap
            "Fund withdrawals" -> R.string.fund_withdrawals
            "You are not currently scheduled for any upcoming serving slots." -> R.string.not_scheduled_upcoming_serving
            "Ministry · Proposals" -> R.string.ministry_proposals_bullet
            "Log spending" -> R.string.log_spending
            "Pending approvals" -> R.string.pending_approvals_title
            "chapter" -> R.string.chapter
            "position" -> R.string.position
            "TOTAL ACTUAL" -> R.string.total_actual_cap
            "super admin" -> R.string.super_admin
            "MINISTRY ACTIVITY" -> R.string.ministry_activity
            "MANAGEMENT WORKSPACES" -> R.string.management_workspaces
            "ACTIVITY DETAILS" -> R.string.activity_details_cap
            "SHORTCUTS" -> R.string.shortcuts_cap
            "Church events and planning for the year." -> R.string.church_events_planning_desc
            "Payee / Vendor (optional)" -> R.string.payee_vendor_optional
            "MEMBERSHIP CARE & RECORDS" -> R.string.membership_care_records_cap
            "Multi-day guided Scripture journeys" -> R.string.multiday_guided_scripture_desc
            "Acknowledgement" -> R.string.acknowledgement
            "View Report" -> R.string.view_report
            "Sunday Service" -> R.string.sunday_service_title
            "Quick post types" -> R.string.quick_post_types
            "families" -> R.string.families
            "Default approval workflow assigned." -> R.string.default_approval_workflow_assigned
            "TOTAL BUDGET" -> R.string.total_budget
            "Select voter positions (minimum 2):" -> R.string.select_voter_positions_min_2
            "Evangelism initiatives, mission trips, and community projects." -> R.string.evangelism_initiatives_desc
            "AVAILABLE BALANCE" -> R.string.available_balance_cap
            "stewardship" -> R.string.stewardship
            "Finance" -> R.string.finance_title
            "Position" -> R.string.position_title
            "Small groups (Komsel), zone fellowships, and volunteer rotas." -> R.string.small_groups_fellowship_rotas_desc
            "View receipt" -> R.string.view_receipt
            "Completed reading-plan entries will appear here from the authoritative plan record." -> R.string.completed_reading_plan_entries_desc
            "Read more" -> R.string.read_more
            "Sermon Library" -> R.string.sermon_library
            "Testimony" -> R.string.testimony_title
            "Add Checklist Item" -> R.string.add_checklist_item
            "Open Bible" -> R.string.open_bible
            "Create & Link" -> R.string.create_and_link
            "View Household" -> R.string.view_household
            "Missions department, volunteer coordination, and leadership." -> R.string.missions_dept_volunteer_leadership_desc
            "BUDGET ESTIMATE" -> R.string.budget_estimate_cap
            "Pin to Top" -> R.string.pin_to_top
            "Families" -> R.string.families_title2
            "Topic / Title" -> R.string.topic_title
            "Restore from a backup" -> R.string.restore_from_backup
            "None / Guest Speaker" -> R.string.none_guest_speaker
            "Apology" -> R.string.apology_label
            "Applied" -> R.string.applied_label
            "Approve" -> R.string.approve_button
            "Action Centre" -> R.string.action_centre
            "APPROVALS" -> R.string.approvals_cap2
            "Committee Poll" -> R.string.committee_poll
            "Committee Vote" -> R.string.committee_vote
            "CAMPAIGN OUTCOMES" -> R.string.campaign_outcomes_cap
            "Imported statement files and transaction history." -> R.string.imported_statement_txn_history_desc
            "SEARCH RESULTS" -> R.string.search_results
            "Save Attendance" -> R.string.save_attendance
            "We couldn't open your data" -> R.string.couldnt_open_data
            "Members can see this sermon in Growth." -> R.string.members_can_see_sermon
            "No comments yet. Be the first to share your thoughts!" -> R.string.no_comments_yet_first
            "Petty Cash Requests" -> R.string.petty_cash_requests
            "Archive" -> R.string.archive
            "Pending proposals, reports and events." -> R.string.pending_proposals_reports_events
            "No budget lines yet" -> R.string.no_budget_lines_yet
            "Full Budget Code Directory" -> R.string.full_budget_code_directory
            "Search transactions..." -> R.string.search_transactions_ellipsis
            "Worship Unit" -> R.string.worship_unit
            "Quorum Vote" -> R.string.quorum_vote
            "Document" -> R.string.document_title
            "Households & Families" -> R.string.households_and_families
            "Search books, a reference (John 3:16), or a keyword" -> R.string.search_books_reference_keyword
            "Log Newcomer Visit" -> R.string.log_newcomer_visit
            "members" -> R.string.members_lowercase
            "confirm" -> R.string.confirm
            "Other request" -> R.string.other_request
            "Mixed (Dept + Church Fund)" -> R.string.mixed_dept_church_fund
            "RECENT NEWCOMERS" -> R.string.recent_newcomers_cap
            "GOVERNANCE" -> R.string.governance_cap
            "Net Actual Cost / Outcome" -> R.string.net_actual_cost_outcome
            "Full Bible text is not yet available" -> R.string.full_bible_text_not_available
            "READING PLAN" -> R.string.reading_plan_cap
            "AVAILABLE FUNDS" -> R.string.available_funds_cap
            "Department Reports" -> R.string.department_reports_title
            "Financial Report" -> R.string.financial_report_title_label
            "Leaders, development, succession, meetings, and action items." -> R.string.leaders_development_succession_meetings_desc
            "No reconciliation sessions yet" -> R.string.no_reconciliation_sessions_yet
            "Pending" -> R.string.pending_title
            "No approved budget" -> R.string.no_approved_budget_lower
            "TOTAL INCOME" -> R.string.total_income_cap
            "Preparing" -> R.string.preparing_action
            "Select a book" -> R.string.select_a_book
            "Add foreign currency" -> R.string.add_foreign_currency
            "Mark Done" -> R.string.mark_done
            "Seconder" -> R.string.seconder
            "Executive Summary (Required)" -> R.string.executive_summary_required
            "AGM notice, agenda, reports, attendance, elections and resolutions." -> R.string.agm_notice_agenda_desc
            "Recall Proposal" -> R.string.recall_proposal_title
            "Aggregated pending approvals, report reviews, overdue event follow-ups, volunteer vacancies, and serving conflicts." -> R.string.aggregated_pending_desc
            "Unable to save your notes. Please try again." -> R.string.unable_to_save_notes
            "+ Add Expense" -> R.string.add_expense_plus
            "Customize Dashboard" -> R.string.customize_dashboard
            "Reading Plans" -> R.string.reading_plans
            "Membership Settings" -> R.string.membership_settings
            "Total Attendance:" -> R.string.total_attendance_label
            "Watch or Listen to Sermon" -> R.string.watch_or_listen_to_sermon
            "Unable to load approvals" -> R.string.unable_to_load_approvals
            "My Spiritual Journey" -> R.string.my_spiritual_journey
            "Location (optional)" -> R.string.location_optional
            "Bank balance" -> R.string.bank_balance
            "No renewal decisions recorded for this fiscal year yet." -> R.string.no_renewal_decisions_for_fy
            "Requests, release, spending, and settlement." -> R.string.requests_release_spending_settlement
            "SETUP & STRUCTURE" -> R.string.setup_structure_cap
            "My Approvals" -> R.string.my_approvals_cap
            "Department Lead Approval · Secretary · Treasurer Sign-off · Pengerusi" -> R.string.dept_lead_approval_desc
            "VERSION" -> R.string.version_cap
            "Enables Sunday service checklist and Aturcara for this unit." -> R.string.enables_sunday_checklist_aturcara
            "signature" -> R.string.signature
            "Return to ChurchOS Hub" -> R.string.return_to_churchos_hub
            "reading" -> R.string.reading
            "reflect" -> R.string.reflect
            "Open Petty Cash" -> R.string.open_petty_cash
            "View Profile" -> R.string.view_profile
            "Unable to save this sermon. Please try again." -> R.string.unable_to_save_sermon
            "reports" -> R.string.reports
            "— No linked proposal —" -> R.string.no_linked_proposal
            "Employer contributions" -> R.string.employer_contributions
            "RECONCILED" -> R.string.reconciled
            "YEARLY RECONFIRMATION" -> R.string.yearly_reconfirmation
            "New Meeting" -> R.string.new_meeting
            "Open Baptism Class" -> R.string.open_baptism_class_cap
            "OPERATIONAL DASHBOARD" -> R.string.operational_dashboard
            "Create Post" -> R.string.create_post_plus
            "Create post" -> R.string.create_post_lowercase
            "Income Lines" -> R.string.income_lines
            "Send and track a personal pastoral-care request." -> R.string.send_track_pastoral_care_desc
            "Pastoral team, board members, and committee chairs." -> R.string.pastoral_team_desc
            "This week's serving rota — who's assigned and confirmed." -> R.string.this_weeks_serving_rota
            "Completed campaign records" -> R.string.completed_campaign_records
            "New petty cash request" -> R.string.new_petty_cash_request_plus
            "Cross-release" -> R.string.cross_release
            "No cash flow activity for this period." -> R.string.no_cash_flow_activity
            "RECENT REPORTS" -> R.string.recent_reports_cap
            "No petty cash requests yet" -> R.string.no_petty_cash_requests_yet
            "Notes (Optional)" -> R.string.notes_optional_cap
            "First Visit Date (YYYY-MM-DD)" -> R.string.first_visit_date
            "No serving slots defined yet." -> R.string.no_serving_slots_defined_yet
            "Department Secretary" -> R.string.department_secretary
            "Create the bank account under Finance → Accounts first, then import again." -> R.string.create_bank_account_then_import
            "OPEN CLASSES" -> R.string.open_classes_cap
            "Planned" -> R.string.planned_action
            "Imported Statement Row (Read-Only)" -> R.string.imported_statement_row_ro
            "Assigned scripture reading schedule and progress." -> R.string.assigned_scripture_reading_desc
            "Emergency Contact Phone" -> R.string.emergency_contact_phone
            "Latest Community Posts" -> R.string.latest_community_posts
            "Devotion" -> R.string.devotion
            "REFLECTION QUESTIONS" -> R.string.reflection_questions_cap
            "approval" -> R.string.approval
            "approved" -> R.string.approved
            "Formal annual governance, reporting, elections and resolutions." -> R.string.formal_annual_governance_desc
            "Determining your location…" -> R.string.determining_location
            "Claim note" -> R.string.claim_note
            "Church community, posts, and encouragement." -> R.string.church_community_posts_desc
            "Reason (optional)" -> R.string.reason_optional
            "MPG council meetings, minutes, decisions, and action items." -> R.string.mpg_council_actions_desc
            "Account Name" -> R.string.account_name
            "Account Type" -> R.string.account_type
            "Confirmed" -> R.string.confirmed_title
            "+ Add Item" -> R.string.add_item_plus
            "Start Date/Time (e.g. 2026-09-20T19:00:00Z) *" -> R.string.start_date_time_example_required
            "Remove household member?" -> R.string.remove_household_member_question
            "modules" -> R.string.modules
            "Net movement" -> R.string.net_movement
            "Invite Members" -> R.string.invite_members
            "Approval" -> R.string.approval_label
            "Approved" -> R.string.approved_label
            "AWAITING MY ACTION" -> R.string.awaiting_my_action_cap
            "QR Code" -> R.string.qr_code_cap
            "Selected" -> R.string.selected_label
            "Quorum requirements not configured. Backend gap: GET /api/governance/agm/:year/quorum" -> R.string.quorum_not_configured_backend_gap
            "Succession" -> R.string.succession_title
            "multimedia" -> R.string.multimedia_lowercase
            "Communications" -> R.string.communications_title
            "Secretary" -> R.string.secretary_title
            "RISK ASSESSMENT & CONTINGENCY" -> R.string.risk_assessment_contingency
            "Event / Gathering" -> R.string.event_gathering_label
            "Void Transaction?" -> R.string.void_transaction_question
            "Available" -> R.string.available
            "YYYY-MM-DD" -> R.string.yyyy_mm_dd
            "Approve as Member" -> R.string.approve_as_member
            "No archived plans" -> R.string.no_archived_plans
            "training" -> R.string.training
            "Create an account" -> R.string.create_an_account
            "transfer" -> R.string.transfer_label
            "Mark Day Complete" -> R.string.mark_day_complete
            "MAIN SCRIPTURE" -> R.string.main_scripture_cap
            "Review Extracted Proposal" -> R.string.review_extracted_proposal
            "TRIAL BALANCE" -> R.string.trial_balance_cap
            "Proposals" -> R.string.proposals_cap
            "Net Cost" -> R.string.net_cost
            "Load More Comments" -> R.string.load_more_comments
            "SUNDAY WORKSPACE" -> R.string.sunday_workspace_cap
            "Resolution Text" -> R.string.resolution_text_label
            "No aturcara items configured for this department." -> R.string.no_aturcara_dept
            "Balance" -> R.string.balance_label
            "Forgot password?" -> R.string.forgot_password_question
            "Overall rating" -> R.string.overall_rating_label
            "DEPARTMENT" -> R.string.dept_cap
            "Training" -> R.string.training_title
            "Organization" -> R.string.organization_title
            "FINANCIAL REPORT" -> R.string.financial_report
            "Invite people to your church" -> R.string.invite_people_to_your_church
            "Transfer" -> R.string.transfer
            "Present" -> R.string.present_label
            "Private" -> R.string.private_label
            "Church constitution, bylaws, and board resolutions." -> R.string.church_constitution_desc
            "Join Request" -> R.string.join_request_title
            "Profile" -> R.string.profile_label
            "Project" -> R.string.project_label
            "Only Show Vacancies" -> R.string.only_show_vacancies
            "Announcements" -> R.string.announcements_title
            "Create your church's AGM workspace to manage annual reports, agenda, resolutions, elections, attendance, quorum and minutes." -> R.string.create_churchs_agm_workspace_desc
            "Upcoming" -> R.string.upcoming
            "Prayer / Application" -> R.string.prayer_or_application
            "Unmatch" -> R.string.unmatch
            "payslips" -> R.string.payslips
            "MINISTRY ACTIVITY REPORT" -> R.string.ministry_activity_report
            "Edit account" -> R.string.edit_account
            "· Active" -> R.string.active_dot
            "Optional note" -> R.string.optional_note
            "PAY CLAIM" -> R.string.pay_claim_cap
            "Archive this plan?" -> R.string.archive_this_plan
            "The workflow will advance to the next step." -> R.string.workflow_advance_next_step
            "No checklist items configured for this activity." -> R.string.no_checklist_this_activity
            "No announcements yet." -> R.string.no_announcements_yet
            "MINISTRY PROPOSAL" -> R.string.ministry_proposal
            "Holding Accounts" -> R.string.holding_accounts
            "No agenda items listed." -> R.string.no_agenda_items_listed
            "Your joining, baptism, and membership milestones." -> R.string.joining_baptism_membership_desc
            "Publish" -> R.string.publish
            "No order of service template set up yet" -> R.string.no_order_of_service_yet
            "Day Complete" -> R.string.day_complete
            "Add Holding Account" -> R.string.add_holding_account_plus
            "Weekly Fellowship" -> R.string.weekly_fellowship_title
            "Development" -> R.string.development_title
            "Purpose" -> R.string.purpose
            "MY REQUESTS" -> R.string.my_requests_cap
            "published" -> R.string.published_lowercase
            "Own record" -> R.string.own_record
            "Home Address" -> R.string.home_address
            "Payslips" -> R.string.payslips_title
            "MEMBER PROFILE" -> R.string.member_profile_cap
            "Statements, budgets, funds, payroll and accountable reporting." -> R.string.statements_budgets_funds_payroll_desc
            "No giving types configured." -> R.string.no_giving_types
            "Additional references, comma-separated" -> R.string.additional_references_comma
            "Unit Type" -> R.string.unit_type
            "This proposal is approved. Schedule the event on the calendar or file a Ministry Report." -> R.string.proposal_approved_schedule_report
            "Remove from household" -> R.string.remove_from_household
            "Prayer & Care Requests" -> R.string.prayer_care_requests
            "See family connections and household care." -> R.string.family_connections_household_care
            "Checked In" -> R.string.checked_in
            "Do not post an adjustment to force zero. Investigate the variance first, then record the correct missing transaction." -> R.string.do_not_post_adjustment
            "PETTY CASH" -> R.string.petty_cash_cap
            "Entire Church" -> R.string.entire_church_scope
            "Agenda, attendance, minutes, decisions, action items." -> R.string.agm_agenda_attendance_minutes_desc
            "solution" -> R.string.solution
            "Chairman" -> R.string.chairman_title
            "Emulator Localhost" -> R.string.emulator_localhost
            "Membership Renewal" -> R.string.membership_renewal_title
            "Membership Reports" -> R.string.membership_reports
            "Settings" -> R.string.settings_title
            "Finance & Accounting" -> R.string.finance_accounting
            "This posts Bank/Cash → Petty Cash as a transfer. Total holdings, Income, and Expenses remain unchanged." -> R.string.posts_bank_cash_petty_cash_transfer
            "Structure, leadership, departments, access and join approvals." -> R.string.structure_leadership_departments_access_desc
            "Financial data is restricted to authorized Finance stewards." -> R.string.financial_data_restricted_desc
            "Approved for baptism" -> R.string.approved_for_baptism
            "UNRECONCILED GIVING" -> R.string.unreconciled_giving_cap
            "Configure multi-stage approval sequences and threshold policies." -> R.string.configure_multi_stage_sequences_desc
            "Service Start" -> R.string.service_start
            "Attendance not recorded yet." -> R.string.attendance_not_recorded_yet
            "decline" -> R.string.decline_action
            "COMMUNITY BROADCAST" -> R.string.community_broadcast_cap
            "Church constitution, resolutions, and compliance policies." -> R.string.church_constitution_resolutions_compliance_desc
            "Hide comment" -> R.string.hide_comment_lowercase
            "OBJECTIVES" -> R.string.objectives_cap
            "Consistency and progress, not a score." -> R.string.consistency_progress_not_score
            "details" -> R.string.details_lowercase
            "Save Draft" -> R.string.save_draft
            "Annual General Meeting" -> R.string.annual_general_meeting
            "Save Notes" -> R.string.save_notes
            "New events will show up here as soon as they're scheduled." -> R.string.new_events_show_up_scheduled
            "FAMILIES" -> R.string.families_cap
            "Department Financial Account" -> R.string.department_financial_account
            "Search departments" -> R.string.search_departments
            "Save Visit" -> R.string.save_visit
            "UPCOMING SERVING SCHEDULE" -> R.string.upcoming_serving_schedule
            "General" -> R.string.general_title
            "Fund reconciliation, balance sheet, trial balance, and petty cash holding." -> R.string.fund_reconciliation_desc
            "Search campaigns" -> R.string.search_campaigns
            "Save draft" -> R.string.save_draft_btn_lowercase
            "Shalom Aleichem, " -> R.string.shalom_aleichem
            "Board, policies, documents, resolutions, and renewals." -> R.string.board_policies_documents_desc
            "Contact details, address, and emergency contact" -> R.string.contact_details_address_emergency
            "Unbalanced" -> R.string.unbalanced
            "Single Approver" -> R.string.single_approver
            "Salary statements and statutory figures." -> R.string.salary_statements_desc
            "Changes made here apply immediately to new submissions. In-flight and historical approvals retain their verified audit trail." -> R.string.changes_apply_immediately_desc
            "Min. Participation (optional)" -> R.string.min_participation_optional
            "EXECUTIVE & REGULATORY REPORTS" -> R.string.executive_regulatory_reports_cap
            "MINISTRY PROPOSAL · MG VOTE TIED" -> R.string.ministry_proposal_mg_vote_tied
            "You can view this attendance record, but only ministry leaders can edit attendance." -> R.string.can_view_attendance_not_edit
            "Proposals and reports needing attention" -> R.string.proposals_reports_needing_attention
            "Visiting" -> R.string.visiting
            "No decision required from you for this renewal." -> R.string.no_decision_required_for_renewal
            "digital" -> R.string.digital_lowercase
            "Submit Vote" -> R.string.submit_vote
            "Attach a document in place of structured fields — only a title is required." -> R.string.attach_doc_instead_title_req
            "Record Decision / Resolution" -> R.string.record_decision_resolution
            "No proposals submitted for this department." -> R.string.no_proposals_for_dept
            "Church Fund" -> R.string.church_fund_label
            "Exceeds Approved Budget" -> R.string.exceeds_approved_budget
            "LEADERSHIP" -> R.string.leadership_cap
            "My Serving" -> R.string.my_serving_cap
            "Confirm New Password" -> R.string.confirm_new_password
            "No action items assigned." -> R.string.no_action_items_assigned
            "Member invitation QR code" -> R.string.member_invitation_qr
            "Value above the church threshold" -> R.string.value_above_church_threshold
            "Your Personal Finance data file is damaged or from an incompatible app version, so it couldn't be opened. It was set aside, not deleted." -> R.string.pfs_corrupt_or_incompatible
            "Staff expense claims and receipts." -> R.string.staff_expense_claims_desc
            "New Report" -> R.string.new_report_plus
            "Budget code" -> R.string.budget_code
            "Probation Months" -> R.string.probation_months
            "positions" -> R.string.positions
            "You are all caught up. Updates and announcements will appear here." -> R.string.you_are_all_caught_up
            "LIABILITIES & FUNDS" -> R.string.liabilities_funds_cap
            "Leaders" -> R.string.leaders_title
            "Update Journey Status" -> R.string.update_journey_status
            "Groups & Ministries" -> R.string.groups_and_ministries
            "Needs Attention" -> R.string.needs_attention_title
            "Not Started" -> R.string.not_started_title
            "Care Open" -> R.string.care_open
            "Governance & Compliance" -> R.string.governance_compliance
            "End Date" -> R.string.end_date
            "New Sermon" -> R.string.new_sermon_plus
            "Role Title (e.g. Worship Leader)" -> R.string.role_title_example
            "Quick presets" -> R.string.quick_presets
            "DRAFTS / IN-PROGRESS" -> R.string.drafts_in_progress_cap
            "purchase" -> R.string.purchase_option
            "Spending exceeds the remaining float balance." -> R.string.spending_exceeds_remaining_float
            "Payment date (YYYY-MM-DD)" -> R.string.payment_date_yyyy_mm_dd
            "Activity Report Filed" -> R.string.activity_report_filed
            "Restore Post" -> R.string.restore_post
            "Evangelism campaigns, community projects, and digital ministry." -> R.string.evangelism_campaigns_projects_desc
            "Enter your password" -> R.string.enter_your_password
            "Add Newcomer" -> R.string.add_newcomer_plus
            "Parent Unit Leader" -> R.string.parent_unit_leader
            "Browse previous Sunday Sermons" -> R.string.browse_previous_sermons_title
            "acknowledgement" -> R.string.acknowledgement_title
            "Description (e.g. 'Called to welcome')" -> R.string.description_eg_called_to_welcome
            "No sermons yet" -> R.string.no_sermons_yet
            "Upload a Reading Plan PDF — we'll detect the days for you to review before publishing." -> R.string.upload_reading_plan_pdf_desc
            "SUMMARY & OUTCOMES" -> R.string.summary_and_outcomes_cap
            "JOIN REQUEST" -> R.string.join_request_cap
            "Search transaction description or code..." -> R.string.search_transaction_description_or
            "Ministries" -> R.string.ministries_title
            "No matched bank entries for this fund." -> R.string.no_matched_bank_entries_for_fund
            "MINUTES" -> R.string.minutes_cap
            "Mark as now attending regularly" -> R.string.mark_as_now_attending
            "Delete Approval Stage?" -> R.string.delete_approval_stage
            "Hidden posts remain available to moderators and can be restored." -> R.string.hidden_posts_remain_available_to_moderators
            "Upcoming Events" -> R.string.upcoming_events_title
            "RECORDS" -> R.string.records_cap
            "Assign leaders and control their granted access." -> R.string.assign_leaders_control_access_desc
            "Purchase" -> R.string.purchase_action
            "Membership Card" -> R.string.membership_card_title
            "No family households loaded." -> R.string.no_family_households_loaded
            "Community outreach campaigns and activities will appear here." -> R.string.community_outreach_campaigns_desc
            "MILESTONES" -> R.string.milestones_cap
            "Official Meetings" -> R.string.official_meetings_title
            "Expense Claims" -> R.string.expense_claims_title
            "Claims Total" -> R.string.claims_total
            "MINISTRY EVENTS" -> R.string.ministry_events_title
            "Department Treasurer" -> R.string.department_treasurer
            "APPROVER ASSIGNMENT" -> R.string.approver_assignment
            "CHURCH COMMUNITY" -> R.string.church_community_cap
            "Newcomers" -> R.string.newcomers_title
            "Two-Thirds Majority" -> R.string.two_thirds_majority
            "Journey Progress" -> R.string.journey_progress
            "Save Draft Only" -> R.string.save_draft_only
            "Current Password" -> R.string.current_password
            "Note for the leader (optional)" -> R.string.note_for_the_leader
            "Auto Generate" -> R.string.auto_generate_button
            "Today's devotional reading & Scripture meditation" -> R.string.today_devotional_reading_desc
            "Stage Name (e.g. Treasurer Approval)" -> R.string.stage_name_example
            "Submitting..." -> R.string.submitting_ellipsis
            "Choose which backend server this Android build connects to:" -> R.string.choose_backend_server_desc
            "REPORT TYPE" -> R.string.report_type_cap
            "Leadership, governance, meetings, training, and compliance." -> R.string.leadership_governance_meetings_training_desc
            "Workflow Poll" -> R.string.workflow_poll
            "Unable to read that photo." -> R.string.unable_to_read_photo
            "Kept on this device as" -> R.string.kept_on_this_device_as
            "A4 Preview" -> R.string.a4_preview
            "attendance" -> R.string.attendance_lowercase
            "Unable to load dashboard" -> R.string.unable_to_load_dashboard
            "Church-Wide Event" -> R.string.church_wide_event
            "location" -> R.string.location_lowercase
            "Attendance & Quorum" -> R.string.attendance_and_quorum
            "Loading…" -> R.string.loading_ellipsis
            "NEWCOMER JOURNEY" -> R.string.newcomer_journey_cap
            "Main Scripture (e.g. John 3:16)" -> R.string.main_scripture_example
            "Presenter (optional)" -> R.string.presenter_optional
            "PETTY CASH SUMMARY" -> R.string.petty_cash_summary_cap
            "ACTIVE" -> R.string.active_cap
            "ACTUAL" -> R.string.actual_cap
            "Church Council (MG) Decision · Pengerusi Final Sign-off" -> R.string.church_council_mg_decision_desc
            "Financial Position" -> R.string.financial_position
            "DEVELOPMENT" -> R.string.development_cap
            "MELVAZA CHURCHOS" -> R.string.app_churchos_cap
            "Ministry Interests" -> R.string.ministry_interests
            "LEADERSHIP TEAM" -> R.string.leadership_team_cap
            "whatsapp" -> R.string.whatsapp
            "Post-event ministry reports, actual spendings, and leadership reviews." -> R.string.post_event_ministry_reports_desc
            "Treasurer" -> R.string.treasurer_title
            "ASSETS" -> R.string.assets_cap
            "Follow-up actions" -> R.string.follow_up_actions
            "Department accounts hierarchy, balances, and allocations." -> R.string.department_accounts_hierarchy_desc
            "No pledges yet" -> R.string.no_pledges_yet
            "SPIRITUAL JOURNEY" -> R.string.spiritual_journey_cap
            "transactions" -> R.string.transactions
            "Absent" -> R.string.absent
            "Accept" -> R.string.accept
            "Active" -> R.string.active
            "Delete Budget Line" -> R.string.delete_budget_line
            "invited" -> R.string.invited_lowercase
            "Campaigns" -> R.string.campaigns_title
            "Reconciliation completed" -> R.string.reconciliation_completed
            "Amount" -> R.string.amount_title
            "Location" -> R.string.location_title
            "APPROVED" -> R.string.approved_cap
            "section" -> R.string.section
            "Assign" -> R.string.assign_action
            "Fund in Bank" -> R.string.fund_in_bank
            "Always Required" -> R.string.always_required
            "CONFIRMED" -> R.string.confirmed_cap
            "DAILY WORD" -> R.string.daily_word_cap
            "MEMBERSHIP ID" -> R.string.membership_id_cap
            "Turn on Location in device settings, or ask an usher for manual check-in." -> R.string.turn_on_location_or_ask_usher
            "Requests you are permitted to decide." -> R.string.requests_you_can_decide
            "URGENT / OVERDUE" -> R.string.urgent_overdue_cap
            "YOUR PROGRESS" -> R.string.your_progress_cap
            "CHURCH" -> R.string.church_cap
            "CLAIMS" -> R.string.claims_cap
            "Nominated" -> R.string.nominated_title
            "WhatsApp" -> R.string.whatsapp_title
            "PASSWORD" -> R.string.password_cap
            "EXECUTION CONDITIONS" -> R.string.execution_conditions_cap
            "Budget" -> R.string.budget_title
            "Search member" -> R.string.search_member
            "No Budget Code (Custom / Direct)" -> R.string.no_budget_code_custom
            "CHURCH REPORT" -> R.string.church_report
            "Cancel" -> R.string.cancel
            "DELETE" -> R.string.delete_cap
            "Request Church Fund" -> R.string.request_church_fund
            "Match imported statement rows with account ledger entries." -> R.string.match_imported_statement_rows_desc
            "Church" -> R.string.church_title
            "Claims" -> R.string.claims
            "Manual Reference" -> R.string.manual_reference
            "Joining, baptism, membership ID, and milestones." -> R.string.joining_baptism_membership_id_desc
            "Copied" -> R.string.copied
            "Create" -> R.string.create
            "Official Church Post" -> R.string.official_church_post
            "100% Department Fund" -> R.string.dept_fund_100
            "Collapse All" -> R.string.collapse_all
            "New Password" -> R.string.new_password
            "Bank Statements" -> R.string.bank_statements_title
            "Delete" -> R.string.delete
            "Create Ministry Report from Proposal" -> R.string.create_ministry_report_from_proposal
            "Create Campaign" -> R.string.create_campaign
            "activities" -> R.string.activities
            "Delete comment" -> R.string.delete_comment
            "RELEASE FROM ACCOUNT" -> R.string.release_from_account_cap
            "No Annual General Meeting yet" -> R.string.no_agm_yet
            "Ministry · Reports" -> R.string.ministry_reports_bullet
            "Notifications" -> R.string.notifications_title
            "ChurchOS" -> R.string.churchos_title
            "Outreach campaigns and evangelism projects will appear here." -> R.string.outreach_campaigns_evangelism_desc
            "Server Endpoint" -> R.string.server_endpoint
            "ACTUAL FINANCIAL WORKSHEET" -> R.string.actual_financial_worksheet
            "Enter your church account details below." -> R.string.enter_church_account_details
            "A configured bank account and imported statement are required." -> R.string.configured_bank_account_and_statement_req
            "Events" -> R.string.events_title
            "APPROVAL STEPS" -> R.string.approval_steps_cap
            "UPCOMING" -> R.string.upcoming_cap
            "MEETING WORKSPACE" -> R.string.meeting_workspace
            "Nothing waiting for your decision." -> R.string.nothing_waiting_for_decision
            "Save Visitor" -> R.string.save_visitor
            "GIVING TYPES" -> R.string.giving_types_cap
            "Reflect on Sunday's message" -> R.string.reflect_on_sundays_message
            "Full serving roster is managed in the Volunteer Serving Roster section above." -> R.string.full_serving_roster_managed_above
            "GROWTH" -> R.string.growth
            "Remove Photo" -> R.string.remove_photo
            "+ Add Action" -> R.string.add_action_plus
            "Apply & Save" -> R.string.apply_and_save
            "Goals / Notes" -> R.string.goals_notes
            "Transactions" -> R.string.transactions_title
            "Annual Allocation" -> R.string.annual_allocation
            "Finance Summary" -> R.string.finance_summary
            "No comments yet. Leaders and approvers can discuss here." -> R.string.no_comments_yet_leaders_can
            "UNMATCHED BANK TRANSACTIONS" -> R.string.unmatched_bank_transactions_cap
            "Expenses:" -> R.string.expenses_label_colon
            "Community events, food drives, and local initiatives." -> R.string.community_events_food_drives_desc
            "Growth" -> R.string.growth_title
            "Calendar Visibility" -> R.string.calendar_visibility
            "skipped" -> R.string.skipped_lowercase
            else -> null
        }
    }

    // The names the screens call the localized lookup by (see formatIntegerString): the text's
    // string resource when one is known, else the text itself.
    @JvmStatic fun formatIntegerString(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    @JvmStatic fun translate(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    @JvmStatic fun localized(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    /**
     * The name string is not a Kotlin keyword, so Kotlin code can call
     * StringResourceIds2.string(value, composer) directly. It reaches the same two-argument
     * app.ui.formatIntegerString as the other Composer-taking aliases.
     */
    @JvmStatic fun string(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    @JvmStatic fun text(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    /**
     * Shortest Composer-taking alias. Like its neighbours it only forwards, so changes to lookup
     * behaviour belong in app.ui.formatIntegerString rather than in any of these names.
     */
    @JvmStatic fun str(value: String, composer: Composer): String = app.ui.formatIntegerString(value, composer)
    @Composable fun formatIntegerString(value: String): String = app.ui.formatIntegerString(value)
    @Composable fun localized(value: String): String = app.ui.formatIntegerString(value)
    /**
     * Differs from localized only in spelling; both one-argument forms forward to the same
     * app.ui.formatIntegerString(value).
     */
    @Composable fun localize(value: String): String = app.ui.formatIntegerString(value)
    @Composable fun translate(value: String): String = app.ui.formatIntegerString(value)
    /**
     * Another one-argument composable name for app.ui.formatIntegerString, with no Composer-taking
     * twin in this object, so Java-style calls with an explicit Composer must use translate or
     * localized instead.
     */
    @Composable fun translated(value: String): String = app.ui.formatIntegerString(value)
    /**
     * Goes to formatIntegerString, unlike translateLabel at the end of the object, which goes to
     * localizeDescription. The two names differ only by the letter d, so picking the wrong one
     * changes which app.ui function handles the text.
     */
    @Composable fun translatedLabel(value: String): String = app.ui.formatIntegerString(value)
    @Composable fun text(value: String): String = app.ui.formatIntegerString(value)
    /**
     * A member named get without the operator modifier, so Kotlin does not allow index syntax such
     * as StringResourceIds2["Save"]; callers must write StringResourceIds2.get("Save").
     */
    @Composable fun get(value: String): String = app.ui.formatIntegerString(value)
    /**
     * Composable alias with the same one-argument forwarding as its neighbours. The name does not
     * change behaviour; the text still goes through app.ui.formatIntegerString on every call.
     */
    @Composable fun staticText(value: String): String = app.ui.formatIntegerString(value)
    /**
     * Forwards to app.ui.localizeDescription rather than formatIntegerString. The package
     * qualifier again keeps the call from resolving to this same member and recursing.
     */
    @Composable fun localizeDescription(value: String): String = app.ui.localizeDescription(value)
    /**
     * Second name for app.ui.localizeDescription. It and localizeDescription are the only aliases
     * in this object that do not end in formatIntegerString.
     */
    @Composable fun translateLabel(value: String): String = app.ui.localizeDescription(value)
}
