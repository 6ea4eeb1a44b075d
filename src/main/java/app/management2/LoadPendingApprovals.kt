/*
 * Refreshes the pending approvals and the renewals-due count together from one repository
 * response.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadPendingApprovals() {
        val result = repository.getPendingApprovals()
        if (result is APIResult.Success) {
            val response = result.data
            pendingApprovals.value = response.items
            // pendingCount takes membershipRenewalsDue, not the size of the items list.
            pendingCount.value = response.membershipRenewalsDue
        }
        // Failures leave the current values unchanged.
}
