package app.management2

import app.finance.ui3.WeeklyReportUpdater
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject

suspend fun LeadershipViewModel.saveStage(
    uuid: String?,
    value: JsonObject,
    key: String,
    onResult: WeeklyReportUpdater,
) {
    isLoadingProfile.value = true
    // A null uuid creates a new approval flow; otherwise that flow is updated.
    val result = if (uuid == null) repository.createApprovalFlow(value) else repository.updateApprovalFlow(uuid, value)
    when (result) {
        is APIResult.Success -> {
            // The flow for key restarts before onResult reports success.
            startFlow(key)
            onResult(true, null)
        }
        is APIResult.Error -> onResult(false, result.message)
        else -> onResult(false, "Unable to save stage.")
    }
    isLoadingProfile.value = false
}
