/*
 * Holds one serializable bank transaction row, with its amount, running balance, income or expense
 * kind and category labels.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be left out of serialized input.
 */
@Serializable
data class FinanceDepartmentTransaction(
    val id: String,
    val date: String,
    val dateLabel: String? = null,
    val code: String = "",
    val description: String = "",
    val details: List<String> = emptyList(),
    val reference: String? = null,
    val amount: Double = 0.0,
    val balance: Double = 0.0,
    val kind: String = "income",
    val category: String = "General",
    val subcategory: String? = null,
    val sourceFile: String = "Church Bank"
) {
    /**
     * Has no backing field, so it is not serialized; "Income" counts as income, and any other kind
     * does not.
     */
    val isIncome: Boolean
        get() = kind.equals("income", ignoreCase = true)
}
