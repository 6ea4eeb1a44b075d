package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Figures of a generated report. */
@Serializable
data class FinanceReportFigures(
    val openingBalance: Double? = null,
    val totalIncome: Double = 0.0,
    val totalExpenses: Double = 0.0,
    val closingBalance: Double? = null,
)
