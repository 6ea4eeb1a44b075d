package app.finance.ui4

import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind

/**
 * Applies transform to the subcategories of (name, type). A matching custom category gets the
 * result and a fresh updatedAt; otherwise the built-in subcategories entry under
 * buildKey(name, type) is replaced, or removed when transform returns an empty list.
 */
object BudgetLineUpdates {
    fun updateBudgetLine(
        snapshot: PFSnapshot,
        name: String,
        type: TransactionKind,
        transform: (List<String>) -> List<String>
    ): PFSnapshot = with(snapshot) {
        val categoryIndex = customCategories.indexOfFirst {
            it.kind == type.name && it.name == name
        }
        // A matching custom category wins, and the built-in map is then left untouched.
        if (categoryIndex >= 0) {
            val updated = customCategories.toMutableList()
            // An empty transform result is stored as is, so the category is kept, unlike a built-in
            // entry.
            updated[categoryIndex] = updated[categoryIndex].copy(
                subcategories = transform(updated[categoryIndex].subcategories),
                updatedAt = System.currentTimeMillis()
            )
            return copy(customCategories = updated)
        }
        val key = PFSnapshot.buildKey(name, type)
        // A missing key is passed to transform as an empty list.
        val updated = transform(builtInSubcategories[key] ?: emptyList())
        // An empty result removes the key, so the map never holds an empty list.
        return copy(
            builtInSubcategories = if (updated.isEmpty()) builtInSubcategories - key else builtInSubcategories + (key to updated)
        )
    }
}
