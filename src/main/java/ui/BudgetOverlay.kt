package ui

import app.finance.viewmodel.HierarchicalBudgetCategory
import app.finance.viewmodel.HierarchicalBudgetSubSection
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

/** The view that the budget tab shows over its overview; back from each returns to its parent. */
sealed class BudgetOverlay {
    data class GroupDetail(val group: HierarchicalBudgetCategory) : BudgetOverlay()
    data class SectionDetail(val parent: GroupDetail, val section: HierarchicalBudgetSubSection) : BudgetOverlay()
    data object AllLines : BudgetOverlay()
    data object UnmatchedList : BudgetOverlay()
    data class Tagging(val transaction: UnmatchedBudgetTransaction) : BudgetOverlay()
}
