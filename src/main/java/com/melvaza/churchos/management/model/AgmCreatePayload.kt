/*
 * Serializable AGM creation request: only year is required, and the other fields default to null
 * when omitted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AgmCreatePayload(
    val year: Int,
    val title: String? = null,
    val scheduledAt: String? = null,
    val location: String? = null,
)
