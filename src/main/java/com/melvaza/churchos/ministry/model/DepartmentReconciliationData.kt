/*
 * Holds one year's department reconciliation result as a kotlinx-serializable value; every field
 * has a default, so absent keys decode to zero, false or null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Money fields are whole cents held as nullable Int, so fractional amounts cannot be represented.
 */
@Serializable
data class DepartmentReconciliationData(
    val year: Int = 0,
    val available: Boolean = false,
    val message: String? = null,
    val departmentRecordedBankFundCents: Int? = null,
    val churchFinanceRecordedBankFundCents: Int? = null,
    val bankVarianceCents: Int? = null,
    val reconciliationRequired: Boolean? = null,
    val budget: DepartmentLinkedBudget? = null,
    val budgetCodesSummary: List<DepartmentBudgetCodeSummary>? = null,
    val lines: List<DepartmentReconciliationLineItem>? = null
)
