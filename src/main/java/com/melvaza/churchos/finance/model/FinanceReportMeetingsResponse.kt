/*
 * Serializable wrapper around a meeting list, decoding to an empty list when the field is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportMeetingsResponse(
    val meetings: List<FinanceReportMeeting> = emptyList()
)
