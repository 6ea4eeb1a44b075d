/*
 * Delegates to BudgetLineUpdates.updateBudgetLine, passing the snapshot, parent and kind, plus a
 * list-to-list function built from name.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.TransactionKind
import app.finance.ui.SwitchFunction
import app.finance.ui4.BudgetLineUpdates

@Suppress("UNCHECKED_CAST")
class CreateEntity(
    val name: String,
    val parent: String,
    val kind: TransactionKind,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {
    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot = BudgetLineUpdates.updateBudgetLine(
        snapshot,
        parent,
        kind,
        when (action) {
            // Action 0 passes name untouched, while any other action trims surrounding whitespace
            // first; the unchecked cast of the SwitchFunction is what the class-level suppression
            // covers.
            0 -> SwitchFunction(name, 25)
            else -> SwitchFunction(name.trim(), 24)
        } as (List<String>) -> List<String>
    )
}
