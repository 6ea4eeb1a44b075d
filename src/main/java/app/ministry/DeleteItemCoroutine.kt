package app.ministry

import com.melvaza.churchos.network.APIResult

suspend fun MinistryViewModel.deleteItemCoroutine(
    groupId: String,
    note: String,
    callback: (Boolean) -> Unit
) {
    // loadEventWorkspace and a true result happen only when the post succeeds; any other result reports
    // false.
    when (repository.postEventWorkspaceMessage(groupId, note)) {
        is APIResult.Success -> {
            loadEventWorkspace(groupId)
            callback.invoke(true)
        }
        else -> callback.invoke(false)
    }

}
