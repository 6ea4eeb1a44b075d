package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.syncFlagCoroutine(
    groupId: String,
    forceRefresh: Boolean,
    callback: (Boolean) -> Unit
) {
    reportBusy.value = true
    reportActionError.value = null
    val result = repository.setReportDiscarded(groupId, forceRefresh)
    // The report is reloaded whatever the discard result, before success or failure is handled.
    loadReport(groupId)
    when (result) {
        is APIResult.Success -> {
            load()
            refresh()
            callback(true)
        }
        else -> {
            // Failures other than APIResult.Error get the fixed fallback text.
            reportActionError.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
            callback(false)
        }
    }
    reportBusy.value = false
}
