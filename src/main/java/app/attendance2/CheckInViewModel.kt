package app.attendance2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import attendance.model.AssistedFamilyCheckInPayload
import attendance.model.AttendanceManualEntry
import attendance.model.AttendanceSessionDetail
import attendance.model.AttendanceSessionUpdatePayload
import attendance.model.CheckInMemberInfo
import attendance.model.CheckInPayload
import attendance.model.CorrectionPayload
import com.melvaza.churchos.network.APIResult
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the one active attendance session for accountId. Every check-in call reads the session
 * cached here, so refresh() must succeed first or they fail with "No active session."
 */
class CheckInViewModel(
    private val repository: AttendanceApi,
    val accountId: String,
    var selectedName: String?,
) : ViewModel() {
    private val _session = MutableStateFlow<AttendanceSessionDetail?>(null)
    val session: StateFlow<AttendanceSessionDetail?> = _session.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    val recentCheckIns = MutableStateFlow<List<RecentCheckIn>>(emptyList())

    private val _suggestions = MutableStateFlow<List<CheckInMemberInfo>>(emptyList())
    val suggestions: StateFlow<List<CheckInMemberInfo>> = _suggestions.asStateFlow()

    private val _checkedIn = MutableStateFlow(false)
    val checkedIn: StateFlow<Boolean> = _checkedIn.asStateFlow()

    fun refresh() {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            when (val result = repository.getActiveAttendance(accountId)) {
                is APIResult.Success -> _session.value = result.data.session
                is APIResult.Error -> _error.value = result.message
                else -> _error.value = "Unable to load church feed."
            }
            _loading.value = false
        }
    }

    private suspend fun loadSession(sessionId: String) {
        when (val result = repository.getAttendance(sessionId)) {
            is APIResult.Success -> {
                _session.value = result.data.session
                selectedName = sessionId
            }
            is APIResult.Error -> _error.value = result.message
            else -> _error.value = "Unable to reach Contoso. Check your connection and try again."
        }
    }

    private fun reloadCheckIns() {
        // With no cached session, this falls back to a full refresh() instead of reloading a
        // single session.
        val sid = _session.value?.sessionId ?: return refresh()
        viewModelScope.launch {
            loadSession(sid)
        }
    }

    private fun addRecentCheckIn(name: String) {
        val next = RecentCheckIn(name = name, timestamp = Date())
        // Newest entry goes first and the list keeps at most 20, so the 21st check-in drops the
        // oldest.
        val updated = listOf(next) + recentCheckIns.value
        recentCheckIns.value = updated.take(20)
    }

    fun updateSuggestions(query: String) {
        // With no session, the current suggestions stay as they are rather than being cleared.
        _session.value?.sessionId ?: return
        viewModelScope.launch {
            val list = suggestPeople(query)
            _suggestions.value = list
        }
    }

    suspend fun checkIn(memberId: String, memberName: String?): AttendanceResult {
        val sessionValue = _session.value ?: return AttendanceResult.Failure("No active session.")
        // This local check only sees the cached records, which can be stale, so the server reply
        // is checked again below.
        val alreadyIn = sessionValue.records.firstOrNull { it.memberId == memberId } != null
        if (alreadyIn) {
            val name = sessionValue.roster.firstOrNull { it.memberId == memberId }?.memberName
                ?: memberId
            return AttendanceResult.AlreadyCheckedIn(name)
        }
        val payload = CheckInPayload(
            sessionId = sessionValue.sessionId,
            memberId = memberId,
            latitude = null,
        )
        when (val result = repository.checkIn(payload)) {
            is APIResult.Success -> {
                // The name comes from the caller's name first, then the roster entry, then the raw
                // memberId.
                val name = memberName
                    ?: sessionValue.roster.firstOrNull { it.memberId == memberId }?.memberName
                    ?: memberId
                // The server can report the member as already recorded even when the cached
                // records missed it. In that case nothing is added to the recent list.
                if (result.data.alreadyRecordedMemberIds.contains(memberId)) {
                    return AttendanceResult.AlreadyCheckedIn(name)
                }
                addRecentCheckIn(name)
                // The reload is launched and not awaited, so session may still hold the old
                // records when Success is returned.
                reloadCheckIns()
                return AttendanceResult.Success(listOf(name))
            }
            is APIResult.Error -> return AttendanceResult.Failure(result.message)
            else -> return AttendanceResult.Failure("Unable to complete check-in. Please try again.")
        }
    }

    suspend fun loadHouseholdForFamilyCheckIn(
        lookupName: String,
        familyMemberIds: ArrayList<String>,
    ): AttendanceResult {
        // These failures carry an empty message, so callers need their own text for them.
        val sid = _session.value?.sessionId ?: return AttendanceResult.Failure("")
        if (familyMemberIds.isEmpty()) {
            return AttendanceResult.Failure("")
        }
        when (val result = repository.checkInHousehold(sid, lookupName, AssistedFamilyCheckInPayload(familyMemberIds))) {
            is APIResult.Success -> {
                if (!result.data.ok) {
                    return AttendanceResult.Failure("")
                }
                // A success with null members still returns Success, with an empty name list.
                val names = result.data.members?.map { it.name } ?: emptyList()
                names.forEach { addRecentCheckIn(it) }
                reloadCheckIns()
                return AttendanceResult.Success(names)
            }
            is APIResult.Error -> return AttendanceResult.Failure(result.message)
            else -> return AttendanceResult.Failure("")
        }
    }

    /**
     * The member id is returned with the result on success and already-checked-in, and is null on
     * any failure.
     */
    suspend fun findPerson(code: String): Pair<AttendanceResult, String?> {
        val sessionValue = _session.value ?: return Pair(AttendanceResult.Failure("No active session."), null)
        when (val result = repository.scanCard(sessionValue.sessionId, code)) {
            is APIResult.Success -> {
                val data = result.data
                if (data.alreadyCheckedIn) {
                    return Pair(AttendanceResult.AlreadyCheckedIn(data.memberName), data.memberId)
                }
                // Scan-card auto-checks the member in; refresh records.
                addRecentCheckIn(data.memberName)
                reloadCheckIns()
                return Pair(AttendanceResult.Success(listOf(data.memberName)), data.memberId)
            }
            is APIResult.Error -> return Pair(AttendanceResult.Failure(result.message), null)
            else -> return Pair(AttendanceResult.Failure("Unable to complete check-in. Please try again."), null)
        }
    }

    suspend fun suggestPeople(searchTerm: String): List<CheckInMemberInfo> {
        val sid = _session.value?.sessionId ?: return emptyList()
        // Length is checked before trimming, so " a" passes and the search runs for "a".
        if (searchTerm.length < 2) return emptyList()
        val trimmed = searchTerm.trim()
        return when (val result = repository.searchMembers(sid, trimmed)) {
            is APIResult.Success -> result.data.members
            else -> emptyList()
        }
    }

    /**
     * A null error means success. An empty string covers no session and unknown failures.
     */
    suspend fun loadCheckedIn(query: String): Pair<List<*>, String?> {
        val sid = _session.value?.sessionId ?: return Pair(emptyList<Any>(), "")
        when (val result = repository.getCheckedIn(sid, query)) {
            is APIResult.Success -> return Pair(result.data.records, null)
            is APIResult.Error -> return Pair(emptyList<Any>(), result.message)
            else -> return Pair(emptyList<Any>(), "")
        }
    }

    suspend fun confirmCheckIn(memberId: String, memberName: String): Pair<String?, Boolean> {
        val sessionValue = _session.value ?: return Pair("No active session.", false)
        val payload = AttendanceSessionUpdatePayload(entries = listOf(AttendanceManualEntry(memberId, memberName)))
        when (val result = repository.updateAttendance(sessionValue.sessionId, payload)) {
            is APIResult.Success -> {
                _session.value = result.data.session
                // True when the server skipped this member as already present. The session comes
                // from the response, so no reload is needed.
                return Pair(null, result.data.skippedExisting.contains(memberId))
            }
            is APIResult.Error -> return Pair(result.message, false)
            else -> return Pair("network", false)
        }
    }

    suspend fun signIn(memberName: String): String? {
        val sessionValue = _session.value ?: return "No active session."
        val payload = AttendanceSessionUpdatePayload(memberName = memberName)
        when (val result = repository.updateAttendance(sessionValue.sessionId, payload)) {
            is APIResult.Success -> {
                _session.value = result.data.session
                return null
            }
            is APIResult.Error -> return result.message
            else -> return "network"
        }
    }

    /**
     * Success only triggers a background reload. The session is not replaced directly here.
     */
    suspend fun addPerson(firstName: String, lastName: String, role: String, phone: String): String? {
        val sessionValue = _session.value ?: return "No active session."
        val payload = CorrectionPayload(firstName, lastName, role, phone)
        when (val result = repository.submitCorrection(sessionValue.sessionId, payload)) {
            is APIResult.Success -> {
                reloadCheckIns()
                return null
            }
            is APIResult.Error -> return result.message
            else -> return "Unable to reach Contoso. Check your connection and try again."
        }
    }
}
