/*
 * Fills two view model states from successive repository calls; a failed unit fetch leaves org
 * units as they were, while a failed claimable fetch sets null.
 */
package app.finance.viewmodel

import com.melvaza.churchos.network.APIResult

suspend fun LoadClaimableUnits(viewModel: PettyCashViewModel) {
    val request = viewModel.repository.getOrgUnits()
    if (request is APIResult.Success) {
        viewModel.mutableOrgUnits.value = request.data.units.filter { it.status == "active" }
    }

    viewModel.mutableClaimableUnits.value = when (val request = viewModel.repository.getClaimableUnits()) {
        is APIResult.Success -> request.data
        else -> null
    }
}
