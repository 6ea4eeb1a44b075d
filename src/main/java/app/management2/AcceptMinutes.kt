package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.acceptMinutes(
    id: String,
    notes: String,
    action: String?,
    status: String,
    onResult: (Boolean) -> Unit,
) {
    // The meeting detail reloads only on success, and onResult is called once on every branch.
    when (val result = repository.acceptMeetingMinutes(id, notes, action.orEmpty(), status)) {
        is APIResult.Success -> {
            loadMeeting(id)
            onResult(true)
        }
        is APIResult.Error -> {
            actionError.value = result.message
            onResult(false)
        }
        else -> onResult(false)
    }
}
