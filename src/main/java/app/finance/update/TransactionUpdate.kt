/*
 * Removes or upserts one RecurringRecord in the snapshot's recurring list. Any non-zero action
 * deletes every record with that id, while action 0 replaces the match in place or appends.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.RecurringRecord

class TransactionUpdate(
    val transaction: RecurringRecord,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {

    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        if (action != 0)
            snapshot.copy(recurring = snapshot.recurring.filter { it.id != transaction.id })
        else {
            // The timestamp is set before the lookup, so both the replace and append paths store
            // the current time.
            val updated = transaction.copy(updatedAt = System.currentTimeMillis())
            val idx = snapshot.recurring.indexOfFirst { it.id == transaction.id }
            if (idx >= 0) {
                snapshot.copy(recurring = snapshot.recurring.toMutableList().apply {
                    set(
                        idx,
                        updated
                    )
                })
            } else {
                snapshot.copy(recurring = snapshot.recurring + updated)
            }
        }
}
