/*
 * Serializable payload: action and budget estimate are required, while funding source and both
 * fund amounts default to null when omitted.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalBudgetFillPayload(
    val action: String,
    val budgetEstimate: Double,
    val fundingSource: String? = null,
    val churchFundAmount: Double? = null,
    val departmentFundAmount: Double? = null
)
