/*
 * Serializable record of one member's volunteer assignment; status defaults to "invited", while
 * respondedAt and notes default to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerAssignment(
    val id: String,
    val memberId: String,
    val memberName: String,
    val status: String = "invited",
    val respondedAt: String? = null,
    val notes: String? = null
)
