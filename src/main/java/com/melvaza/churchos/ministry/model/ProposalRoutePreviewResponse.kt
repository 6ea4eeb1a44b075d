/*
 * Serializable holder for route preview steps and an optional error, both empty by default.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalRoutePreviewResponse(
    val steps: List<ProposalRoutePreviewStep> = emptyList(),
    val error: String? = null,
)
