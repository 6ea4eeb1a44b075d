/*
 * Carries employee and employer EPF, SOCSO and EIS amounts as a serializable result.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * When decoding, any field missing from the input gets its 0.0 default.
 */
@Serializable
data class CalculateStatutoryResponse(
    val employeeEpf: Double = 0.0,
    val employerEpf: Double = 0.0,
    val employeeSocso: Double = 0.0,
    val employerSocso: Double = 0.0,
    val employeeEis: Double = 0.0,
    val employerEis: Double = 0.0
)
