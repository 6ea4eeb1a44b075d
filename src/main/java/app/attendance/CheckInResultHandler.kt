/*
 * Sends a check-in code with the chosen member ids and records the outcome in shared UI state.
 * Success sets succeeded and clears any error. An Error result copies its message, and any other
 * result uses failureMessage. On failure, succeeded is left unchanged. Loading is cleared after
 * every outcome.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance.api.AttendanceApi
import com.melvaza.churchos.network.APIResult

class CheckInResultHandler(
    private val repository: AttendanceApi,
    private val checkInCode: String,
    private val memberIds: List<String>,
    private val failureMessage: String,
    private val succeeded: MutableState<Boolean?>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        val result = repository.scanAttendance(checkInCode, memberIds)
        if (result is APIResult.Success) {
            succeeded.value = true
            errorMessage.value = null
        } else if (result is APIResult.Error) {
            errorMessage.value = result.message
        } else {
            errorMessage.value = failureMessage
        }
        loading.value = false
    }
}
