package app.ministry

/**
 * Returns the API result unchanged and stores nothing; the caller handles failure.
 */
suspend fun loadEventAturcara(viewModel: MinistryViewModel, personId: String) =
    viewModel.repository.getEventAturcara(personId)
