/*
 * Changes the snapshot's debts for one DebtRecord. Action 0 upserts by id with a fresh updatedAt,
 * and action 1 appends the record as given. Any other value deletes the record and detaches the
 * entries that point to it.
 */
package app.finance.update

import app.finance.model.DebtRecord
import app.finance.model.FinanceSnapshot

class LinkUpdate(
    val link: DebtRecord,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {

    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        when (action) {
            0 -> {
                val updated = link.copy(updatedAt = System.currentTimeMillis())
                val existingIndex = snapshot.debts.indexOfFirst { it.id == link.id }
                // An existing debt keeps its position in the list; an unknown id is appended at
                // the end.
                if (existingIndex >= 0) {
                    snapshot.copy(debts = snapshot.debts.toMutableList().apply {
                        set(
                            existingIndex,
                            updated
                        )
                    })
                } else {
                    snapshot.copy(debts = snapshot.debts + updated)
                }
            }

            // This path does no id lookup and sets no timestamp, so the record is stored exactly
            // as passed in.
            1 -> snapshot.copy(debts = snapshot.debts + link)

            else -> {
                val updatedDebts = snapshot.debts.filter { it.id != link.id }
                // Entries outlive the deleted debt with debtId set to null instead of being
                // removed.
                val updatedEntries = snapshot.entries.map { entry ->
                    if (entry.debtId == link.id) entry.copy(debtId = null) else entry
                }
                snapshot.copy(debts = updatedDebts, entries = updatedEntries)
            }
        }
}
