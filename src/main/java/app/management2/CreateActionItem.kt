package app.management2

import com.melvaza.churchos.management.model.CreateActionItemPayload

suspend fun LeadershipViewModel.createActionItem(
    id: String,
    title: String,
) {
    // The meeting detail reloads after the call returns, whatever its result.
    repository.createActionItem(id, CreateActionItemPayload(title, null, null))
    loadMeeting(id)
}
