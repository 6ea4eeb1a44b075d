/*
 * Describes a department's budget view as kotlinx-serializable data: acceptance, budget header,
 * line items, a total and preparer names. Every field has a default, so input that omits one still
 * decodes, to null or empty.
 */
package com.melvaza.churchos.management.model

import com.melvaza.churchos.ministry.model.ApBudgetAcceptance
import kotlinx.serialization.Serializable

/**
 * Department view of a budget: acceptance, budget, lines, totals and preparers.
 */
@Serializable
data class BjDeptDetail(
    val acceptance: ApBudgetAcceptance? = null,
    val budget: Budget? = null,
    val lines: List<Line> = emptyList(),
    val totals: Totals? = null,
    val preparers: List<String> = emptyList(),
) {
    /**
     * Only id and status lack defaults, so decoding fails without them; timestamps stay unparsed
     * strings.
     */
    @Serializable
    data class Budget(
        val id: String,
        val status: String,
        val submissionCount: Int = 0,
        val submittedAt: String? = null,
        val returnedAt: String? = null,
        val returnReason: String? = null,
        val acceptedAt: String? = null,
    )

    /**
     * Amounts are whole cents; amountCents is stored as given, not computed here from quantity and
     * unitCostCents.
     */
    @Serializable
    data class Line(
        val id: String,
        val category: String = "",
        val title: String = "",
        val justification: String? = null,
        val quantity: Int = 1,
        val unitCostCents: Long = 0,
        val amountCents: Long = 0,
        val classification: String = "",
        val budgetCode: String? = null,
        val takwimItemId: String? = null,
        val takwimItem: TakwimRef? = null,
        val notes: String? = null,
    )

    @Serializable
    data class TakwimRef(
        val id: String = "",
        val title: String = "",
        val proposedStartAt: String? = null,
    )

    /**
     * Decodes to 0 when absent.
     */
    @Serializable
    data class Totals(
        val totalAmountCents: Long = 0,
    )
}
