package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A finance report warning identified by [code], with an optional [count]
 * and list of [months].
 */
@Serializable
data class FinanceReportWarning(
    val code: String,
    val count: Int? = null,
    val months: List<String>? = null,
)
