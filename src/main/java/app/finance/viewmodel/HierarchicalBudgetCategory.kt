package app.finance.viewmodel

import com.melvaza.churchos.finance.model.FinanceBudgetItem

/**
 * A budget category with its budget and actual totals, items and sub-sections.
 */
data class HierarchicalBudgetCategory(
    val name: String,
    val totalBudget: Double,
    val totalActual: Double,
    val items: List<FinanceBudgetItem>,
    val subSections: List<HierarchicalBudgetSubSection>
)
