/*
 * Fetches the current member from FinanceApi once per run call and writes the result into the
 * given state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal class CollectToStateJob(
    private val source: FinanceApi,
) {
    suspend fun run(outState: MutableState<Any?>) {
        val result = source.getCurrentMember()

        outState.value = result
    }
}
