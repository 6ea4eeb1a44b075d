/*
 * Forwards a department id, the finance API and four Compose state holders unchanged to
 * FinanceScreens.loadClaimDetails, suspending until it returns.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun BudgetDataLoader(
    api: FinanceApi,
    departmentId: String,
    stateA: MutableState<Any?>,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>
) {
    FinanceScreens.loadClaimDetails(api, departmentId, stateA, stateB, stateC, stateD)
}
