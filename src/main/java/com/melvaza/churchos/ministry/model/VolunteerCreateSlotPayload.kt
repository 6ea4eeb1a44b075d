/*
 * Holds the data for a volunteer slot as a kotlinx-serializable value with required ids, label and
 * count.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so input may omit them.
 */
@Serializable
data class VolunteerCreateSlotPayload(
    val unitId: String,
    val eventId: String,
    val servingRoleId: String? = null,
    val roleLabel: String,
    val neededCount: Int,
    val slotAt: String? = null,
    val notes: String? = null,
)
