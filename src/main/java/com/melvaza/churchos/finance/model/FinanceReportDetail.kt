/*
 * Serializable data class grouping a finance report summary with its options, model, can, signers
 * and optional meeting records.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only report must be present when decoding; any missing field takes its default value.
 */
@Serializable
data class FinanceReportDetail(
    val report: FinanceReportSummary,
    val options: FinanceReportOptions = FinanceReportOptions(),
    val model: FinanceReportModel = FinanceReportModel(),
    val can: FinanceReportCan = FinanceReportCan(),
    val signers: FinanceReportSigners = FinanceReportSigners(),
    val meeting: FinanceReportMeetingInfo? = null
)
