/*
 * Serializable wrapper for an optional numeric limit, which decodes as null when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventProposalLimitResponse(
    val limit: Double? = null,
)
