/*
 * Serializable save result; missing fields decode as not ok with no report.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportSaveResponse(
    val ok: Boolean = false,
    val report: WeeklyReportRow? = null
)
