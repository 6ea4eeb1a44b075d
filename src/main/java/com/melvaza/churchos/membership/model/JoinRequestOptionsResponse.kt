/*
 * Serializable pairing of joinable units with join requests; either list becomes empty when its
 * field is absent.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestOptionsResponse(
    val joinableUnits: List<JoinableUnitRecord> = emptyList(),
    val requests: List<MemberJoinRequestRecord> = emptyList(),
)
