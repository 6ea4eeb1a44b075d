/*
 * Serializable partial update keyed by id; name, description and status stay null when omitted.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipConfigUpdatePayload(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val status: String? = null,
)
