/*
 * Returns the repository's checklist result as is; no state changes.
 */
package app.ministry

suspend fun loadEventChecklist(viewModel: MinistryViewModel, eventId: String) =
    viewModel.repository.getEventChecklist(eventId)
