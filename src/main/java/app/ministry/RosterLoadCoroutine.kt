package app.ministry

/**
 * Passes a null tab and returns the raw result untyped.
 */
suspend fun RosterLoadCoroutine(viewModel: MinistryViewModel): Any? {
    return viewModel.apiClient.getMinistryProposals(tab = null)
}
