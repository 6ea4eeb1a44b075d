package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Request body describing the report to generate. */
@Serializable
data class FinanceReportPayload(
    val reportType: String,
    val fiscalYear: Int? = null,
    val from: String,
    val to: String,
    val meetingId: String?,
    val language: String,
    val sections: Map<String, Boolean>,
    val hideLedgerDescriptions: Boolean,
    val texts: FinanceReportTexts,
)
