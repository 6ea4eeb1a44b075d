/*
 * Serializable wrapper that holds one report summary under its report field.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportEnvelope(val report: FinanceReportSummary)
