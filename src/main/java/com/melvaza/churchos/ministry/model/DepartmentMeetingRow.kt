/*
 * One serializable department meeting: only id and title are required, and a missing status
 * decodes as "scheduled" while an explicit null stays null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentMeetingRow(
    val id: String,
    val title: String,
    val organizationUnitId: String? = null,
    val meetingNumber: Int? = null,
    val location: String? = null,
    val scheduledAt: String? = null,
    val status: String? = "scheduled",
    val minutesStatus: String? = null,
)
