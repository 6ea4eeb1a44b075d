package app.ui

import com.melvaza.churchos.R

/**
 * Holds no state of its own. Every inline table is a fixed when-expression, so for a given text
 * the result depends only on that text and on what the delegated lookups return for it. New
 * entries belong in whichever table sits at the right place in the chain. An entry placed after a
 * table that already knows the text is never used.
 */
object StringResourceIds2 {

    /**
     * Returns the string resource id for an English UI text, or null when no table knows it.
     * The lookups run in a fixed order; the first one that finds the text wins.
     */
    fun findStringResId(value: String): Int? {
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
                "Directory Privacy" -> 2131693461
                "Assigned Department (Optional)" -> 2131693007
                "Annual Budget Line (Optional)" -> 2131692948
                "2 · NARRATIVE & OUTCOMES" -> 2131692787
                "1 · ACTIVITY DETAILS" -> 2131692785
                "Follow-up Actions" -> 2131693628
                "Radius (Meters)" -> 2131694443
                "General Settings" -> 2131693664
                "3 · ACTUAL FINANCIAL WORKSHEET" -> 2131692788
                "Risks & Contingency Plan (Optional)" -> 2131694597
                "Sunday Attendance GPS Venue" -> 2131694798
                "Apply to Proposal" -> 2131692964
                "4 · FINANCIAL NOTES & RECEIPTS" -> 2131692789
                "Residential address" -> 2131694568
                "Threshold Amount RM (e.g. 5000)" -> 2131694870
                "Funding Source *" -> 2131693657
                "Probation Period (Months)" -> 2131694411
                "Volunteers present" -> 2131695008
                "Volunteers scheduled" -> 2131695009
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
                "Include SOCSO Employment Injury (Lindung 24 Jam)" -> 2131690933
                "Department / Destination *" -> 2131690931
                "Department Destination *" -> 2131690932
                "SPLIT SUGGESTED" -> 2131690944
                else -> null
            }
            ?: StringResourceIds3.getStringResId(value)
            ?: when (value) {
                "Membership QR" -> 2131689472
                "Print" -> 2131689473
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
                "All %d receipts attached" -> 2131691488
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
                    2131691588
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
                "Type the shop name from the receipt" -> 2131691597
                "Available at submission" -> 2131691491
                "Available now" -> 2131691492
                "Couldn't re-route this request." -> 2131691509
                "The next step of the current flow is a vote; re-routing to a vote isn't supported. Edit the flow first." ->
                    2131691589
                "Not decided (returned)" -> 2131691544
                "Add line" -> 2131691486
                "Some receipts are not attached yet" -> 2131691582
                "New receipt added %s" -> 2131691537
                "Steps now" -> 2131691586
                "No one holds the position “%1\$s” for the step “%2\$s”. Re-route this request to the current approval flow?" ->
                    2131691540
                "Your claims, department fund withdrawals and petty cash" -> 2131691608
                "Possible duplicate" -> 2131691554
                "Receipt: %s" -> 2131691560
                "Shown until the end of this date, then hidden automatically (default %d days)." ->
                    2131691581
                "Item %d" -> 2131691525
                "You can't re-route your own request. Ask another officer." -> 2131691606
                "Step %d" -> 2131691584
                "My Claims & Requests →" -> 2131691534
                "Note" -> 2131691545
                "Stay" -> 2131691583
                "Your changes are not sent until you resubmit." -> 2131691607
                "Unpin" -> 2131691598
                "Submit anyway" -> 2131691587
                "This request is not waiting for approval." -> 2131691595
                "Pinned to top" -> 2131691552
                "Awaiting decision" -> 2131691493
                "Pin to top" -> 2131691551
                "Leave anyway" -> 2131691528
                "Write what needs to change (at least 5 characters)." -> 2131691604
                "You are using an older test build. Install the new one to get the latest fixes." ->
                    2131691605
                "Every line needs a description and a positive amount." -> 2131691523
                "Show until" -> 2131691579
                "Looking for a department fund withdrawal or petty cash?" -> 2131691530
                "Same amount and a date within 14 days as %d other claim(s) of this claimant." ->
                    2131691575
                "Re-route" -> 2131691555
                "Action needed" -> 2131691485
                "Save date" -> 2131691577
                else -> null
            }
            ?: StringResourceIds4.getStringResId(value)
    }

}
