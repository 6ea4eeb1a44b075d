/*
 * Serializable preview step whose defaulted fields let missing keys decode to zero or empty text.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalRoutePreviewStep(
    val stepOrder: Int = 0,
    val stepName: String = "",
    val label: String = ""
)
