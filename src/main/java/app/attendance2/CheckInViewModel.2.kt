package app.attendance2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds check-in flow state.
 */
class CheckInViewModel(
    private val repository: AttendanceApi,
    val sessionState: StateFlow<AttendanceSessionDetailDto?>,
    private val accountId: String?,
    private val sessionId: String?,
) : ViewModel() {
    val loadingState = MutableStateFlow(false)
    val errorState = MutableStateFlow<String?>(null)
    val busyState = MutableStateFlow(false)

    /**
     * Check in against the active session. Prefers the known session id or the
     * already-loaded [sessionState] value; if neither is there, opens attendance
     * for the account to get the session id, then checks in. A missing id or a
     * 403/400 response sets [busyState].
     */
    fun checkInActiveSession() {
        viewModelScope.launch {
            loadingState.value = true
            errorState.value = null
            // Reset on every attempt, so a busy flag from an earlier call does not persist.
            busyState.value = false

            // The constructor id takes precedence; sessionState is read only once, when the
            // coroutine starts.
            val loadedId = sessionId ?: sessionState.value?.sessionId

            if (loadedId != null) {
                // Session already known — check in directly.
                recordCheckIn(loadedId)
            } else {
                val userId = accountId ?: run {
                    // loadingState is reset here because the return skips the reset at the end.
                    errorState.value = "No active session."
                    loadingState.value = false
                    return@launch
                }
                when (val openResult = repository.openAttendance(userId)) {
                    is APIResult.Success -> {
                        val openId = openResult.data.id
                        if (openId == null) {
                            // No session id returned: flag as busy.
                            busyState.value = true
                        } else {
                            recordCheckIn(openId)
                        }
                    }
                    is APIResult.Error -> {
                        // 403/400 on open is flagged as busy.
                        if (openResult.code == 403 || openResult.code == 400) {
                            busyState.value = true
                        } else {
                            errorState.value = openResult.message
                        }
                    }
                    else -> errorState.value = "Unable to reach MelvaZa. Check your connection and try again."
                }
            }
            loadingState.value = false
        }
    }

    /**
     * Leaves loadingState, errorState and busyState untouched, so an earlier error stays visible.
     */
    fun checkInById(sessionId: String) {
        viewModelScope.launch {
            recordCheckIn(sessionId)
        }
    }

    private suspend fun recordCheckIn(sessionId: String) {
        // Only an Error changes state, and every Error code gets the same message; other results
        // leave state unchanged.
        when (repository.checkInAttendance(sessionId)) {
            is APIResult.Error -> {
                errorState.value = "Unable to reach MelvaZa. Check your connection and try again."
            }
            else -> { }
        }
    }
}
