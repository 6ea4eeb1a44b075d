/*
 * Removes or upserts a PFBudget in the snapshot's budgets. Any non-zero action deletes by id.
 * Action 0 looks for a match first by id, then by the category and subcategory pair, and otherwise
 * appends.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.PFBudget

class GoalUpdate(
    val goal: PFBudget,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {

    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        if (action != 0) {
            snapshot.copy(budgets = snapshot.budgets.filter { it.id != goal.id })
        } else {
            val updated = goal.copy(updatedAt = System.currentTimeMillis())
            val existingIndex = snapshot.budgets.indexOfFirst { it.id == goal.id }
            // The category match only matters when the id lookup fails, because the when checks
            // existingIndex first.
            val categoryIndex = snapshot.budgets.indexOfFirst {
                it.category == goal.category &&
                        it.subcategory == goal.subcategory
            }
            when {
                existingIndex >= 0 -> {
                    // The stored record is replaced wholesale with goal's values and the fresh
                    // timestamp.
                    snapshot.copy(budgets = snapshot.budgets.toMutableList().apply {
                        set(existingIndex, updated)
                    })
                }

                // A different budget already covers this category pair, so only its limitMinor and
                // updatedAt change, and goal itself is not added. For example, an existing
                // Food/Groceries budget with a limit of 50000 takes goal's 60000 but keeps its own
                // id.
                categoryIndex >= 0 -> snapshot.copy(
                    budgets = snapshot.budgets.toMutableList().apply {
                        set(
                            categoryIndex, get(categoryIndex).copy(
                                limitMinor = goal.limitMinor,
                                updatedAt = System.currentTimeMillis()
                            )
                        )
                    }
                )

                else -> snapshot.copy(budgets = snapshot.budgets + updated)
            }
        }
}
