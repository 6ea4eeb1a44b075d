package app.ministry

import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIResult

suspend fun fetchMinistryOrgUnits(viewModel: MinistryViewModel): APIResult<OrgUnitsResponse> {
    // Returns the getOrgUnits result as is, with no state changes.
    return viewModel.repository.getOrgUnits()
}
