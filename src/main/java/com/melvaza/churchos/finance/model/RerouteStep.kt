/*
 * Holds one serializable reroute step; each field defaults to zero or an empty string.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class RerouteStep(
    val stepOrder: Int = 0,
    val stepName: String = "",
    val positionName: String = "",
    val status: String = ""
)
