/*
 * Serializable payload of event participants and unit members; absent fields decode as empty lists
 * and canManage as false.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventParticipantsResponse(
    val participants: List<EventParticipantMember> = emptyList(),
    val unitMembers: List<EventUnitMember> = emptyList(),
    val canManage: Boolean = false,
)
