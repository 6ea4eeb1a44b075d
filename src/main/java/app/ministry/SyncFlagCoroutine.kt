package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.syncFlagCoroutine(
    groupId: String,
    forceRefresh: Boolean,
    callback: (Boolean) -> Unit
) {
    actionBusy.value = true
    errorMessage.value = null
    val result = api.setReportDiscarded(groupId, forceRefresh)
    // The report is reloaded whatever the discard result, before success or failure is handled.
    loadReport(groupId)
    when (result) {
        is APIResult.Success -> {
            startSync()
            refresh()
            callback(true)
        }
        else -> {
            // Failures other than APIResult.Error get the fixed fallback text.
            errorMessage.value = (result as? APIResult.Error)?.message ?: "Network unavailable"
            callback(false)
        }
    }
    actionBusy.value = false
}
