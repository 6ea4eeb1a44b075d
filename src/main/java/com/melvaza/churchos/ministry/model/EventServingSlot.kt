/*
 * Serializable slot for one serving role and its volunteer assignments; id and roleLabel must be
 * present in input, while missing fields take their defaults.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventServingSlot(
    val id: String,
    val roleLabel: String,
    val neededCount: Int = 0,
    val slotAt: String? = null,
    val notes: String? = null,
    val assignments: List<EventVolunteerAssignment> = emptyList(),
)
