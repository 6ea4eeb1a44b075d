/*
 * Serializable meeting details; a missing title decodes as empty, a missing date or number as
 * null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportMeetingInfo(
    val title: String = "",
    val date: String? = null,
    val number: String? = null
)
