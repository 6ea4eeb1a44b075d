package app.management2

import com.melvaza.churchos.network.APIResult

internal suspend fun LeadershipViewModel.loadItemAt(orgUnitId: Int) {
        isRenewalOversightLoading.value = true
        // Success stores the data whole; an error only sets the shared selectedOrgUnit message.
        when (val result = repository.fetchMembershipRenewals(orgUnitId)) {
            is APIResult.Success -> {
                renewalOversight.value = result.data
            }
            is APIResult.Error -> {
                selectedOrgUnit.value = result.message
            }
            else -> Unit
        }
        isRenewalOversightLoading.value = false
}
