/*
 * Loads treasurer delegations and eligible department leads at the same time within the caller's
 * scope, then stores both results in the view model while isTreasurerCoverageLoading is set.
 */
package app.management2

import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadTreasurerCoverage(
    viewModel: LeadershipViewModel
) {
    viewModel.isTreasurerCoverageLoading.value = true
    viewModel.voteError.value = null

    // Both requests start before either is awaited, so their network time overlaps.
    val delegationsDeferred = async { viewModel.repository.getTreasurerDelegations() }
    val eligibleDeferred = async { viewModel.repository.fetchEligibleDepartmentLeads() }

    when (val result = delegationsDeferred.await()) {
        is APIResult.Success -> {
            viewModel.treasurerDelegations.value = result.data.delegations
        }
        is APIResult.Error -> {
            // An Error shows the server's message, and any other non-Success result gets a fixed
            // fallback text, so voteError is set on every failure.
            viewModel.voteError.value = result.message
        }
        else -> {
            viewModel.voteError.value = "Unable to load treasurer coverage."
        }
    }

    // A failed eligibility fetch leaves eligibleDepartmentLeads unchanged and sets no error; only the
    // delegations result reports failures.
    val eligibleResult = eligibleDeferred.await()
    if (eligibleResult is APIResult.Success) {
        viewModel.eligibleDepartmentLeads.value = eligibleResult.data.eligibleDepartmentLeads
    }

    // The flag clears only after both results are handled.
    viewModel.isTreasurerCoverageLoading.value = false
}
