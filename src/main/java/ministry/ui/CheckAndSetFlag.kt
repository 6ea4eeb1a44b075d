package ministry.ui

import androidx.compose.runtime.MutableState

internal class CheckAndSetFlag(
    private val onDone: (() -> Unit)?,
    private val checker: (suspend (String) -> Boolean)?,
    private val key: String,
    private val resultState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Without a callback the flag is always cleared and the checker is not consulted.
        if (onDone == null) {
            resultState.value = false
            return
        }
        val status = checker?.invoke(key)
        // A missing checker or a false result both leave the flag false; only an explicit true
        // sets it.
        resultState.value = status == true
    }
}
