package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadRenewalOversight(fiscalYear: Int) {
        isRenewalOversightLoading.value = true
        // Success stores the data whole; an error only sets the shared actionError message.
        when (val result = repository.fetchMembershipRenewals(fiscalYear)) {
            is APIResult.Success -> {
                renewalOversight.value = result.data
            }
            is APIResult.Error -> {
                actionError.value = result.message
            }
            else -> Unit
        }
        isRenewalOversightLoading.value = false
}
