package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse
import com.melvaza.churchos.network.APIResult

// Fetches a department's ledger for the given year.
internal suspend fun MinistryViewModel.fetchDepartmentLedger(unitId: String, year: Int): APIResult<DepartmentLedgerResponse> =
    repository.getDepartmentLedger(year, unitId)
