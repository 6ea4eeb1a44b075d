package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A saved payslip's id and month plus its earnings, deductions and employer contributions.
 * The line lists default to empty so that input omitting them still decodes.
 */
@Serializable
data class SavedPayslipDetail(
    val id: String,
    val month: String,
    val earnings: List<PayrollLine> = emptyList(),
    val deductions: List<PayrollLine> = emptyList(),
    val employerContributions: List<PayrollLine> = emptyList(),
)
