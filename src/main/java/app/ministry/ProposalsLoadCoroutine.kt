/*
 * Loads everything the proposal form needs in two concurrent rounds. The first round fetches org
 * units, budget lines and proposals. The proposals response supplies the oversight access flag,
 * money policies per creatable unit and the creatable unit ids that filter the org units. The
 * second round fetches two yearly proposal sets for the calendar and the event limit. formLoading
 * stays true until every await finishes or one throws.
 */
package app.ministry

import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.ministry.model.EventProposalLimitResponse
import com.melvaza.churchos.ministry.model.MinistryProposalsResponse
import com.melvaza.churchos.ministry.model.ProposalBudgetLinesResponse
import com.melvaza.churchos.ministry.model.ProposalCalendarEvent
import com.melvaza.churchos.network.APIResult
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.proposalsLoadCoroutine(viewModel: MinistryViewModel, unitId: String) {
    viewModel.formLoading.value = true
    try {
        val orgUnitsAsync = async { fetchMinistryOrgUnits(viewModel) }
        val budgetLinesAsync = async { fetchProposalBudgetLines(viewModel, unitId) }
        val proposalsAsync = async { fetchMinistryProposals(viewModel) }
        val proposals = proposalsAsync.await()
        // Any non-success proposals result gives null data, so creatableIds is null and the org
        // units are later stored unfiltered.
        val data = (proposals as? APIResult.Success<*>)?.data as MinistryProposalsResponse?
        val creatableIds = data?.creatableUnits?.map { it.id }?.toSet()
        data?.can?.let { can -> viewModel.scopeAccess.value = can.oversight }
        // Units without money are dropped; for example, unit A with money m and unit B with none
        // give the map {A: m}.
        viewModel.managerPolicies.value = data?.creatableUnits.orEmpty().mapNotNull { unitModel ->
            unitModel.money?.let { money ->
                unitModel.id to money
            }
        }.toMap()
        val orgResult = orgUnitsAsync.await() as? APIResult.Success<*>
        if (orgResult != null) {
            val units = (orgResult.data as OrgUnitsResponse).units
            viewModel.orgUnits.value = if (creatableIds == null) units else units.filter { unit -> unit.id in creatableIds }
        }
        val budgetResult = budgetLinesAsync.await() as? APIResult.Success<*>
        if (budgetResult != null) {
            viewModel.budgetLines.value = (budgetResult.data as ProposalBudgetLinesResponse).lines
        }
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // These three fetches start only after the first three results are awaited, so the second
        // round never overlaps the first.
        val calendarEventsAsync = async { fetchProposalsOfYear(viewModel, currentYear) }
        val calendarProposalsAsync = async { fetchProposalsOfNextYear(viewModel, currentYear) }
        val eventsAsync = async { fetchEventProposalLimit(viewModel) }
        // The current-year result comes first in this array, so for an id that appears in both
        // results, the current-year copy is the one kept.
        val results = arrayOf(calendarEventsAsync.await(), calendarProposalsAsync.await())
        // A failed fetch contributes no events rather than failing the whole load.
        val allEvents = results.flatMap { apiResult -> ((apiResult as? APIResult.Success<*>)?.data as MinistryProposalsResponse?)?.events.orEmpty() }
        // Keep only the first event seen for each id
        val seenIds = LinkedHashSet<String>()
        val distinctEvents = ArrayList<ProposalCalendarEvent>()
        for (event in allEvents) {
            if (seenIds.add(event.id)) {
                distinctEvents.add(event)
            }
        }
        // Ordering by startAt happens after duplicates are removed, so it does not affect which
        // copy survives.
        viewModel.calendarEvents.value = distinctEvents.sortedBy { it.startAt }
        val eventLimitResponse = eventsAsync.await() as? APIResult.Success<*>
        // A failed limit fetch stores null, replacing any previous limit.
        viewModel.eventProposalLimit.value = (eventLimitResponse?.data as EventProposalLimitResponse?)?.limit
    } finally {
        viewModel.formLoading.value = false
    }
}
