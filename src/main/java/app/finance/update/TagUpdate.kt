/*
 * Works on the snapshot's goals using a PFGoal: action 0 deletes it, and any other value upserts
 * it by id with a fresh updatedAt.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot
import app.finance.model.PFGoal

class TagUpdate(
    val tag: PFGoal,
    val action: Int,
) : Function1<FinanceSnapshot, FinanceSnapshot> {

    override fun invoke(snapshot: FinanceSnapshot): FinanceSnapshot =
        if (action == 0) {
            // Remove tag + contributions for it
            val updatedGoals = snapshot.goals.filter { it.id != tag.id }
            // Contributions whose goalId matches are dropped as well, so none are left pointing at
            // a removed goal.
            val updatedContribs = snapshot.contributions.filter { it.goalId != tag.id }
            snapshot.copy(goals = updatedGoals, contributions = updatedContribs)
        } else {
            val updated = tag.copy(updatedAt = System.currentTimeMillis())
            val idx = snapshot.goals.indexOfFirst { it.id == tag.id }
            // An existing goal keeps its list position, while a new one goes at the end.
            if (idx >= 0) {
                snapshot.copy(goals = snapshot.goals.toMutableList().apply { set(idx, updated) })
            } else {
                snapshot.copy(goals = snapshot.goals + updated)
            }
        }
}
