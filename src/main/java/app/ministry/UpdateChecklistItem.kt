package app.ministry

import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.network.APIResult

private suspend fun updateChecklistItem(
    viewModel: MinistryViewModel,
    ministryId: String,
    checklistItem: EventChecklistItem
) {
    // Any status other than "done" toggles to done, and "done" toggles back.
    val nextDone = (checklistItem.status == "done").not()
            // Failed toggles are dropped silently and set no error state.
            when (val result = viewModel.client.toggleEventChecklistItem(ministryId, checklistItem.id, nextDone)) {
                is APIResult.Success -> viewModel.cancelEvent(ministryId)
                else -> Unit
            }
}
