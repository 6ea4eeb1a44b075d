/*
 * Restores a calendar event through the report API, then refreshes the calendar list shown in the
 * UI. The restore runs first, and only its success lets the scheduler switch tab and the list
 * reload. Results land in two Compose states held by the caller.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.finance.ui.ReportActions
import app.management.ManagementApi
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun CalendarEventSyncJob(
  client: APIClient?,
  row: CalendarEventRow,
  scheduler: LeadershipViewModel,
  tab: Int,
  eventsState: MutableState<List<CalendarEventRow>>,
  errorState: MutableState<String?>,
) {
  // A null client returns quietly and touches no state.
  val c = client ?: return
  // A false result from restoreReport ends the job with nothing changed.
  if (ReportActions.restoreReport(c, "/api/events", row.id)) {
    scheduler.selectTab(tab)
    loadCalendarEvents(c, tab, eventsState, errorState)
  }
}

/** Loads the church calendar of [year] into [eventsState]; a failed load keeps the list and sets [errorState]. */
internal suspend fun loadCalendarEvents(
  client: APIClient,
  year: Int,
  eventsState: MutableState<List<CalendarEventRow>>,
  errorState: MutableState<String?>,
) {
  // Success replaces the list, with null events becoming empty, and clears the error. Error keeps
  // the list and shows the server message. Any other result gets a fixed message.
  when (val result = ManagementApi(client).fetchCalendarEvents(year)) {
    is APIResult.Success -> { eventsState.value = result.data.events.orEmpty(); errorState.value = null }
    is APIResult.Error -> errorState.value = result.message
    else -> errorState.value = "Unable to load the calendar."
  }
}
