/*
 * Serializable result that carries only an ok flag, which defaults to false when the field is
 * absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportOk(
    val ok: Boolean = false,
)
