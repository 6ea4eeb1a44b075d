/*
 * Serializable wrapper for baptism application records; a missing applications field decodes as
 * empty.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismApplicationsResponse(
    val applications: List<BaptismApplicationRecord> = emptyList()
)
