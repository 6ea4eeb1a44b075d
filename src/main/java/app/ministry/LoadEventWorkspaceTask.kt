/*
 * Fetches an event's workspace, checklist and aturcara at the same time and publishes each result
 * to the view model while workspaceLoading is raised. coroutineScope waits for all three requests,
 * and an exception in one cancels the others.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.EventAturcaraResponse
import com.melvaza.churchos.ministry.model.EventChecklistResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadEventWorkspaceTask(viewModel: MinistryViewModel, eventId: String) {
    viewModel.workspaceLoading.value = true
    try {
        coroutineScope {
            val workspaceDeferred = async { fetchEventWorkspace(viewModel, eventId) }
            val checklistDeferred = async { loadEventChecklist(viewModel, eventId) }
            val aturcaraDeferred = async { loadEventAturcara(viewModel, eventId) }

            // A failed workspace request keeps the previous workspaceData, unlike the checklist
            // and aturcara, which are cleared.
            when (val result = workspaceDeferred.await()) {
                is APIResult.Success -> viewModel.workspaceData.value = result.data
                else -> {}
            }
            // Checklist and aturcara items are cleared when their request fails
            when (val result = checklistDeferred.await()) {
                is APIResult.Success -> viewModel.checklistItems.value = (result.data as EventChecklistResponse?)?.items
                else -> viewModel.checklistItems.value = null
            }
            // A success with a null body also sets the items to null.
            when (val result = aturcaraDeferred.await()) {
                is APIResult.Success -> viewModel.aturcaraItems.value = (result.data as EventAturcaraResponse?)?.items
                else -> viewModel.aturcaraItems.value = null
            }
        }
    } finally {
        // Runs in finally, so the loading flag clears even when a request throws or the caller is
        // cancelled.
        viewModel.workspaceLoading.value = false
    }
}
