/*
 * A click handler for meeting actions. Kind 0 adds an agenda item; any other kind runs a meeting
 * action with the trimmed note. Both kinds launch their work in the view model's scope and update
 * shared state straight away.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.CreateAgendaItem
import app.management2.LeadershipViewModel
import app.management2.RunActionWithCallback
import kotlinx.coroutines.launch

/**
 * The states are typed Any? and cast to String where they are read, so a non-String value in a
 * state being read throws ClassCastException.
 */
private class MeetingActionLambda(
    private val eventStore: LeadershipViewModel,
    private val meetingId: String,
    private val titleState: MutableState<Any?>,
    private val noteState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                // A blank title skips the whole branch, so nothing is launched and resultState is
                // left unchanged.
                if (!(titleState.value as String).isBlank()) {
                    val title = titleState.value as String
                    val action = noteState.value as String
                    // A blank note is sent as null rather than as an empty or whitespace string.
                    val reason = action.ifBlank { null }
                    eventStore.viewModelScope.launch(
                        block = CreateAgendaItem(eventStore, meetingId, title, reason)
                    )
                    // resultState is set to false right after the launch, without waiting for the
                    // agenda item to be created.
                    resultState.value = false
                }
            }

            else -> {
                // In this branch titleState is used as a flag and holds a Boolean, not a title.
                titleState.value = false
                val trimmedReason = (noteState.value as String).trim()
                // A MeetingActionHandler built with code 8 and resultState is handed to
                // RunActionWithCallback as its completion callback.
                val meetingIdAction = MeetingActionHandler(8, eventStore, resultState)
                eventStore.viewModelScope.launch(
                    block = RunActionWithCallback(eventStore, meetingId, trimmedReason, meetingIdAction)
                )
            }
        }
    }
}
