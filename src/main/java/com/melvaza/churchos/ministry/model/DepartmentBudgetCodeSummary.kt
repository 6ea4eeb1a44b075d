/*
 * Serializable totals for one budget code, with every amount in integer cents that defaults to
 * zero; only code and name must be supplied.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentBudgetCodeSummary(
    val code: String,
    val name: String,
    val approvedAllocationCents: Int = 0,
    val withdrawnFromChurchCents: Int = 0,
    val spentYtdCents: Int = 0,
    val remainingWithdrawnCashCents: Int = 0,
    val remainingBudgetAllocationCents: Int = 0,
)
