package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field but request has a default, so a payload that omits a key still decodes, giving an
 * empty list, zero, default capabilities or null. Only a missing request makes decoding fail.
 */
@Serializable
data class PettyCashDetailResponse(
    val request: PettyCashDetailData,
    val approvals: List<PettyCashApprovalData> = emptyList(),
    val transactions: List<PettyCashSpendingTransaction> = emptyList(),
    val attachments: List<PettyCashAttachment> = emptyList(),
    val spent: Double = 0.0,
    val balance: Double = 0.0,
    val can: PettyCashDetailCapabilities = PettyCashDetailCapabilities(),
    /** The note attached when the claim was returned. */
    val returnNote: String? = null,
    val floatBalance: Double? = null,
    /** The submitter's saved budget snapshot. */
    val budget: WithdrawalBudgetSnapshot? = null,
    val budgetLive: RequestBudgetLive? = null,
    /** When the submitter's budget was saved. */
    val budgetSavedAt: String? = null,
    /** Which round the claim is on. */
    val round: Int? = null,
    /** The claim's round history. */
    val history: List<PettyCashRound> = emptyList(),
    val returned: ClaimReturnedInfo? = null,
    val annual: PettyCashAnnualDetail? = null,
    /** The payment voucher written for the claim, if any. */
    val voucher: PaymentVoucherRef? = null,
    val payTo: PettyCashPayTo? = null,
)
