/*
 * Looks up a person from a search query and turns the result into the selected member, a message
 * paired with an error flag, and a loading state. After a pause it resets this state only if
 * nothing was selected. The delay keeps the message on screen; retryCount goes up only when that
 * reset happens.
 */
package app.attendance

import androidx.compose.runtime.MutableState
import app.attendance2.AlreadyCheckedIn
import app.attendance2.AttendanceFailure
import app.attendance2.AttendanceSuccess
import app.attendance2.CheckInViewModel
import attendance.model.AttendanceMemberSearchResult
import kotlinx.coroutines.delay

class CheckInMessageCoordinator(
    private val memberRepository: CheckInViewModel,
    private val query: String,
    private val notFoundText: String,
    private val alreadyCheckedInFormat: String,
    private val ownerFormat: String,
    private val onMessage: (String) -> Unit,
    private val selectedMember: MutableState<AttendanceMemberSearchResult?>,
    private val templateText: String,
    private val fallbackName: String,
    private val messageState: MutableState<Pair<String, Boolean>?>,
    private val loading: MutableState<Boolean>,
    private val selection: MutableState<AttendanceMemberSearchResult?>,
    private val retryCount: MutableState<Int>
) {
    /**
     * Suspends first in findPerson and then in delay. Callers should run it in a coroutine and
     * expect it to take at least 2.5 seconds.
     */
    suspend fun run() {
        val refreshedResult = memberRepository.findPerson(query)
        val lookupResult = refreshedResult.first
        val personId = refreshedResult.second

        // A member is kept only for a success or an already-checked-in result that has a personId.
        // The name falls back to "" when neither result type supplies one.
        selectedMember.value = if (lookupResult is AttendanceFailure || personId == null) {
            null
        } else {
            AttendanceMemberSearchResult(
                personId,
                (lookupResult as? AttendanceSuccess)?.names?.firstOrNull() ?: (lookupResult as? AlreadyCheckedIn)?.name ?: ""
            )
        }

        // The when covers all three result types. The Boolean is true only for a failure, which
        // marks the message as an error.
        messageState.value = when (lookupResult) {
            is AttendanceSuccess -> {
                val displayName = lookupResult.names.firstOrNull()
                val text = if (displayName != null) {
                    String.format(templateText, displayName)
                } else {
                    notFoundText
                }
                text to false
            }
            is AlreadyCheckedIn -> {
                String.format(alreadyCheckedInFormat, lookupResult.name) to false
            }
            is AttendanceFailure -> {
                // For example, a failure with message "  " is blank, so fallbackName goes into
                // ownerFormat instead.
                val failureMessage = if (lookupResult.message.isBlank()) {
                    fallbackName
                } else {
                    lookupResult.message
                }
                String.format(ownerFormat, failureMessage) to true
            }
        }
        onMessage(messageState.value?.first.orEmpty())

        loading.value = false
        // The message stays for 5000 ms when a member was found and 2500 ms when not.
        delay(if (selectedMember.value == null) 2500L else 5000L)

        // If selection is set during the delay, the message and member stay as they are.
        if (selection.value == null) {
            messageState.value = null
            selectedMember.value = null
            retryCount.value += 1
        }
    }
}
