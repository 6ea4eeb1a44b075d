/*
 * Creates a serving slot for an event under the roster busy flag, sending ministryId as unitId and
 * capacity as neededCount, then refreshes the roster whatever the result.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.VolunteerCreateSlotPayload
import com.melvaza.churchos.network.APIResult

suspend fun CreateSlotCoroutine(
    viewModel: MinistryViewModel,
    eventId: String,
    ministryId: String,
    role: String,
    capacity: Int,
    date: String
) {
    viewModel.rosterBusy.value = true
    try {
        val result = viewModel.repository.createVolunteerSlot(
            VolunteerCreateSlotPayload(
                eventId = eventId,
                unitId = ministryId,
                roleLabel = role,
                neededCount = capacity,
                slotAt = date
            )
        )
        // Any result other than success sets the status to null rather than leaving an older
        // message.
        viewModel.statusMessage.value = if (result is APIResult.Success) "Serving slot created." else null
        viewModel.refreshRoster(ministryId, eventId)
    } finally {
        viewModel.rosterBusy.value = false
    }
}
