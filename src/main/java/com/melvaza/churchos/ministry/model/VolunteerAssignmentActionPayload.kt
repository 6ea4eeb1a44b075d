/*
 * Serializable payload carrying an action string plus optional notes, which default to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerAssignmentActionPayload(
    val action: String,
    val notes: String? = null,
)
