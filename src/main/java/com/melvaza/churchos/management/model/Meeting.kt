package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only id and title must be present when decoding; any other missing field takes its default, so
 * an absent status reads as "scheduled", agendaItemCount as 0 and the rest as null.
 */
@Serializable
data class Meeting(
    val id: String,
    val title: String,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val scheduledAt: String? = null,
    val location: String? = null,
    val status: String = "scheduled",
    val meetingNumber: Int? = null,
    val agendaItemCount: Int = 0,
    val minutesStatus: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null,
    val meetingType: String? = null,
    val linkedEventId: String? = null,
)
