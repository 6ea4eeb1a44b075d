/*
 * Serializable request with wage, nullable dateOfBirth and month; includeLindung24 defaults to
 * true.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CalculateStatutoryPayload(
    val wage: Double,
    val dateOfBirth: String?,
    val month: String,
    val includeLindung24: Boolean = true,
)
