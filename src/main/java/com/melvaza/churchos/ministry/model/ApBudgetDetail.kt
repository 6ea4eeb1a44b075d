/*
 * Serializable bundle of one budget's acceptance info, lines, totals, preparer names and on-behalf
 * permission.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys and yields nulls or empty lists.
 */
@Serializable
data class ApBudgetDetail(
    val acceptance: ApBudgetAcceptance? = null,
    val budget: ApBudget? = null,
    val lines: List<ApBudgetLine> = emptyList(),
    val totals: ApBudgetTotals? = null,
    val preparers: List<String> = emptyList(),
    val onBehalfAllowed: Boolean = false,
)
