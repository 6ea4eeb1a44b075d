/*
 * Serializable proposal record; proposalScope and budgetEstimate default to null, so input lacking
 * them still decodes.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportLinkedProposal(
    val id: String,
    val title: String,
    val proposalType: String,
    val proposalScope: String? = null,
    val status: String,
    val budgetEstimate: Double? = null
)
