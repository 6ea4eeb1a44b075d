/*
 * Forwards the repository and the five states, in the same order, to loadStaff and does nothing
 * else, so its results and failures are those of loadStaff.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

suspend fun loadFinanceData(
    financeRepository: FinanceApi,
    mutableState: MutableState<Any?>,
    mutableState2: MutableState<Any?>,
    mutableState3: MutableState<Any?>,
    mutableState4: MutableState<Any?>,
    mutableState5: MutableState<Any?>
) {
    loadStaff(
        financeRepository,
        mutableState,
        mutableState2,
        mutableState3,
        mutableState4,
        mutableState5
    )
}
