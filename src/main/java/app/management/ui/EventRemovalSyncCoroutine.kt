/*
 * A suspend action that deletes one calendar event through the events endpoint. If the delete
 * succeeds, it reselects a tab and reloads that tab's events into the shared list and error
 * states.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.finance.ui.ReportActions
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * It implements suspend (CoroutineScope) -> Unit so it can be passed directly as a launch block;
 * the scope argument is not used.
 */
internal class EventRemovalSyncCoroutine(
    private val client: APIClient?,
    private val row: CalendarEventRow,
    private val eventStore: LeadershipViewModel,
    private val tab: Int,
    private val eventsState: MutableState<List<CalendarEventRow>>,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // A null client makes the whole action a no-op, so nothing is deleted or reloaded.
    if (this.client == null) return
    val hasId = ReportActions.deleteReport(client, "/api/events", row.id)

    // The tab and event list are refreshed only when deleteReport returns true; otherwise the
    // displayed list stays as it was.
    if (hasId) {
        eventStore.selectTab(tab)
        loadCalendarEvents(client, tab, eventsState, errorState)
    }
    }
}
