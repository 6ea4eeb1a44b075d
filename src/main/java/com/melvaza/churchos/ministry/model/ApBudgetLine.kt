/*
 * Holds one budget line as a serializable value, with money stored as whole cents in Long;
 * amountCents is kept separately and is not derived from quantity times unitCostCents.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input, where the defaults fill them.
 */
@Serializable
data class ApBudgetLine(
    val id: String,
    val category: String,
    val title: String,
    val justification: String? = null,
    val quantity: Int = 1,
    val unitCostCents: Long = 0,
    val amountCents: Long = 0,
    val classification: String,
    val budgetCode: String? = null,
    val expenseType: String? = null,
    val subUnitId: String? = null,
    val takwimItemId: String? = null,
    val notes: String? = null,
    val preparedOnBehalf: Boolean = false,
)
