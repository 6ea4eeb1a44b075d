/*
 * Creates an approval flow when uuid is null and otherwise updates the flow with that uuid,
 * reloading workflow steps for key on success; isWorkflowSaving is true while the request runs.
 */
package app.management2

import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonObject

suspend fun LeadershipViewModel.saveApprovalFlow(
    uuid: String?,
    value: JsonObject,
    key: String,
    onResult: (Boolean, String?) -> Unit,
) {
    isWorkflowSaving.value = true
    val result = if (uuid == null) repository.createApprovalFlow(value) else repository.updateApprovalFlow(uuid, value)
    when (result) {
        is APIResult.Success -> {
            loadWorkflowSteps(this, key)
            onResult(true, null)
        }
        is APIResult.Error -> onResult(false, result.message)
        else -> onResult(false, "Unable to save stage.")
    }
    isWorkflowSaving.value = false
}
