/*
 * Defines the serializable request body for submitting a claim, with a unit, a month and line
 * items plus optional bank, funding, proposal, event, staged-file and duplicate-acknowledgement
 * details.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every nullable field defaults to null, so decoding accepts JSON that leaves it out, while
 * organizationUnitId, month and items have no default and must be present.
 */
@Serializable
data class ClaimSubmitPayload(
    val organizationUnitId: String,
    val month: String,
    val note: String? = null,
    val items: List<ClaimLinePayload>,
    val budgetLineId: String? = null,
    val bankName: String? = null,
    val bankAccountName: String? = null,
    val bankAccountNumber: String? = null,
    val paymentInstructionNote: String? = null,
    val fundingSourceType: String? = null,
    val budgetCode: String? = null,
    val replaceClaimId: String? = null,
    val proposalId: String? = null,
    val position: String? = null,
    val eventId: String? = null,
    val eventProposalOverrideReason: String? = null,
    val stagedFiles: List<StagedFileRef>? = null,
    val duplicateAck: DuplicateAck? = null
)
