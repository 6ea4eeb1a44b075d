package app.management2

suspend fun LeadershipViewModel.changeState(
    id: String,
    decision: String,
) {
    // The member is removed after the call, whatever its result.
    repository.addDecision(id, decision)
    removeMember(id)
}
