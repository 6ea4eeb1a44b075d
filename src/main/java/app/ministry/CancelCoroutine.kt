/*
 * Cancels an assignment, ignoring the result, then refreshes the roster, with the busy flag
 * cleared in finally.
 */
package app.ministry

suspend fun CancelCoroutine(
    viewModel: MinistryViewModel,
    assignmentId: String,
    ministryId: String,
    eventId: String
) {
    viewModel.rosterBusy.value = true
    try {
        viewModel.repository.updateVolunteerAssignment(assignmentId, "cancel", "")
        viewModel.refreshRoster(ministryId, eventId)
    } finally {
        viewModel.rosterBusy.value = false
    }
}
