/*
 * Handles a selection callback in one of two modes, fixed by which constructor built the object.
 * In mode 0 the argument is an EventGateExtra: the selected id is cleared and a
 * SubmitDecisionAction is launched on the stored coroutine scope with the override reason and the
 * shared states. In mode 1 the argument is a calendar event id: the matching event fills the
 * proposal form states, while a title or budget the user already entered is kept. Several fields
 * hold a different kind of object in each mode, so each branch casts them back.
 */
package app.finance.ui2

import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.EventGateExtra
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.ministry.model.ProposalCalendarEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ministry.ui.ProposalFormScreens
import app.ui.CurrencyFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectCalendarEventAction : Function1<Any, Unit> {
    /**
     * 0 for the constructor taking a BudgetApi, 1 for the one taking a unit list; invoke branches
     * on it, and every cast there relies on it matching the constructor used.
     */
    final val kind: Int
    final val source: Any?
    final val defaultLabel: String
    final val titleFormat: String
    final val idState: MutableState<String?>
    /**
     * Holds the CoroutineScope in mode 0 and the string state for the linked-budget summary in
     * mode 1; fallbackTitleState likewise holds the SessionViewModel in mode 0 and the title state
     * in mode 1.
     */
    final val summaryState: Any
    final val fallbackTitleState: Any
    final val eventsState: MutableState<List<ProposalCalendarEvent>>
    final val nameState: MutableState<String?>
    final val scopeState: MutableState<String?>
    final val unitIdState: MutableState<String?>
    final val typeState: MutableState<String?>
    final val dateState: MutableState<String?>
    final val endDateState: MutableState<String?>
    final val locationState: MutableState<String?>
    /**
     * A MutableIntState in mode 0 and a string state in mode 1, matching the two casts in invoke.
     */
    final val budgetState: MutableState<*>

    constructor(source: BudgetApi, defaultLabel: String, titleFormat: String, idState: MutableState<String?>, scope: CoroutineScope, api: SessionViewModel, eventsState: MutableState<List<ProposalCalendarEvent>>, nameState: MutableState<String?>, scopeState: MutableState<String?>, unitIdState: MutableState<String?>, typeState: MutableState<String?>, dateState: MutableState<String?>, budgetState: MutableIntState, endDateState: MutableState<String?>, locationState: MutableState<String?>) {
        this.kind = 0
        this.source = source
        this.defaultLabel = defaultLabel
        this.titleFormat = titleFormat
        this.idState = idState
        this.summaryState = scope
        this.fallbackTitleState = api
        this.eventsState = eventsState
        this.nameState = nameState
        this.scopeState = scopeState
        this.unitIdState = unitIdState
        this.typeState = typeState
        this.dateState = dateState
        this.endDateState = endDateState
        this.locationState = locationState
        this.budgetState = budgetState
    }

    constructor(idState: MutableState<String?>, eventsState: MutableState<List<ProposalCalendarEvent>>, defaultLabel: String, titleFormat: String, nameState: MutableState<String?>, scopeState: MutableState<String?>, source: List<*>, unitIdState: MutableState<String?>, typeState: MutableState<String?>, dateState: MutableState<String?>, endDateState: MutableState<String?>, locationState: MutableState<String?>, summaryState: MutableState<String?>, fallbackTitleState: MutableState<String?>, budgetState: MutableState<String?>) {
        this.kind = 1
        this.idState = idState
        this.eventsState = eventsState
        this.defaultLabel = defaultLabel
        this.titleFormat = titleFormat
        this.nameState = nameState
        this.scopeState = scopeState
        this.source = source
        this.unitIdState = unitIdState
        this.typeState = typeState
        this.dateState = dateState
        this.endDateState = endDateState
        this.locationState = locationState
        this.summaryState = summaryState
        this.fallbackTitleState = fallbackTitleState
        this.budgetState = budgetState
    }

    override fun invoke(p1: Any) {
        if (kind == 0) {
            val extra = p1 as EventGateExtra
            // The id is cleared before the launch, so it is already null when the coroutine
            // starts.
            idState.value = null
            val overrideReason = extra.overrideReason
            val scope = summaryState as CoroutineScope
            scope.launch(block = SubmitDecisionAction(source as BudgetApi, fallbackTitleState as SessionViewModel, overrideReason, eventsState, defaultLabel, titleFormat, nameState, idState, scopeState, scope, unitIdState, typeState, dateState, budgetState as MutableIntState, endDateState, locationState, null))
        } else {
            val id = p1 as String
            // Reads the shared proposal types; the value is not used here.
            ProposalFormScreens.proposalTypes
            idState.value = id
            // An id with no matching event changes only idState, and every form field keeps its
            // value.
            val event = eventsState.value.find { it.id == id }
            if (event != null) {
                nameState.value = event.title
                if (scopeState.value == "department") {
                    val unitId = event.organizationUnitId
                    // The unit is copied only for department scope, and only if it appears in the
                    // supplied unit list, so a unit the form cannot offer is never selected.
                    if (unitId != null && (source as List<OrgUnitItem>).any { it.id == unitId }) {
                        unitIdState.value = unitId
                    }
                }
                typeState.value = "event"
                // Keeps the first 10 characters of the start timestamp; a missing end date or
                // location becomes an empty string rather than null.
                dateState.value = event.startAt.take(10)
                endDateState.value = event.endAt?.take(10) ?: ""
                locationState.value = event.location ?: ""
                // Null and blank parts are dropped before joining. For example, code "B12", a null
                // name and label "Events" give "B12 · Events". Because defaultLabel is always
                // included, the summary is blank only when that label is blank too.
                val linked = listOfNotNull(event.budgetLineCode, event.budgetLineName, defaultLabel).filter { ln -> !ln.isBlank() }
                val linkedSummary = linked.joinToString(" · ")
                if (!linkedSummary.isBlank()) {
                    (summaryState as MutableState<String>).value = linkedSummary
                }
                val fallbackTitle = fallbackTitleState as MutableState<String>
                // The title is built from titleFormat only while it is empty, so a title typed by
                // the user survives choosing another event.
                if (fallbackTitle.value.isBlank()) {
                    fallbackTitle.value = String.format(titleFormat, event.title)
                }
                val effectiveBudget = event.effectiveBudget
                if (effectiveBudget != null) {
                    val naira = effectiveBudget.toDouble()
                    val budget = budgetState as MutableState<String>
                    // A budget of "0" counts as unset and is replaced like a blank one; any other
                    // existing value is kept.
                    if (budget.value.isBlank() || budget.value == "0") {
                        budget.value = CurrencyFormatter.formatAmount(naira)
                    }
                }
            }
        }
        return Unit
    }
}
