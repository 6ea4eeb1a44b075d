package app.ministry

import com.melvaza.churchos.network.APIResult
import ministry.ui.ValueUpdateLambda

suspend fun MinistryViewModel.deleteItemCoroutine(
    groupId: String,
    note: String,
    callback: ValueUpdateLambda
) {
    // cancelEvent and a true result happen only when the post succeeds; any other result reports
    // false.
    when (api.postEventWorkspaceMessage(groupId, note)) {
        is APIResult.Success -> {
            cancelEvent(groupId)
            callback.invoke(true)
        }
        else -> callback.invoke(false)
    }

}
