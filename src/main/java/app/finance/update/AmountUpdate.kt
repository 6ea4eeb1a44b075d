/*
 * Writes amount to one nullable setting: any non-zero action sets emergencyFundTargetMonths and
 * action 0 sets givingGoalPercent, so null clears whichever one is chosen.
 */
package app.finance.update

import app.finance.model.FinanceSnapshot

class AmountUpdate(
    val amount: Double?,
    val action: Int
) : Function1<FinanceSnapshot, FinanceSnapshot> {
    @Suppress("DuplicatedCode")
    override fun invoke(snapshot: FinanceSnapshot) : FinanceSnapshot {
        if (action != 0) {
            return snapshot.copy(emergencyFundTargetMonths = amount)
        } else {
            return snapshot.copy(givingGoalPercent = amount)
        }
    }
}
