package app.finance.ui3

import app.finance.viewmodel.HierarchicalBudgetCategory

data class CategoryItem(val category: HierarchicalBudgetCategory) : ReviewAction() {
    /**
     * Replaces the generated data-class string with Category(cat=...).
     */
    override fun toString(): String = "Category(cat=$category)"
}
