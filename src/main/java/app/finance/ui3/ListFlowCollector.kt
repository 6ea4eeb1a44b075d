/*
 * Builds a suspend callback that passes each received list to applyListUpdate, together with the
 * api and four states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

internal fun listFlowCollector(
    api: FinanceApi,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
): suspend (List<*>) -> Any? = { list ->
    applyListUpdate(api, firstState, secondState, thirdState, fourthState, list)
}
