/*
 * Bundles one claim with its items, attachments, approvals, budget figures, duplicate checks,
 * round history and capability flags into a single serializable detail record.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only claim is required; every other field has a default, so decoding accepts JSON that omits
 * those keys and fills in empty lists, nulls or a default ClaimCapabilities.
 */
@Serializable
data class ClaimDetailResponse(
    val claim: ClaimDetailData,
    val possibleDuplicateOf: List<PossibleDuplicateRef> = emptyList(),
    val duplicateAckReason: String? = null,
    val budget: ClaimBudgetSnapshot? = null,
    val items: List<ClaimDetailItem> = emptyList(),
    val attachments: List<ClaimAttachment> = emptyList(),
    val approvals: List<ClaimApprovalData> = emptyList(),
    val paymentVoucher: PaymentVoucherRef? = null,
    val departmentFund: DepartmentFundClaimContext? = null,
    val can: ClaimCapabilities = ClaimCapabilities(),
    val round: Int? = null,
    val history: List<ClaimRoundHistory> = emptyList(),
    val returned: ClaimReturnedInfo? = null,
    val duplicates: ClaimDuplicates? = null,
    val budgetLive: RequestBudgetLive? = null,
    val budgetSavedAt: String? = null,
)
