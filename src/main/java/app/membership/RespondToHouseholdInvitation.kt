/*
 * Sends a response to a household invitation, then refreshes the user's invitations and, when
 * given, the household's pending ones. Failures set searchErrorFlow, clear loadingFlow and return
 * before any refresh.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal class RespondToHouseholdInvitation(private val vm: MembershipViewModel, private val invitationId: String, private val action: String, private val householdId: String?) {
    suspend operator fun invoke() {
        vm.loadingFlow.value = true; vm.searchErrorFlow.value = null; vm.sortFlow.value = null
        when (val r = vm.repository.respondToHouseholdInvitation(invitationId, action)) {
            is APIResult.Success -> {}
            is APIResult.Error -> { vm.searchErrorFlow.value = r.message; vm.loadingFlow.value = false; return }
            else -> { vm.searchErrorFlow.value = "Network unavailable"; vm.loadingFlow.value = false; return }
        }
        // Any action other than "accept" or "decline" is recorded as "cancelled".
        vm.sortFlow.value = when(action) { "accept" -> "accepted"; "decline" -> "declined"; else -> "cancelled" }
        // A failed fetch leaves an empty list rather than the old one.
        vm.historyFlow.value = (vm.repository.getMyHouseholdInvitations() as? APIResult.Success)?.data?.invitations ?: emptyList()
        if (householdId != null) vm.filtersFlow.value = (vm.repository.getPendingHouseholdInvitations(householdId) as? APIResult.Success)?.data?.invitations ?: emptyList()
        // Only an accept refetches the household, and if that fetch fails eventFlow keeps its
        // previous value.
        if (action == "accept") vm.eventFlow.value = (vm.repository.getMyHousehold() as? APIResult.Success)?.data?.household ?: vm.eventFlow.value
        vm.loadingFlow.value = false
    }
}
