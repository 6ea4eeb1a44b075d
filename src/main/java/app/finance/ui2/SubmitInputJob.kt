/*
 * Submits the join code through repository.joinChurch and updates Compose state. Success marks the
 * request pending and clears the input, each failure sets an error message, and the saving flag is
 * cleared afterwards.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

class SubmitInputJob(
    private val repository: SessionViewModel,
    private val fallbackMessage: String,
    private val inputState: MutableState<String>,
    private val pendingState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun submit() {
        // Surrounding whitespace is dropped, so " ABC " is sent as "ABC".
        val code = inputState.value.trim()
        when (val res = repository.joinChurch(code)) {
            is APIResult.Success -> {
                pendingState.value = "pending"
                inputState.value = ""
            }
            is APIResult.Error -> {
                // A null or blank server message falls back to fallbackMessage, so " " shows the
                // fallback.
                errorState.value = res.message?.takeIf { it.isNotBlank() } ?: fallbackMessage
            }
            is APIResult.NetworkError -> { errorState.value = fallbackMessage }
            is APIResult.Unauthorized -> { errorState.value = fallbackMessage }
        }
        savingState.value = false
    }
}
