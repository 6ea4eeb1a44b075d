/*
 * Action 0 appends note to contributions as given, with no id check or timestamp; any other action
 * removes every contribution that shares its id.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.PFContribution

class NoteUpdate(
    val note: PFContribution,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {
    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        when {
            action != 0 -> snapshot.copy(contributions = snapshot.contributions.filter { it.id != note.id })
            else -> snapshot.copy(contributions = snapshot.contributions + note)
        }
}
