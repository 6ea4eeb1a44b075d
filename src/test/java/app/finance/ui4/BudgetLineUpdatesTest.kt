/*
 * Checks BudgetLineUpdates.updateBudgetLine on a PFSnapshot. The edit lambda receives the current
 * subcategory list, and its result goes to the custom category of the same name, or else to
 * builtInSubcategories under PFSnapshot.buildKey of the name and kind.
 */
package app.finance.ui4

import app.finance.model.CustomCategory
import app.finance.model.PFSnapshot
import app.finance.model.TransactionKind
import org.junit.Assert.assertEquals
import org.junit.Test

class BudgetLineUpdatesTest {
    @Test
    fun subcategoriesGoToAMatchingCustomCategoryElseToTheBuiltInListWhichNeverKeepsAnEmptyEntry() {
        val custom = CustomCategory(id = "c1", name = "Pets", kind = "EXPENSE", subcategories = listOf("Food"))
        val start = PFSnapshot(currencyCode = "MYR", customCategories = listOf(custom))

        // Only the matching custom category changes; the built-in map stays empty.
        val withVet = BudgetLineUpdates.updateBudgetLine(start, "Pets", TransactionKind.EXPENSE) { it + "Vet" }
        assertEquals(listOf("Food", "Vet"), withVet.customCategories.single().subcategories)
        assertEquals(emptyMap<String, List<String>>(), withVet.builtInSubcategories)

        // "Food" matches no custom category, so the built-in map is used.
        val key = PFSnapshot.buildKey("Food", TransactionKind.EXPENSE)
        val withSnacks = BudgetLineUpdates.updateBudgetLine(start, "Food", TransactionKind.EXPENSE) { it + "Snacks" }
        assertEquals(mapOf(key to listOf("Snacks")), withSnacks.builtInSubcategories)
        // Emptying the only built-in list removes its key instead of keeping an empty entry.
        val emptied = BudgetLineUpdates.updateBudgetLine(withSnacks, "Food", TransactionKind.EXPENSE) { emptyList() }
        assertEquals(emptyMap<String, List<String>>(), emptied.builtInSubcategories)
    }
}
