package app.finance.ui3

import app.finance.viewmodel.HierarchicalBudgetCategory

/** What the user chose for a budget review line: a category for it, or an unmatched transaction to link. */
sealed class ReviewAction

data class CategoryItem(val category: HierarchicalBudgetCategory) : ReviewAction() {
    /**
     * Replaces the generated data-class string with Category(cat=...).
     */
    override fun toString(): String = "Category(cat=$category)"
}
