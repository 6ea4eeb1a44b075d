/*
 * Serializable yearly budget with an optional year and as-of text, plus its line items.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApYearBudget(
    val year: Int? = null,
    val lines: List<Line> = emptyList(),
    val usedAsOf: String? = null,
) {
    /**
     * Amounts are whole cents as Long, and missing amounts decode as zero.
     */
    @Serializable
    data class Line(
        val code: String,
        val name: String,
        val budgetCents: Long = 0,
        val actualCents: Long = 0,
    )
}
