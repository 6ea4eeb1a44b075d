package app.finance.viewmodel

/**
 * A budget category with its budget and actual totals, items and sub-sections.
 */
data class HierarchicalBudgetCategory(
    val name: String,
    val totalBudget: Double,
    val totalActual: Double,
    val items: List<HierarchicalBudgetSubSection>,
    val subSections: List<HierarchicalBudgetSubSection>
)
