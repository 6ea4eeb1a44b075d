/*
 * Holds the state of a check-in screen as state flows and sends check-in calls for one attendance
 * session through the repository. refresh finds the active session, and loadSession stores its
 * detail in session and writes its id into selectedName. Until session is set, every method except
 * checkInActiveSession and checkInById returns early. Check-ins that succeed put names at the
 * front of recentCheckIns and call reloadCheckIns to fetch the session again. The suspend methods
 * report through their return values, while the launching methods report through loading, error
 * and busy.
 */
package app.attendance2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.api.AttendanceApi
import attendance.model.AssistedFamilyCheckInPayload
import attendance.model.AttendanceManualEntry
import attendance.model.AttendanceSessionDetail
import attendance.model.AttendanceSessionUpdatePayload
import attendance.model.AttendanceMemberSearchResult
import attendance.model.CheckInPayload
import attendance.model.CorrectionPayload
import com.melvaza.churchos.network.APIResult
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * selectedName is mutable: loadSession overwrites it with a session id, and checkInActiveSession
 * reads it first as the session id to check in against.
 */
class CheckInViewModel(
    private val repository: AttendanceApi,
    val accountId: String,
    var selectedName: String?,
) : ViewModel() {
    /**
     * Stays null until loadSession succeeds; confirmCheckIn and signIn later replace it with the
     * session the server returns.
     */
    private val _session = MutableStateFlow<AttendanceSessionDetail?>(null)
    val session: StateFlow<AttendanceSessionDetail?> = _session.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    /**
     * checkInActiveSession resets this to false at the start of each call and sets it true when
     * opening attendance gives no id, a 403 or a 400.
     */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /**
     * Public and mutable, so callers can also assign it; addRecentCheckIn keeps it newest first.
     */
    val recentCheckIns = MutableStateFlow<List<RecentCheckIn>>(emptyList())

    private val _suggestions = MutableStateFlow<List<AttendanceMemberSearchResult>>(emptyList())
    val suggestions: StateFlow<List<AttendanceMemberSearchResult>> = _suggestions.asStateFlow()
    /** The suggestions as the search field clears them. */
    val suggestionsState get() = _suggestions
    /**
     * The suggestion lookup in flight; updateSuggestions cancels it before starting another, so a
     * slower earlier search cannot overwrite newer results.
     */
    private var searchJob: Job? = null

    private val _checkedIn = MutableStateFlow(false)
    val checkedIn: StateFlow<Boolean> = _checkedIn.asStateFlow()

    /**
     * loadSession is awaited inside the same coroutine, so loading stays true until the session
     * detail has arrived. A success with no session changes nothing and leaves error null.
     */
    fun refresh() {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            when (val result = repository.getActiveAttendance()) {
                is APIResult.Success -> result.data.session?.let { loadSession(it.id) }
                is APIResult.Error -> _error.value = result.message
                else -> _error.value = "Unable to load church feed."
            }
            _loading.value = false
        }
    }

    /**
     * Does not touch loading. On failure it sets error and keeps the previously loaded session.
     */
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
        // With no session loaded yet, refresh is called to find the active session, and the
        // function ends there.
        val sid = _session.value?.id ?: return refresh()
        // Not awaited by callers, so right after a check-in returns, session may still hold the
        // old records.
        viewModelScope.launch {
            loadSession(sid)
        }
    }

    private fun addRecentCheckIn(name: String) {
        val next = RecentCheckIn(memberName = name, at = Date())
        // Example: with 20 entries, adding one gives 21, and take(20) drops the oldest.
        val updated = listOf(next) + recentCheckIns.value
        recentCheckIns.value = updated.take(20)
    }

    fun updateSuggestions(query: String) {
        // Without a session, the previous job and suggestions are left as they are.
        _session.value?.id ?: return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // suggestPeople gives an empty list for short queries, so typing one character clears
            // the suggestions.
            val list = suggestPeople(query)
            _suggestions.value = list
        }
    }

    suspend fun checkIn(memberId: String, memberName: String?): AttendanceResult {
        val sessionValue = _session.value ?: return Failure("No active session.")
        // The duplicate check uses only the loaded records, which can lag behind the server until
        // reloadCheckIns finishes.
        val alreadyIn = sessionValue.records.firstOrNull { it.memberId == memberId } != null
        if (alreadyIn) {
            val name = sessionValue.roster.firstOrNull { it.memberId == memberId }?.memberName
                ?: memberId
            return AlreadyCheckedIn(name)
        }
        val payload = CheckInPayload(
            sessionId = sessionValue.id,
            memberId = memberId,
            latitude = null,
        )
        when (val result = repository.checkIn(payload)) {
            is APIResult.Success -> {
                // Prefers the caller's name, then the roster name, then the member id itself.
                val name = memberName
                    ?: sessionValue.roster.firstOrNull { it.memberId == memberId }?.memberName
                    ?: memberId
                // The server can still report the member as already recorded. In that case no
                // recent entry is added and no reload runs.
                if (result.data.alreadyRecordedMemberIds.contains(memberId)) {
                    return AlreadyCheckedIn(name)
                }
                addRecentCheckIn(name)
                reloadCheckIns()
                return Success(listOf(name))
            }
            is APIResult.Error -> return Failure(result.message)
            else -> return Failure("Unable to complete check-in. Please try again.")
        }
    }

    /**
     * Checks in the given family members as one household under lookupName. It fails before any
     * network call when there is no session or the list is empty.
     */
    suspend fun loadHouseholdForFamilyCheckIn(
        lookupName: String,
        familyMemberIds: ArrayList<String>,
    ): AttendanceResult {
        val sid = _session.value?.id ?: return Failure("")
        if (familyMemberIds.isEmpty()) {
            return Failure("")
        }
        when (val result = repository.checkInHousehold(sid, lookupName, AssistedFamilyCheckInPayload(familyMemberIds))) {
            is APIResult.Success -> {
                // A successful response whose ok flag is false is treated as a failure.
                if (!result.data.ok) {
                    return Failure("")
                }
                // A null member list yields Success with no names and adds no recent entries.
                val names = result.data.members?.map { it.name } ?: emptyList()
                names.forEach { addRecentCheckIn(it) }
                reloadCheckIns()
                return Success(names)
            }
            is APIResult.Error -> return Failure(result.message)
            else -> return Failure("")
        }
    }

    /**
     * The second value is the member id from the scan response, or null when the call failed.
     */
    suspend fun findPerson(code: String): Pair<AttendanceResult, String?> {
        val sessionValue = _session.value ?: return Pair(Failure("No active session."), null)
        when (val result = repository.scanCard(sessionValue.id, code)) {
            is APIResult.Success -> {
                val data = result.data
                if (data.alreadyCheckedIn) {
                    return Pair(AlreadyCheckedIn(data.memberName), data.memberId)
                }
                // Scan-card auto-checks the member in; refresh records.
                addRecentCheckIn(data.memberName)
                reloadCheckIns()
                return Pair(Success(listOf(data.memberName)), data.memberId)
            }
            is APIResult.Error -> return Pair(Failure(result.message), null)
            else -> return Pair(Failure("Unable to complete check-in. Please try again."), null)
        }
    }

    suspend fun suggestPeople(searchTerm: String): List<AttendanceMemberSearchResult> {
        val sid = _session.value?.id ?: return emptyList()
        // The length is checked before trimming. For example, " a" passes with length 2 and is
        // then sent as "a".
        if (searchTerm.length < 2) return emptyList()
        val trimmed = searchTerm.trim()
        return when (val result = repository.searchMembers(sid, trimmed)) {
            is APIResult.Success -> result.data.members
            else -> emptyList()
        }
    }

    /**
     * The first value is the household member list, or empty on failure. The second is null on
     * success and otherwise the error text.
     */
    suspend fun loadCheckedIn(query: String): Pair<List<*>, String?> {
        val sid = _session.value?.id ?: return Pair(emptyList<Any>(), "")
        when (val result = repository.getHousehold(sid, query)) {
            is APIResult.Success -> return Pair(result.data.members, null)
            is APIResult.Error -> return Pair(emptyList<Any>(), result.message)
            else -> return Pair(emptyList<Any>(), "")
        }
    }

    /**
     * Sends one manual entry with the given status. The boolean is true when the server skipped
     * memberId because it already had an entry; the string is null on success.
     */
    suspend fun confirmCheckIn(memberId: String, status: String): Pair<String?, Boolean> {
        val sessionValue = _session.value ?: return Pair("No active session.", false)
        val payload = AttendanceSessionUpdatePayload(entries = listOf(AttendanceManualEntry(memberId, status)))
        when (val result = repository.updateAttendance(sessionValue.id, payload)) {
            is APIResult.Success -> {
                // Replacing the session with the server's copy makes records reflect the change
                // without a reload.
                _session.value = result.data.session
                return Pair(null, result.data.skippedExisting.contains(memberId))
            }
            is APIResult.Error -> return Pair(result.message, false)
            else -> return Pair("network", false)
        }
    }

    suspend fun signIn(memberName: String): String? {
        val sessionValue = _session.value ?: return "No active session."
        // memberName is sent as the session update's status field; nothing else is set in the
        // payload.
        val payload = AttendanceSessionUpdatePayload(status = memberName)
        when (val result = repository.updateAttendance(sessionValue.id, payload)) {
            is APIResult.Success -> {
                _session.value = result.data.session
                return null
            }
            is APIResult.Error -> return result.message
            else -> return "network"
        }
    }

    /**
     * Submits a correction with the name, role and phone. On success it reloads the session and
     * returns null; otherwise it returns the error text.
     */
    suspend fun addPerson(firstName: String, lastName: String, role: String?, phone: String): String? {
        val sessionValue = _session.value ?: return "No active session."
        val payload = CorrectionPayload(firstName, lastName, role, phone)
        when (val result = repository.submitCorrection(sessionValue.id, payload)) {
            is APIResult.Success -> {
                reloadCheckIns()
                return null
            }
            is APIResult.Error -> return result.message
            else -> return "Unable to reach Contoso. Check your connection and try again."
        }
    }

    /**
     * Check in against the active session. Prefers the known session id or the
     * already-loaded [session] value; if neither is there, opens attendance
     * for the account to get the session id, then checks in. A missing id or a
     * 403/400 response sets [_busy].
     */
    fun checkInActiveSession() {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            _busy.value = false

            // The known session id takes precedence; the session is read only once, when the
            // coroutine starts.
            val loadedId = selectedName ?: _session.value?.id

            if (loadedId != null) {
                // Session already known — check in directly.
                recordCheckIn(loadedId)
            } else {
                val userId = accountId ?: run {
                    // _loading is reset here because the return skips the reset at the end.
                    _error.value = "No active session."
                    _loading.value = false
                    return@launch
                }
                // openId is used only for this one check-in and is not stored in session or
                // selectedName.
                when (val openResult = repository.openAttendance(userId)) {
                    is APIResult.Success -> {
                        val openId = openResult.data.id
                        if (openId == null) {
                            // No session id returned: flag as busy.
                            _busy.value = true
                        } else {
                            recordCheckIn(openId)
                        }
                    }
                    is APIResult.Error -> {
                        // 403/400 on open is flagged as busy.
                        if (openResult.code == 403 || openResult.code == 400) {
                            _busy.value = true
                        } else {
                            _error.value = openResult.message
                        }
                    }
                    else -> _error.value = "Unable to reach MelvaZa. Check your connection and try again."
                }
            }
            // recordCheckIn has finished by this point in both branches, so loading stays true for
            // the whole check-in.
            _loading.value = false
        }
    }

    /**
     * Leaves _loading, _error and _busy untouched, so an earlier error stays visible.
     */
    fun checkInById(sessionId: String) {
        viewModelScope.launch {
            recordCheckIn(sessionId)
        }
    }

    /**
     * The payload carries only the session id. Only an Error result sets error; other results are
     * ignored, and nothing is added to recentCheckIns or reloaded.
     */
    private suspend fun recordCheckIn(sessionId: String) {
        when (repository.checkIn(CheckInPayload(sessionId = sessionId))) {
            is APIResult.Error -> {
                _error.value = "Unable to reach MelvaZa. Check your connection and try again."
            }
            else -> { }
        }
    }
}
