package app.ministry

/**
 * Returns the workspace API result unchanged; the caller decides what a failure means.
 */
suspend fun fetchAturcaraJob(viewModel: MinistryViewModel, aturcaraId: String) =
    viewModel.repository.getEventWorkspace(aturcaraId)
