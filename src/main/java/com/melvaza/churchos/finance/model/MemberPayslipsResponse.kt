/*
 * Serializable payslip list and payroll-staff flag; absent JSON fields decode as false and empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberPayslipsResponse(
    val isPayrollStaff: Boolean = false,
    val payslips: List<MemberPayslipSummary> = emptyList()
)
