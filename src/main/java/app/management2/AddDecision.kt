package app.management2

suspend fun LeadershipViewModel.addDecision(
    id: String,
    decision: String,
) {
    // The meeting detail reloads after the call, whatever its result.
    repository.addDecision(id, decision)
    loadMeeting(id)
}
