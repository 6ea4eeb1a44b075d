/*
 * Sets or clears a report's discarded flag through the repository. reportBusy and
 * reportActionError track progress and failure, and the callback gets the outcome.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.applyReportDiscarded(
    reportId: String,
    discarded: Boolean,
    callback: (Boolean) -> Unit
) {
    reportBusy.value = true
    reportActionError.value = null
    val result = repository.setReportDiscarded(reportId, discarded)
    // The report is reloaded on both success and failure, before load and refresh run.
    loadReport(reportId)
    when (result) {
        is APIResult.Success -> {
            load()
            refresh()
            callback(true)
        }
        else -> {
            reportActionError.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
            callback(false)
        }
    }
    reportBusy.value = false
}
