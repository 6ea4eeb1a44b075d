/*
 * Pairs a member id with a name; both keys are required when decoding.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventParticipantMember(
    val memberId: String,
    val memberName: String,
)
