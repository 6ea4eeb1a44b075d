/*
 * Fetches one event's workspace through the view model's repository, returning its result
 * unchanged.
 */
package app.ministry

suspend fun fetchEventWorkspace(viewModel: MinistryViewModel, eventId: String) =
    viewModel.repository.getEventWorkspace(eventId)
