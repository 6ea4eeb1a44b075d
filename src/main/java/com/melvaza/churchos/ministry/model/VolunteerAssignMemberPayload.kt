/*
 * Serializable request that links a member to a volunteer slot; notes and the conflict override
 * default to null when omitted.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerAssignMemberPayload(
    val slotId: String,
    val memberId: String,
    val notes: String? = null,
    val overrideConflict: Boolean? = null
)
