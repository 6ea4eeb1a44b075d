/*
 * Immutable serializable record of a join request for one organization unit, carrying optional
 * unit type, label and note.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * On decoding, the nullable fields and status may be absent, with status becoming "pending"; id,
 * organizationUnitId, unitName and createdAt are required.
 */
@Serializable
data class MemberJoinRequestRecord(
    val id: String,
    val organizationUnitId: String,
    val unitName: String,
    val unitType: String? = null,
    val unitTypeLabel: String? = null,
    val note: String? = null,
    val status: String = "pending",
    val createdAt: String,
)
