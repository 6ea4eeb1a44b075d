/*
 * Bundles one proposal with its optional budget data, attachments, approval steps, poll state and
 * permission flags into a single serializable response.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * When decoding, any key that is absent takes its default: null for the nullable fields, an empty
 * approvals list, default permissions, and false for opening the poll.
 */
@Serializable
data class ProposalDetailResponse(
    val proposal: ProposalDetail,
    val budgetLines: List<ProposalBudgetLine>? = null,
    val budgetSummary: ProposalBudgetSummary? = null,
    val approvals: List<ProposalApprovalStep> = emptyList(),
    val attachments: List<ProposalAttachment>? = null,
    val can: ProposalPermissions = ProposalPermissions(),
    val budgetPoll: ProposalBudgetPoll? = null,
    val canOpenBudgetPoll: Boolean = false,
)
