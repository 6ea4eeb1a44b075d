package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Detail response for a single withdrawal, with its duplicates, budget,
 * payee, approvals, attachments, voucher, capabilities and round history.
 */
@Serializable
data class WithdrawalDetailResponse(
    val withdrawal: WithdrawalDetailData,

    val possibleDuplicateOf: List<PossibleDuplicateRef> = emptyList(),
    val duplicateAckReason: String? = null,

    val budget: WithdrawalBudgetSnapshot? = null,
    val budgetLive: RequestBudgetLive? = null,
    val budgetSavedAt: String? = null,

    val payee: WithdrawalPayee? = null,

    val approvals: List<WithdrawalApprovalData> = emptyList(),

    val attachments: List<ClaimAttachment> = emptyList(),

    val voucher: PaymentVoucherRef? = null,

    val can: WithdrawalCapabilities = WithdrawalCapabilities(),

    val round: Int? = null,
    val history: List<WithdrawalRound> = emptyList(),
    val returned: ClaimReturnedInfo? = null,

    val payment: WithdrawalPaymentStep? = null,

    /** Label shown when the Ketua is the payee; null otherwise. */
    val ketuaIsPayeeLabel: String? = null,
)
