/*
 * Serializable decision request with an action string, plus an optional note and an optional
 * approved budget amount.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalDecisionPayload(
    val action: String,
    val note: String? = null,
    val approvedBudgetAmount: Double? = null
)
