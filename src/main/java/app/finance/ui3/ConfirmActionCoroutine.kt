/*
 * Runs a suspend action on one statement file, then clears the loading flag and either calls
 * onSuccess on true or raises the error flag on false.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.StatementFile
import kotlinx.coroutines.CoroutineScope

class ConfirmActionCoroutine(
    private val action: suspend (StatementFile) -> Boolean,
    private val request: StatementFile,
    private val onSuccess: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val ok = action.invoke(request)
        // Cleared before branching, so loading ends false on both outcomes; if action throws, this
        // line is never reached.
        loadingState.value = false
        if (ok) {
            onSuccess.invoke()
        } else {
            errorState.value = true
        }
    }
}
