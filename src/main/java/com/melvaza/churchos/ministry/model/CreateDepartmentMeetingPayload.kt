/*
 * Serializable fields for creating a department meeting; location defaults to null when omitted
 * from decoded input.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateDepartmentMeetingPayload(
    val organizationUnitId: String,
    val title: String,
    val scheduledAt: String,
    val location: String? = null,
)
