/*
 * Fetches ministry reports for the "all" scope through the view model's repository, returning the
 * APIResult unchanged to the caller.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.ministry.model.MinistryReportsResponse

internal class LoadAllReports(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): APIResult<MinistryReportsResponse> {
        return viewModel.repository.getMinistryReportsByScope("all")
    }
}
