/*
 * Holds one budget line with planned and actual amounts; because every field has a default,
 * kotlinx serialization can decode it when fields are missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * An actual of exactly 0.0 counts as unset, so actual 0.0 with actualAmount 120.0 displays 120.0.
 */
@Serializable
data class FinanceBudgetItem(
    val code: String = "",
    val name: String = "",
    val amount: Double = 0.0,
    val actual: Double = 0.0,
    val actualAmount: Double = 0.0,
    val category: String? = null,
    val section: String? = null,
    val subsection: String? = null,
    val remark: String = "",
) {
    // Falls back to actualAmount when no actual value is set
    val displayActual: Double
        get() = actual.takeIf { it != 0.0 } ?: actualAmount
}
