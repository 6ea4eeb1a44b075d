package app.management.ui

import androidx.compose.runtime.MutableState
import app.finance.ui.ReportActions
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.network.APIClient

private suspend fun CalendarEventSyncJob(
  client: APIClient?,
  row: CalendarEventRow,
  scheduler: LeadershipViewModel,
  tab: Int,
  selectionState: MutableState<Any?>,
  anchorState: MutableState<Any?>,
) {
  // Without a client nothing happens.
  val c = client ?: return
  // The tab switch and event reload run only when the restore reports success.
  if (ReportActions.restoreReport(c, "/api/events", row.id)) {
    scheduler.selectTab(tab)
    loadCalendarEvents(c, tab, selectionState, anchorState)
  }
}
