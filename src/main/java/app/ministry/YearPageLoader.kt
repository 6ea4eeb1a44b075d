package app.ministry

import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse
import com.melvaza.churchos.network.APIResult

// Fetches a per-ministry page document for the given year.
internal suspend fun MinistryViewModel.loadYearPage(key: String, year: Int): APIResult<DepartmentLedgerResponse> =
    repository.getDepartmentLedger(year, key)
