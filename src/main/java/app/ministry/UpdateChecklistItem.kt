/*
 * Toggles one event checklist item on the server and reloads the event workspace only when the
 * call succeeds.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.network.APIResult

internal suspend fun updateChecklistItem(
    viewModel: MinistryViewModel,
    eventId: String,
    checklistItem: EventChecklistItem
) {
    // The item is marked done only if its status is not exactly "done", so "pending" becomes true
    // and "done" becomes false.
    val nextDone = (checklistItem.status == "done").not()
            when (val result = viewModel.repository.toggleEventChecklistItem(eventId, checklistItem.id, nextDone)) {
                is APIResult.Success -> viewModel.loadEventWorkspace(eventId)
                else -> Unit
            }
}
