/*
 * Serializable entry for a member within an event unit; the position defaults to "Member".
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventUnitMember(
    val memberId: String,
    val memberName: String,
    val positionName: String = "Member",
)
