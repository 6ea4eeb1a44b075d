/*
 * Reloads one event's detail through loadDetail into the detail, error and message states, and
 * calls onDone only after that suspend call returns.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

class ReloadAction(
    private val onDone: ActionCallback,
    private val repository: FinanceApi,
    private val eventId: String,
    private val detail: MutableState<Any?>,
    private val error: MutableState<String?>,
    private val message: MutableState<String?>,
) {
suspend fun run() {
        loadDetail(repository, eventId, detail, error, message)
        onDone()
    }
}
