package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentReconciliationResponse
import com.melvaza.churchos.network.APIResult

// Fetches the per-ministry list payload for the given year.
internal suspend fun MinistryViewModel.loadYearList(key: String, year: Int): APIResult<DepartmentReconciliationResponse> =
    repository.getDepartmentReconciliation(year, key)
