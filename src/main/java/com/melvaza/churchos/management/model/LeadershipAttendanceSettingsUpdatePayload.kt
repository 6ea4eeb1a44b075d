/*
 * Holds a serializable set of Sunday service, check-in and QR settings, each defaulted so any
 * field may be omitted.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Check-in times default to an empty string rather than null, so they are never null.
 */
@Serializable
data class LeadershipAttendanceSettingsUpdatePayload(
    val sundayServiceAutoAttendanceEnabled: Boolean? = null,
    val sundayServiceTime: String? = null,
    val sundayServiceTitle: String? = null,
    val sundayCheckinOpens: String = "",
    val sundayCheckinCloses: String = "",
    val legacyMemberCardQrEnabled: Boolean? = null
)
