package app.ministry

suspend fun LoadPageCoroutine(viewModel: MinistryViewModel, page: Int): Any? {
    // Passes page straight through as the tab, unchanged.
    return viewModel.apiClient.getMinistryProposals(tab = page)
}
