/*
 * Holds one withdrawal submission as a serializable data class. keepStoredAccountNumber is marked
 * Transient, so it stays out of the serialized form and is always false after decoding.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fields with defaults may be missing from the input: fundingSource then becomes "department_fund"
 * and the nullable fields become null, while organizationUnitId, amount and purpose must be
 * present.
 */
@Serializable
data class WithdrawalSubmitPayload(
    val organizationUnitId: String,
    val budgetLineId: String? = null,
    val amount: Double,
    val purpose: String,
    val note: String? = null,
    val shortFundOverrideReason: String? = null,
    val fundingSource: String = "department_fund",
    val draft: Boolean? = null,
    val payeeMemberId: String? = null,
    val payeeBankName: String? = null,
    val payeeBankAccountName: String? = null,
    val payeeBankAccountNumber: String? = null,
    val useSavedPayeeBank: SavedPayeeSource? = null,
    val eventId: String? = null,
    val eventProposalOverrideReason: String? = null,
    val duplicateAck: DuplicateAck? = null,
    val stagedFiles: List<String>? = null,
    @Transient val keepStoredAccountNumber: Boolean = false,
)
