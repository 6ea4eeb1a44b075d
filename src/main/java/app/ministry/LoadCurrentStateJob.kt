/*
 * Returns the repository's ministry overview for the view model.
 */
package app.ministry

internal suspend fun loadCurrentState(viewModel: MinistryViewModel) =
    viewModel.repository.getMinistryOverview()
