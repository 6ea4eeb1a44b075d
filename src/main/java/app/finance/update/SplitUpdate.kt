/*
 * Action 0 appends split to entries as given. Any other action replaces the entry with the same id
 * and stamps updatedAt.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.PFEntry

class SplitUpdate(
    val split: PFEntry,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {
    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        when (action) {
            0 -> snapshot.copy(entries = snapshot.entries + split)
            else -> {
                val idx = snapshot.entries.indexOfFirst { it.id == split.id }
                // An unknown id returns the original snapshot untouched, so the replace path never
                // inserts.
                if (idx >= 0) snapshot.copy(entries = snapshot.entries.toMutableList()
                    .apply {
                        this[idx] =
                            split.copy(updatedAt = System.currentTimeMillis())
                    })
                else snapshot
            }
        }
}
