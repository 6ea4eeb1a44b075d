/*
 * Holds a fixed catalog of eight approval-workflow flow descriptors, followed by extension
 * predicates on MeetingDetailResponse that gate what can be done with a meeting's minutes. In
 * every catalog entry, the first and fourth arguments are the same string. The predicates all read
 * the optional minutes object, and a missing one always yields false.
 */
package com.melvaza.churchos.management.model

/** Approval-workflow flow descriptors (resource kinds + labels). */
val WORKFLOW_FLOW_CATALOG: List<WorkflowFlowDescriptor> = listOf(
    WorkflowFlowDescriptor("claims", "Expense Claims", "Finance · Claims", "claims", "Reimbursements, vendor payments, and expense claim approvals."),
    WorkflowFlowDescriptor("petty_cash", "Petty Cash Requests", "Finance · Petty Cash", "petty_cash", "Department petty cash top-ups and cash expense authorizations."),
    WorkflowFlowDescriptor("ministry_proposal", "Ministry Proposals", "Ministry · Proposals", "ministry_proposal", "Event proposals, ministry budgets, and council sign-offs."),
    WorkflowFlowDescriptor("ministry_report", "Ministry Reports", "Ministry · Reports", "ministry_report", "Post-event ministry reports, actual spendings, and leadership reviews."),
    WorkflowFlowDescriptor("asset_disposal", "Asset Disposal", "Management · Church Assets", "asset_disposal", "Selling, scrapping, donating or writing off a church asset."),
    WorkflowFlowDescriptor("direct_payment", "Bayaran Terus", "Finance · Direct payments", "direct_payment", "Direct payments: utilities, rent, the HQ contribution, supplier bills."),
    WorkflowFlowDescriptor("department_fund_withdrawal", "Department Money Withdrawals", "Finance · Department money", "department_fund_withdrawal", "A department's request to pay out from its Department Fund moves through these steps in order. The person who asks never decides it; a Ketua Jabatan's own request skips their own step."),
    WorkflowFlowDescriptor("department_fund_claim", "Department Fund claims", "Finance · Department money", "department_fund_claim", "A claim paid from a Department Fund (someone paid from their own pocket) moves through these steps in order. A Ketua Jabatan's own claim skips their own step."),
)

/** Guards on a meeting's minutes state. */
fun MeetingDetailResponse.isLocked(): Boolean = minutes?.locksMeeting == true

/**
 * Returns true only when can.manage is exactly true and the minutes status is "draft". A null
 * manage flag counts as no permission, and missing minutes give a null status, which fails the
 * comparison.
 */
fun MeetingDetailResponse.canSubmitMinutes(): Boolean =
    (can.manage == true) && minutes?.status == "draft"

/**
 * Uses the same permission check as submitting, but requires status "pending_tabling". Because one
 * status cannot equal both strings, submit and accept are never offered together.
 */
fun MeetingDetailResponse.canAcceptMinutes(): Boolean =
    (can.manage == true) && minutes?.status == "pending_tabling"
