/*
 * Invites a volunteer to a serving slot while the roster busy flag is held, then turns the
 * repository result into either a status message or a same-Sunday conflict record, and refreshes
 * the roster. The busy flag is cleared in finally, so it drops even if a call throws.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.RosterConflict
import com.melvaza.churchos.ministry.model.VolunteerAssignMemberPayload
import com.melvaza.churchos.ministry.model.VolunteerMonthlyLimit
import com.melvaza.churchos.network.APIResult

suspend fun AssignMemberCoroutine(
    viewModel: MinistryViewModel,
    slotId: String,
    userId: String,
    volunteerId: String,
    bypassMonthlyLimit: Boolean,
    ministryId: String,
    eventId: String,
    formatLimit: (VolunteerMonthlyLimit) -> String
) {
    viewModel.rosterBusy.value = true
    try {
        // Clears the previous conflict first, so the dialog shows only a conflict from this
        // attempt.
        viewModel.rosterConflict.value = null
        val result = viewModel.repository.assignVolunteerMember(
            VolunteerAssignMemberPayload(slotId, userId, volunteerId, if (bypassMonthlyLimit) true else null)
        )
        viewModel.statusMessage.value = when (result) {
            is APIResult.Success -> {
                val message = if (result.data.crossReleaseRequired == true) {
                    result.data.message ?: "Cross-ministry release requested from home department."
                } else {
                    "Volunteer invited to serve."
                }
                // Adds the formatted monthly limit after a space when present, e.g. "Volunteer
                // invited to serve." followed by " " and the formatLimit text.
                message + (result.data.monthlyLimit?.let { " " + formatLimit(it) } ?: "")
            }
            is APIResult.Error -> {
                // Other error codes show the server message as the status; same_sunday_conflict is
                // routed into rosterConflict instead.
                if (result.errorCode != "same_sunday_conflict") {
                    result.message
                } else {
                    // The conflict detail follows ": " in the server message
                    viewModel.rosterConflict.value = RosterConflict(
                        slotId,
                        userId,
                        volunteerId,
                        result.message.substringAfter(": ").trimEnd('.', ' ')
                    )
                    // Status is cleared here, e.g. "Conflict: choir at 9am." stores "choir at 9am"
                    // as the detail.
                    null
                }
            }
            else -> null
        }
        // Refreshes on every outcome that returns, including errors.
        viewModel.refreshRoster(ministryId, eventId)
    } finally {
        viewModel.rosterBusy.value = false
    }
}
