package app.attendance2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AttendanceViewModel(
    val repository: AttendanceApi,
) : ViewModel() {
    /**
     * Each load replaces these lists wholesale; an Error or exception leaves the previous values
     * in place.
     */
    private val _sessions = MutableStateFlow<List<SessionMetaDto>>(emptyList())
    val sessions: StateFlow<List<SessionMetaDto>> = _sessions

    private val _courseName = MutableStateFlow<List<UnitDto>>(emptyList())
    val courseName: StateFlow<List<UnitDto>> = _courseName

    private val _isCheckedIn = MutableStateFlow<Boolean?>(false)
    val isCheckedIn: StateFlow<Boolean?> = _isCheckedIn

    private val _attendees = MutableStateFlow<List<String>>(emptyList())
    val attendees: StateFlow<List<String>> = _attendees

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _errorMessage = MutableStateFlow<String?>(null)

    private val _session = MutableStateFlow<AttendanceSessionDetailDto?>(null)
    val session: StateFlow<AttendanceSessionDetailDto?> = _session

    private val _attendanceMap = MutableStateFlow<Map<String, AttendanceStatusDto>>(emptyMap())
    val attendanceMap: StateFlow<Map<String, AttendanceStatusDto>> = _attendanceMap

    private val _sessionLoading = MutableStateFlow(false)
    val sessionLoading: StateFlow<Boolean> = _sessionLoading

    private val _sessionError = MutableStateFlow<String?>(null)
    val sessionError: StateFlow<String?> = _sessionError

    fun loadSessions() {
        viewModelScope.launch {
            _loading.value = true
            // Cleared before the request, so an error from an earlier call is never shown beside
            // fresh data.
            _errorMessage.value = null
            try {
                when (val result = repository.listAttendance()) {
                    is APIResult.Success -> {
                        _sessions.value = result.data.sessions
                        _courseName.value = result.data.units
                        _isCheckedIn.value = result.data.canManageAny
                        _attendees.value = result.data.manageableUnitIds
                    }
                    is APIResult.Error -> {
                        _errorMessage.value = result.message
                    }
                    else -> {
                        _errorMessage.value = "Failed to load attendance sessions"
                    }
                }
            } catch (e: Exception) {
                // Cancellation from viewModelScope must propagate; swallowing it here would record
                // a cancelled load as an error.
                if (e is CancellationException) throw e
                _errorMessage.value = e.message ?: "Failed to load attendance sessions"
            } finally {
                // Runs on success, error and cancellation alike, so the loading flag never stays
                // true.
                _loading.value = false
            }
        }
    }

    /**
     * Each call launches its own coroutine without cancelling earlier ones, so the last response
     * to arrive wins.
     */
    fun loadSession(sessionId: String) {
        viewModelScope.launch {
            _sessionLoading.value = true
            _sessionError.value = null
            try {
                when (val result = repository.getAttendance(sessionId)) {
                    is APIResult.Success -> {
                        val s = result.data.session
                        _session.value = s
                        // If a member appears in several records, the last one wins; an empty
                        // record list gives an empty map.
                        _attendanceMap.value = s.records.associate { it.memberId to it.status }
                    }
                    is APIResult.Error -> {
                        _sessionError.value = result.message
                    }
                    else -> {
                        _sessionError.value = "Failed to load attendance session"
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _sessionError.value = e.message ?: "Failed to load attendance session"
            } finally {
                _sessionLoading.value = false
            }
        }
    }
}
