package app.ministry

suspend fun CancelCoroutine(
    viewModel: MinistryViewModel,
    assignmentId: String,
    ministryId: String,
    eventId: String
) {
    viewModel.isLoading.value = true
    try {
        // The cancel result is not checked.
        viewModel.apiClient.updateVolunteerAssignment(assignmentId, "cancel", null)
        // Refreshes regardless of that result.
        viewModel.refreshRoster(ministryId, eventId)
    } finally {
        viewModel.isLoading.value = false
    }
}
