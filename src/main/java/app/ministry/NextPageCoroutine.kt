package app.ministry

suspend fun NextPageCoroutine(viewModel: MinistryViewModel, tab: Int): Any? {
    // Requests the tab after the given one, e.g. 2 requests 3.
    return viewModel.apiClient.getMinistryProposals(tab = tab + 1)
}
