package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentReconciliationResponse
import com.melvaza.churchos.network.APIResult

// Fetches a department's reconciliation for the given year.
internal suspend fun MinistryViewModel.fetchDepartmentReconciliation(unitId: String, year: Int): APIResult<DepartmentReconciliationResponse> =
    repository.getDepartmentReconciliation(year, unitId)
