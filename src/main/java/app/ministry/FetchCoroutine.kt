package app.ministry

suspend fun FetchCoroutine(viewModel: MinistryViewModel): Any? {
    // Returns the getOrgUnits result untyped, with no state changes.
    return viewModel.apiClient.getOrgUnits()
}
