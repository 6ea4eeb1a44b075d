/*
 * Wraps join request rows; a missing requests field decodes as an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestsResponse(
    val requests: List<JoinRequestRow> = emptyList(),
)
