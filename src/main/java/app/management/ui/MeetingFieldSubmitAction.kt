/*
 * Click handler that launches a meeting update in the view model's scope and then hides the input,
 * but only when the text input is not blank.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.management2.ChangeState
import app.management2.CreateActionItem
import app.management2.LeadershipViewModel
import kotlinx.coroutines.launch

private class MeetingFieldSubmitAction(
    private val viewModel: LeadershipViewModel,
    private val meetingId: String,
    private val inputState: MutableState<String>,
    private val showState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // Mode 0 creates an action item from the text. Any other mode, for example 1 or -1, runs
        // ChangeState with the text instead.
        when (mode) {
            0 -> {
                if (!inputState.value.isBlank()) {
                    viewModel.viewModelScope.launch(
                        block = CreateActionItem(viewModel, meetingId, inputState.value),
                    )
                    // The input is hidden right after the launch, without waiting for the job.
                    // Blank input leaves it shown and launches nothing.
                    showState.value = false
                }
            }
            else -> {
                if (!inputState.value.isBlank()) {
                    viewModel.viewModelScope.launch(
                        block = ChangeState(viewModel, meetingId, inputState.value),
                    )
                    showState.value = false
                }
            }
        }
    }
}
