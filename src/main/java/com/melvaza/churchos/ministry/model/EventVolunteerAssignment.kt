/*
 * Serializable volunteer assignment for one member at an event; status defaults to "invited" when
 * absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventVolunteerAssignment(
    val id: String,
    val memberId: String,
    val memberName: String,
    val status: String = "invited",
)
