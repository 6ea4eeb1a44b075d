/*
 * Serializable payroll entry with an id, a label and an amount that defaults to zero when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PayrollLine(
    val id: String,
    val label: String,
    val amount: Double = 0.0,
)
