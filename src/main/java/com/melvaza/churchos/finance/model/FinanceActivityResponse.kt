/*
 * Carries one finance activity result: the filters it was built from, the overall total and
 * totals, grouped rows, transactions, accounts and categories, all serializable together.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization every property here has a default, so a payload that omits a field
 * still decodes, filling in that default, such as year 2026 or an empty list.
 */
@Serializable
data class FinanceActivityResponse(
    val year: Int = 2026,
    val kind: String = "income",
    val groupBy: String = "month",
    val month: String? = null,
    val category: String? = null,
    val budgetCode: String? = null,
    val accountId: String? = null,
    val total: Double = 0.0,
    val totals: FinanceActivityTotals = FinanceActivityTotals(),
    val groups: List<FinanceActivityGroup> = emptyList(),
    val transactions: List<FinanceActivityTransaction> = emptyList(),
    val accounts: List<FinanceActivityAccount> = emptyList(),
    val categories: List<String> = emptyList(),
    val formula: String = "",
    val sourceOfTruth: String = "",
    val transactionCount: Int? = null,
    val subcategories: List<FinanceActivitySubcategory>? = null,
    val title: String? = null,
)
