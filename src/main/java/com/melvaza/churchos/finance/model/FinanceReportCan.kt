package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Permission flags for a FinanceReport: which actions the current consumer may perform.
 * Every flag defaults to false when absent.
 */
@Serializable
data class FinanceReportCan(
    val edit: Boolean = false,
    val delete: Boolean = false,
    val sign: Boolean = false,
    val unsign: Boolean = false,
    val verify: Boolean = false,
    val unverify: Boolean = false,
    val present: Boolean = false,
    val revise: Boolean = false,
)
