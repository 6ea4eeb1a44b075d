package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Which proposal actions the current user may take.
 */
@Serializable
data class ProposalListCan(
    /** Submit a new proposal. */
    val create: Boolean = true,
    /** Steering/oversight over the ministry's proposals. */
    val oversight: Boolean = false,
)
