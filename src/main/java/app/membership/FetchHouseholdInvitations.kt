/*
 * Publishes the user's household invitations, or an empty list on any non-Success result.
 */
package app.membership

import com.melvaza.churchos.network.APIResult

internal suspend fun FetchHouseholdInvitations(viewModel: MembershipViewModel) {
            viewModel.historyFlow.value = (viewModel.repository.getMyHouseholdInvitations() as? APIResult.Success)?.data?.invitations.orEmpty()
        }
