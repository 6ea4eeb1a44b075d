/*
 * Holds one member's attendance entry in a leadership report; when decoded, a missing status
 * becomes "absent".
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipAttendanceReportMemberRecord(
    val memberId: String,
    val memberName: String,
    val status: String = "absent",
    val checkedInAt: String = ""
)
