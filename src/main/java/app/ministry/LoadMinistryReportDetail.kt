/*
 * Fetches one report by id into report; a failed result keeps the previous report, and exceptions
 * propagate while finally still clears isReportLoading.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

internal suspend fun loadMinistryReportDetail(
    viewModel: MinistryViewModel,
    id: String
) {
    viewModel.isReportLoading.value = true
    try {
        val result = viewModel.repository.getReportDetail(id)
        if (result is APIResult.Success) {
            viewModel.report.value = result.data
        }
    } finally {
        viewModel.isReportLoading.value = false
    }
}
