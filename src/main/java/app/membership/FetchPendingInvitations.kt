/*
 * Publishes one household's pending invitations, or an empty list when the request isn't Success.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal suspend fun FetchPendingInvitations(viewModel: MembershipViewModel, householdId: String) {
            viewModel.pendingInvitationsFlow.value = (viewModel.repository.getPendingHouseholdInvitations(householdId) as? APIResult.Success)?.data?.invitations.orEmpty()
        }
