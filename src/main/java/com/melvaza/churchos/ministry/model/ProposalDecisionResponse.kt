/*
 * Serializable result where ok defaults to true and status may be null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalDecisionResponse(
    val ok: Boolean = true,
    val status: String? = null
)
