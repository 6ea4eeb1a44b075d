/*
 * Fetches ministry events for the current calendar year, passing "all".
 */
package app.ministry

import java.time.Year

internal suspend fun loadYearStats(viewModel: MinistryViewModel) =
    viewModel.repository.getMinistryEvents(Year.now().value, "all")
