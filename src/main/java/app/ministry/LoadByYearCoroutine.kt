/*
 * Fetches events for one calendar year across all units, sending the start date as ISO text.
 */
package app.ministry

import java.time.LocalDate

suspend fun MinistryViewModel.loadByYearCoroutine(calendarYear: Int, startDate: LocalDate) = repository.getEventsByYear(
    scope = "year",
    unitId = "all",
    calendarYear = calendarYear,
    startDate = startDate.toString()
)
