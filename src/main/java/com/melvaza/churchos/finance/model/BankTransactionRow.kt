/*
 * Holds one bank statement transaction as a serializable record with its category, review, split
 * and source fields, plus a review flag derived from the confidence text.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, every constructor field with a default may be left out of decoded
 * input and then takes that default.
 */
@Serializable
data class BankTransactionRow(
    val id: String,
    val originalId: String = "",
    val date: String,
    val description: String,
    val details: List<String> = emptyList(),
    val category: String,
    val subcategory: String? = null,
    val categorySubcategory: String? = null,
    val specialOfferingReference: String? = null,
    val amount: Double,
    val isIncome: Boolean,
    val balanceAfter: Double? = null,
    val confidence: String = "high",
    val reviewReason: String? = null,
    val reviewRuleResolved: Boolean? = null,
    val splitSuggested: Boolean = false,
    val splitReason: String? = null,
    val departmentTag: String? = null,
    val reference: String? = null,
    val statementId: String = "",
    val budgetReviewed: Boolean? = null,
    val code: String? = null,
    val sourceFile: String? = null,
    val dateLabel: String? = null,
    val bank: String = "",
    val accountLast4: String = "",
    val bankOrder: Int = 0
) {
    /**
     * Computed on each read and not serialized, since it has no backing field. For example, "needs
     * review" and "REVIEW" give true, while the default "high" gives false.
     */
    val needsReview: Boolean
        get() = confidence.contains("review", ignoreCase = true)
}
