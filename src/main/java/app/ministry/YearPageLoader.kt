package app.ministry

// Fetches a per-ministry page document for the given year.
internal suspend fun MinistryViewModel.loadYearPage(key: String, year: Int): APIResult<MinistryPage> =
    api.getDepartmentLedger(year, key)
