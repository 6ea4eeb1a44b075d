/*
 * Holds one finance report version as a serializable record whose defaults describe a draft at
 * version 1 in "ms", and derives a status key and report type from stored fields on each access.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Summary of one version of a finance report. */
@Serializable
data class FinanceReportSummary(
    val id: String,
    val seriesId: String? = null,
    val version: Int = 1,
    val status: String = "draft",
    val meetingId: String? = null,
    val periodFrom: String = "",
    val periodTo: String = "",
    val language: String = "ms",
    val reportType: String? = null,
    val preparedAt: String? = null,
    val verifiedAt: String? = null,
    val presentedAt: String? = null,
    val revisionReason: String? = null
) {
    /**
     * Recomputed on every read from status, preparedAt and verifiedAt; with no backing field it is
     * left out of serialized output.
     */
    val statusKey: String get() =
        FinanceReportRules.statusKey(status = status, signedByName = preparedAt, verifiedByName = verifiedAt)
    /**
     * The nullable reportType string goes straight to FinanceReportType.of.
     */
    val type: FinanceReportType get() = FinanceReportType.of(reportType)
}
