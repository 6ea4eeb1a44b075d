package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; an empty title still goes into the label.
 */
@Serializable
data class FinanceReportMeeting(
    val id: String,
    val title: String = "",
    val scheduledAt: String? = null,
    val referenceNumber: String? = null
) {
    // Title, the first 10 characters of the schedule and the reference number,
    // skipping the missing ones, joined with " · ".
    val label: String
        get() = listOfNotNull(
            title,
            scheduledAt?.take(10),
            referenceNumber
        ).joinToString(" · ")
}
