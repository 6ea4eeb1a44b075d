/*
 * Loads the yearly volunteer overview for one team and event, storing its slots, unit members and
 * roles while the loading flag is set.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.network.APIResult

suspend fun loadVolunteerOverview(viewModel: MinistryViewModel, teamId: String, eventId: String) {
    viewModel.volunteerLoading.value = true
    try {
        when (val result = viewModel.repository.getVolunteerOverview("year", unitId = teamId, eventId = eventId)) {
            is APIResult.Success -> {
                val overview = result.data
                // Slots are filtered to the event again; on a non-success result all three lists
                // keep their earlier values.
                viewModel.volunteerSlots.value = overview.slots.filter { it.eventId == eventId }
                viewModel.unitMembers.value = overview.unitMembers
                viewModel.volunteerRoles.value = overview.roles
            }

            else -> Unit
        }
    } finally {
        viewModel.volunteerLoading.value = false
    }
}
