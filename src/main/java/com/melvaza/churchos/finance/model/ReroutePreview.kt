/*
 * Serializable preview of reroute eligibility and steps; every property has a default, so missing
 * keys decode as false, null or empty lists.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReroutePreview(
    val canReroute: Boolean = false,
    val pending: Boolean? = null,
    val vacant: RerouteVacant? = null,
    val current: List<RerouteStep> = emptyList(),
    val after: List<RerouteStep> = emptyList(),
    val blocked: RerouteBlocked? = null,
)
