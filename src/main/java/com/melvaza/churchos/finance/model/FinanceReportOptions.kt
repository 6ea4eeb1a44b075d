/*
 * Serializable report settings in which every field has a default, so decoding accepts payloads
 * that omit any key; the date range falls back to empty strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportOptions(
    val reportType: String? = null,
    val language: String = "ms",
    val from: String = "",
    val to: String = "",
    val sections: Map<String, Boolean> = emptyMap(),
    val hideLedgerDescriptions: Boolean = false,
    val texts: FinanceReportTexts = FinanceReportTexts(),
)
