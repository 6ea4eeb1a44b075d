/*
 * Serializable budget line whose id, kind, label and amount are all required.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalBudgetLine(
    val id: String,
    val kind: String,
    val label: String,
    val amount: Double
)
