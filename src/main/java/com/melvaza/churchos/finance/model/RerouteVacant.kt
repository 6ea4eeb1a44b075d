/*
 * Serializable pair of step name and position name, both defaulting to empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class RerouteVacant(
    val stepName: String = "",
    val positionName: String = ""
)
