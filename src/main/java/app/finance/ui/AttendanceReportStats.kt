/*
 * Holds attendance summary figures for a report; each field has a default, so a field missing from
 * the input decodes as zero or null.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceReportStats(
    val sessionsLast30Days: Int = 0,
    val latestPresent: Int? = null,
    val avgPresent: Int? = null,
    val latestSessionAt: String? = null,
)
