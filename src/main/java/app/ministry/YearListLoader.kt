package app.ministry

// Fetches the per-ministry list payload for the given year.
internal suspend fun MinistryViewModel.loadYearList(key: String, year: Int): APIResult<MinistryPage> =
    api.getDepartmentReconciliation(year, key)
