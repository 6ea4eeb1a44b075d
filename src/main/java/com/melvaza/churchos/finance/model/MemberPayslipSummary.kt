/*
 * Holds a serializable payslip summary in which only id and month are required; the other fields
 * fall back to empty strings or zero pay when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberPayslipSummary(
    val id: String,
    val month: String,
    val employeeName: String = "",
    val position: String = "",
    val netPay: Double = 0.0,
    val savedAt: String = ""
)
