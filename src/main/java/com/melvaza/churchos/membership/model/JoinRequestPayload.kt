/*
 * Serializable join request body; only the unit id is required, while position and note default to
 * null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestPayload(
    val organizationUnitId: String,
    val requestedPositionId: String? = null,
    val note: String? = null,
)
