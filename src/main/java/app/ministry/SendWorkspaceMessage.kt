package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.sendWorkspaceMessage(
    eventId: String,
    message: String,
    callback: (Boolean) -> Unit
) {
    // loadEventWorkspace and a true result happen only when the post succeeds; any other result reports
    // false.
    when (repository.postEventWorkspaceMessage(eventId, message)) {
        is APIResult.Success -> {
            loadEventWorkspace(eventId)
            callback.invoke(true)
        }
        else -> callback.invoke(false)
    }

}
