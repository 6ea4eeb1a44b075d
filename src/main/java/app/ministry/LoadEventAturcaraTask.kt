/*
 * Returns the repository result for the event without changing view model state.
 */
package app.ministry

suspend fun loadEventAturcara(viewModel: MinistryViewModel, eventId: String) =
    viewModel.repository.getEventAturcara(eventId)
