/*
 * Serializable body pairing a report id with a reason for clearing its signatures; neither field
 * has a default.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportClearSignaturesPayload(
    val reportId: String,
    val reason: String
)
