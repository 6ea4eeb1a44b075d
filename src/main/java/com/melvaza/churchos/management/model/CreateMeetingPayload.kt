/*
 * Serializable data for creating a meeting; title and scheduledAt must be given, while the five
 * other fields default to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMeetingPayload(
    val title: String,
    val scheduledAt: String,
    val organizationUnitId: String? = null,
    val location: String? = null,
    val description: String? = null,
    val meetingType: String? = null,
    val referenceNumber: String? = null
)
