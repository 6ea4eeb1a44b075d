/*
 * Decoded change reply: a missing ok reads as true, missing requests as empty.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class CareRequestMutationResponse(
    val ok: Boolean? = true,
    val requests: List<CareRequestRecord> = emptyList(),
)
