/*
 * Pairs a budget category with one of its sub-sections as a ReviewAction value with structural
 * equality.
 */
package app.finance.ui3

import app.finance.viewmodel.HierarchicalBudgetCategory
import app.finance.viewmodel.HierarchicalBudgetSubSection

data class SubSection(
        val category: HierarchicalBudgetCategory,
        val sub: HierarchicalBudgetSubSection) : ReviewAction() {

    override fun toString(): String {
        return "SubSection(cat=$category, sub=$sub)"
    }
}
