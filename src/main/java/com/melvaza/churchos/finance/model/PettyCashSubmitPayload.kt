package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Payload for submitting a petty-cash request for an organization unit.
 */
@Serializable
data class PettyCashSubmitPayload(
    val organizationUnitId: String,
    val month: String,
    val purpose: String? = null,
    val amount: Double,
    val payoutMethod: String,
    val bankName: String? = null,
    val bankAccount: String? = null,
    val bankAccountName: String? = null,
    val budgetLineId: String? = null,
    val pettyCashKind: String? = null,
    val stagedFiles: List<String>? = null,
)
