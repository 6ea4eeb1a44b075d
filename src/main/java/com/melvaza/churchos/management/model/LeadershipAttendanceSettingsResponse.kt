package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each JSON key as optional, and
 * an omitted key decodes to null just as an explicit null does.
 */
@Serializable
data class LeadershipAttendanceSettingsResponse(
    val sundayServiceAutoAttendanceEnabled: Boolean? = null,
    val sundayServiceTime: String? = null,
    val sundayServiceTitle: String? = null,
    val sundayCheckinOpens: String? = null,
    val sundayCheckinCloses: String? = null,
    val sundayCheckinWindow: SundayCheckInWindow? = null,
    val legacyMemberCardQrEnabled: Boolean? = null
)
