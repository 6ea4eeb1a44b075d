/*
 * Fetches ministry reports for the "pending" scope through the view model's repository; the caller
 * receives the APIResult unchanged, including errors.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.ministry.model.MinistryReportsResponse

/** Fetches the pending reports. */
internal class LoadPendingReports(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): APIResult<MinistryReportsResponse> {
        return viewModel.repository.getMinistryReportsByScope("pending")
    }
}
