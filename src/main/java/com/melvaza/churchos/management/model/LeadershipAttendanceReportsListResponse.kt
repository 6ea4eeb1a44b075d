/*
 * Wraps the report list items; a missing reports field decodes to an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipAttendanceReportsListResponse(
    val reports: List<LeadershipAttendanceReportListItem> = emptyList()
)
