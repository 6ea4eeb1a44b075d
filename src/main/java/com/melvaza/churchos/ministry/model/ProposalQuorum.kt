package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Quorum rollup of a proposal vote: voter count, required approvals and the
 * approved/rejected tallies.
 */
@Serializable
data class ProposalQuorum(
    val voterCount: Int? = null,
    val requiredApprovals: Int? = null,
    val approvedCount: Int? = null,
    val rejectedCount: Int? = null,
    /** Per-voter decisions. */
    val votes: List<ProposalQuorumVote>? = null,
)
