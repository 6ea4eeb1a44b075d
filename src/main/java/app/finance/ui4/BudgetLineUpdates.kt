package app.finance.ui4

import app.budget.CategoryKind
import app.budget.PFSnapshot

/**
 * Applies transform to the entry for (name, type). A matching custom category gets the
 * result and a fresh updatedAt; otherwise the budgets map entry under buildKey(name, type)
 * is replaced, or removed when transform returns an empty list.
 */
object BudgetLineUpdates {
    fun PFSnapshot.updateBudgetLine(
        name: String,
        type: CategoryKind,
        transform: (List<String>) -> List<String>
    ): PFSnapshot {
        val categoryIndex = customCategories.indexOfFirst {
            it.kind == type.name && it.name == name
        }
        // A matching custom category wins, and the budgets map is then left untouched.
        if (categoryIndex >= 0) {
            val updated = customCategories.toMutableList()
            // An empty transform result is stored as is, so the category is kept, unlike a budgets
            // entry.
            updated[categoryIndex] = updated[categoryIndex].copy(
                subcategories = transform(updated[categoryIndex].subcategories),
                updatedAt = System.currentTimeMillis()
            )
            return copy(customCategories = updated)
        }
        val key = PFSnapshot.buildKey(name, type)
        // A missing key is passed to transform as an empty list.
        val updated = transform(budgets[key] ?: emptyList())
        // An empty result removes the key, so budgets never holds an empty list.
        return copy(
            budgets = if (updated.isEmpty()) budgets - key else budgets + (key to updated)
        )
    }
}
