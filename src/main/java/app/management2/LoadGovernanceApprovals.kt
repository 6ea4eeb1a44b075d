/*
 * Stores the approvals list on success; every other result is dropped without setting an error.
 */
package app.management2

import com.melvaza.churchos.network.APIResult

suspend fun LeadershipViewModel.loadGovernanceApprovals() {
    when (val result = repository.getGovernanceApprovals()) {
        is APIResult.Success -> governanceApprovals.value = result.data.approvals
        else -> Unit
    }
}
