/*
 * Serializable record of one approval step, where status starts as "pending" and the remaining
 * fields beyond order and name may be null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Properties without default values (id, stepOrder, stepName) must be present when decoding.
 */
@Serializable
data class ProposalApprovalStep(
    val id: String,
    val cycle: Int? = null,
    val stepOrder: Int,
    val stepName: String,
    val status: String = "pending",
    val note: String? = null,
    val decidedAt: String? = null,
    val stepKind: String? = null,
    val quorum: ProposalQuorum? = null
)
