/*
 * Holds the attendance screens' state in state flows and fills it from AttendanceApi calls run in
 * viewModelScope. On the list side, loadSessions fills the session list, units and permission
 * values. The session side needs sessionId from the secondary constructor. From there, load or
 * loadSession fetch the detail into session and attendanceMap through fetchSession. The suspend
 * edit methods return null on success or a message from failureOf, and then either reload through
 * fetchSession or take the session from the reply. Member search keeps one searchJob and cancels
 * the previous search before each new one.
 */
package app.attendance2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import attendance.model.AttendanceManualEntry
import attendance.model.AttendanceMemberSearchResult
import attendance.model.AttendanceRosterMember
import attendance.model.AttendanceSessionUpdatePayload
import attendance.model.CorrectionPayload
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AttendanceViewModel(
    val repository: AttendanceApi,
) : ViewModel() {
    private val _sessions = MutableStateFlow<List<SessionMetaDto>>(emptyList())
    val sessions: StateFlow<List<SessionMetaDto>> = _sessions

    /**
     * Holds the units from the listAttendance reply.
     */
    private val _courseName = MutableStateFlow<List<UnitDto>>(emptyList())
    val courseName: StateFlow<List<UnitDto>> = _courseName

    /**
     * Holds canManageAny from the list reply, and stays false until loadSessions succeeds.
     */
    private val _isCheckedIn = MutableStateFlow<Boolean?>(false)
    val isCheckedIn: StateFlow<Boolean?> = _isCheckedIn

    /**
     * Holds manageableUnitIds from the list reply, not attendee names.
     */
    private val _attendees = MutableStateFlow<List<String>>(emptyList())
    val attendees: StateFlow<List<String>> = _attendees

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    private val _session = MutableStateFlow<AttendanceSessionDetailDto?>(null)
    val session: StateFlow<AttendanceSessionDetailDto?> = _session

    /**
     * Maps member id to status and is rebuilt from the session's records on each fetchSession
     * success.
     */
    private val _attendanceMap = MutableStateFlow<Map<String, AttendanceStatusDto>>(emptyMap())
    val attendanceMap: StateFlow<Map<String, AttendanceStatusDto>> = _attendanceMap

    private val _sessionLoading = MutableStateFlow(false)
    val sessionLoading: StateFlow<Boolean> = _sessionLoading

    private val _sessionError = MutableStateFlow<String?>(null)
    val sessionError: StateFlow<String?> = _sessionError

    /** The session the session screen (AttendanceUi.kt) shows, and the unit it was opened for. */
    var sessionId: String? = null
        private set
    var organizationId: String? = null
        private set

    /**
     * Used by the session screen. Most session-side methods return early, return null or report
     * "No session." while sessionId is null.
     */
    constructor(repository: AttendanceApi, sessionId: String, organizationId: String?) : this(repository) {
        this.sessionId = sessionId
        this.organizationId = organizationId
    }

    // The names the session screen reads for the same state.
    val detail: StateFlow<AttendanceSessionDetailDto?> get() = session
    val isLoading: StateFlow<Boolean> get() = sessionLoading
    val error: StateFlow<String?> get() = sessionError

    /** True while a session already on screen is loaded again. */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _searchResults = MutableStateFlow<List<AttendanceMemberSearchResult>>(emptyList())
    val searchResults: StateFlow<List<AttendanceMemberSearchResult>> = _searchResults

    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching

    /** The create-session dialog's Create: opens a session of [unitId]; [onResult] gets null once it is open, else why not. */
    fun createSession(unitId: String, title: String, date: String, onResult: (String?) -> Unit) {
        // SubmitFormJob runs as the coroutine body; its Boolean callback is turned into null for
        // true or a fixed message for false.
        viewModelScope.launch(block = SubmitFormJob(unitId, title, date, this) { created -> onResult(if (created) null else "Failed to create attendance session") })
    }

    fun loadSessions() {
        viewModelScope.launch {
            _loading.value = true
            _errorMessage.value = null
            try {
                // A Success replaces all four list flows together. An Error keeps the previous
                // lists and shows its message, and any other result shows a fixed message.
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
                // Cancellation is rethrown so the coroutine stops instead of reporting an error;
                // the finally block still resets loading.
                if (e is CancellationException) throw e
                _errorMessage.value = e.message ?: "Failed to load attendance sessions"
            } finally {
                _loading.value = false
            }
        }
    }

    fun loadSession(sessionId: String) {
        viewModelScope.launch { fetchSession(sessionId) }
    }

    /**
     * Shared by loadSession, load and the edit methods, so each fetch resets sessionError and
     * toggles sessionLoading the same way. It suspends in the caller's coroutine, so suspend
     * callers return only after the fresh state is set.
     */
    private suspend fun fetchSession(sessionId: String) {
        _sessionLoading.value = true
        _sessionError.value = null
        try {
            when (val result = repository.getAttendance(sessionId)) {
                is APIResult.Success -> {
                    val s = result.data.session
                    _session.value = s
                    // Records (m1, present) and (m2, absent) give {m1=present, m2=absent}; if a
                    // memberId repeats, the last record's status wins.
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

    /** Loads the screen's session; a session already shown is refreshed. */
    fun load() {
        val id = sessionId ?: return
        viewModelScope.launch {
            // Computed before fetching: it is true only when a session is already shown, so the
            // first load shows only sessionLoading.
            _isRefreshing.value = _session.value != null
            try {
                fetchSession(id)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /** The text of a failed call, or null when it succeeded. */
    private fun failureOf(result: APIResult<*>): String? = when (result) {
        is APIResult.Success -> null
        is APIResult.Error -> result.message
        else -> "Unable to save attendance. Check your connection and try again."
    }

    /**
     * Sets a member's status in the session as a correction (a note gives the reason); "remove"
     * takes the member's record away. The session is loaded again after a success.
     */
    suspend fun updateStatus(member: AttendanceRosterMember, status: String, note: String): String? {
        val id = sessionId ?: return "No session."
        // "remove" is sent as its own action with a null status; any other value is sent as
        // set_status with that status.
        val payload = if (status == "remove") {
            CorrectionPayload(member.memberId, "remove", null, note)
        } else {
            CorrectionPayload(member.memberId, "set_status", status, note)
        }
        val failure = failureOf(repository.submitCorrection(id, payload))
        // The method reloads instead of reading a reply, so session and attendanceMap both reflect
        // the correction; a failure leaves them unchanged.
        if (failure == null) fetchSession(id)
        return failure
    }

    /** Records [memberIds] with [status] in the session; the reply is the updated session. */
    suspend fun markMembers(memberIds: Set<String>, status: String): String? {
        val id = sessionId ?: return "No session."
        val payload = AttendanceSessionUpdatePayload(entries = memberIds.map { AttendanceManualEntry(it, status) })
        val result = repository.updateAttendance(id, payload)
        // The reply's session is taken directly with no second fetch, and attendanceMap is not
        // rebuilt; on failure the shown session stays.
        if (result is APIResult.Success) _session.value = result.data.session
        return failureOf(result)
    }

    /**
     * Same as markMembers with a one-member set and status "present".
     */
    suspend fun addMember(memberId: String): String? = markMembers(setOf(memberId), "present")

    /** Closes the session, or opens it again. */
    suspend fun setClosed(closed: Boolean): String? {
        val id = sessionId ?: return "No session."
        // The payload carries only a status, with no entries.
        val result = repository.updateAttendance(id, AttendanceSessionUpdatePayload(status = if (closed) "closed" else "open"))
        if (result is APIResult.Success) _session.value = result.data.session
        return failureOf(result)
    }

    /** The church's open sessions a member can be added to, or null when they can't be loaded. */
    suspend fun loadOpenSessions(memberId: String): List<AttendanceSessionDetailDto>? {
        // Any non-Success reply yields null. Only sessions whose status is exactly "open" are
        // kept, copied into detail DTOs from six meta fields.
        val result = repository.listAttendance() as? APIResult.Success ?: return null
        return result.data.sessions.filter { it.status == "open" }.map {
            AttendanceSessionDetailDto(it.id, it.title, it.occurredAt, it.status, it.organizationUnitId, it.unitName)
        }
    }

    /** Records [memberId] as present in each of [sessionIds]; the first failure is returned. */
    suspend fun addMemberToSessions(memberId: String, sessionIds: Set<String>): String? {
        // Sessions are updated one at a time in the set's order. The first failure returns at
        // once: earlier sessions keep the member, later ones are not tried and the screen's
        // session is not reloaded. An empty set only reloads.
        for (id in sessionIds) {
            val payload = AttendanceSessionUpdatePayload(entries = listOf(AttendanceManualEntry(memberId, "present")))
            failureOf(repository.updateAttendance(id, payload))?.let { return it }
        }
        sessionId?.let { fetchSession(it) }
        return null
    }

    /** The session's roster members who have no record yet, or null when it can't be loaded. */
    suspend fun loadPendingMembers(): List<AttendanceMemberSearchResult>? {
        val id = sessionId ?: return null
        // Fetches directly without writing the session flows, so the shown session and
        // sessionError stay as they are.
        val result = repository.getAttendance(id) as? APIResult.Success ?: return null
        val s = result.data.session
        val recorded = s.records.map { it.memberId }.toSet()
        // For roster A, B, C with a record only for B, the result is A and C.
        return s.roster.filter { it.memberId !in recorded }.map { AttendanceMemberSearchResult(it.memberId, it.memberName) }
    }

    /**
     * The latest search, kept so a newer query or clearSearch can cancel it.
     */
    private var searchJob: Job? = null

    /** Searches the session's members; a blank query clears the results. */
    fun searchMembers(query: String) {
        val id = sessionId ?: return
        // Blank or whitespace-only queries clear the results without calling the API; other
        // queries are trimmed before sending.
        if (query.isBlank()) return clearSearch()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _isSearching.value = true
            try {
                val result = repository.searchMembers(id, query.trim())
                // A failed search keeps the previous results.
                if (result is APIResult.Success) _searchResults.value = result.data.members
            } finally {
                // Clears the flag only when no search is active or this coroutine is the current
                // searchJob, so a replaced older search leaves the newer one's flag set.
                if (searchJob?.isActive != true || searchJob === coroutineContext[Job]) _isSearching.value = false
            }
        }
    }

    fun clearSearch() {
        // The cancelled job's finally block, not this method, resets isSearching.
        searchJob?.cancel()
        _searchResults.value = emptyList()
    }
}
