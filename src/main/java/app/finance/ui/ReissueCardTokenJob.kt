package app.finance.ui

import app.attendance.api.AttendanceApi
import attendance.model.CardTokenResponse
import com.melvaza.churchos.network.APIResult

/**
 * Reissues the card token. On success the new token goes to [nameState] and [successMessage]
 * to [messageState]; on failure the error message goes to [messageState].
 */
class ReissueCardTokenJob(
    val service: AttendanceApi?,
    val successMessage: String,
    val nameState: androidx.compose.runtime.MutableState<String>,
    val messageState: androidx.compose.runtime.MutableState<String>,
) {
    /**
     * A null service makes the result null, which falls to the else branch, so neither state
     * changes.
     */
    suspend fun load() {
        val result = service?.reissueCardToken()
        when (result) {
            is APIResult.Success -> {
                // Throws ClassCastException if data is not a CardTokenResponse. nameState is set
                // before messageState.
                nameState.value = (result.data as CardTokenResponse).payload
                messageState.value = successMessage
            }
            is APIResult.Error -> messageState.value = result.message
            else -> Unit
        }
    }
}
