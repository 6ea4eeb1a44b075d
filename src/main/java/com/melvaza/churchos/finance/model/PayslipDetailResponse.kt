/*
 * Wraps one payslip; with no default, decoding requires that field.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PayslipDetailResponse(
    val payslip: SavedPayslipDetail,
)
