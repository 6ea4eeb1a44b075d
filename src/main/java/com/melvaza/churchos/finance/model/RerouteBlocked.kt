package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Why a reroute was blocked: a machine-readable [code] and, when known,
 * the name of the blocking step.
 */
@Serializable
data class RerouteBlocked(
    val code: String = "",
    val stepName: String? = null,
)
