package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun runActionWithCallback(
    viewModel: LeadershipViewModel,
    meetingId: String,
    reason: String,
    onResult: (success: Boolean) -> Unit
) {
    // onResult gets true only on Success, after the meeting detail reloads; non-Error failures
    // set no message.
    when (val result = viewModel.repository.returnMinutes(meetingId, reason)) {
        is APIResult.Success -> {
            viewModel.loadMeeting(meetingId)
            onResult(true)
        }
        is APIResult.Error -> {
            viewModel.actionError.value = result.message
            onResult(false)
        }
        else -> onResult(false)
    }
}
