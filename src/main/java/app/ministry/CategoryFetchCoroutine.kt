/*
 * Fetches the given year's ministry events through the repository, passing the category "all".
 */
package app.ministry

internal suspend fun fetchCategoryEvents(viewModel: MinistryViewModel, year: Int) = viewModel.repository.getMinistryEvents(year, "all")
