/*
 * Serializable snapshot of a budget with its line items and total; defaults let
 * kotlinx.serialization decode input missing any field except a line's id.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjMasterDetail(
    val budget: BjMasterBudget? = null,
    val lines: List<Line> = emptyList(),
    val totals: Totals = Totals(),
) {
    /**
     * Money fields hold whole cents as Long, which keeps sums free of floating-point rounding.
     */
    @Serializable
    data class Line(
        val id: String,
        val organizationUnitId: String = "",
        val classification: String = "",
        val title: String = "",
        val quantity: Int = 1,
        val unitCostCents: Long = 0L,
        val amountCents: Long = 0L,
        val budgetCode: String? = null,
        val category: String? = null,
        val takwimItemId: String? = null,
    )

    @Serializable
    data class Totals(
        val totalAmountCents: Long = 0L,
    )
}
