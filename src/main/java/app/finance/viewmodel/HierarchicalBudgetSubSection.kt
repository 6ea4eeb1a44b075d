package app.finance.viewmodel

import com.melvaza.churchos.finance.model.FinanceBudgetItem

/**
 * A budget sub-section with its code count text, budget and actual amounts and line items.
 */
data class HierarchicalBudgetSubSection(
    val name: String,
    val codeCountText: String,
    val budgetAmount: Double,
    val actualAmount: Double,
    val lineItems: List<FinanceBudgetItem>
)
