/*
 * Bundles the budget screen's shared state into one callback that starts a budget action from a
 * single argument. invoke picks the operation from slotKindTag, casts the argument to the type
 * that operation needs, and hands every state holder plus a deferred operation lambda to
 * launchApBudgetAction. The state holders belong to the caller and are only passed through here,
 * never read or written except for selectedEvent.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApBudgetParts
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * Implements (Any?) -> Unit so it fits where a plain callback is expected; an argument of the
 * wrong type for the chosen tag fails with a ClassCastException at the cast.
 */
class BudgetLineActions(
    private val client: APIClient,
    private val scope: CoroutineScope,
    private val editing: MutableState<ApBudgetLine?>,
    private val addVisible: MutableState<Boolean>,
    private val addChurchEventVisible: MutableState<Boolean>,
    private val lines: MutableState<List<ApBudgetLine>>,
    private val budgetCycleId: String,
    private val unitId: String,
    private val unitName: String,
    private val selectedEvent: MutableState<ApBudgetTab?>,
    private val churchEvents: MutableState<List<ApBudgetParts.ChurchEvent>>,
    private val draftEvent: MutableState<ApBudgetParts.Event?>,
    private val message: MutableState<ApLoadState?>,
    private val takwimEventId: MutableState<String?>,
    private val pendingLine: MutableState<ApBudgetLine?>,
    // Which action this callback runs: 1 takes an event id, every other value a budget line.
    private val slotKindTag: Int,
) : (Any?) -> Unit {

    /**
     * Convenience form taking selectedEvent first that always fixes the tag to 1, giving the
     * takwim event update callback; the delete callbacks need the primary constructor.
     */
    constructor(
        selectedEvent: MutableState<ApBudgetTab?>,
        client: APIClient,
        scope: CoroutineScope,
        editing: MutableState<ApBudgetLine?>,
        addVisible: MutableState<Boolean>,
        addChurchEventVisible: MutableState<Boolean>,
        lines: MutableState<List<ApBudgetLine>>,
        budgetCycleId: String,
        unitId: String,
        unitName: String,
        churchEvents: MutableState<List<ApBudgetParts.ChurchEvent>>,
        draftEvent: MutableState<ApBudgetParts.Event?>,
        message: MutableState<ApLoadState?>,
        takwimEventId: MutableState<String?>,
        pendingLine: MutableState<ApBudgetLine?>,
    ) : this(
        client,
        scope,
        editing,
        addVisible,
        addChurchEventVisible,
        lines,
        budgetCycleId,
        unitId,
        unitName,
        selectedEvent,
        churchEvents,
        draftEvent,
        message,
        takwimEventId,
        pendingLine,
        1,
    )

    override fun invoke(slotData: Any?) {
        // Tag 0 and the else branch both take a budget line but run different deletes:
        // deleteBudgetLineAction versus deleteBudgetLine.
        when (slotKindTag) {
            0 -> {
                val line = slotData as ApBudgetLine
                // The operation is wrapped in a lambda, so it runs only when launchApBudgetAction
                // invokes it, not here; the trailing null is passed on unchanged.
                launchApBudgetAction(
                    scope,
                    editing,
                    addVisible,
                    addChurchEventVisible,
                    lines,
                    budgetCycleId,
                    unitId,
                    client,
                    unitName,
                    selectedEvent,
                    churchEvents,
                    draftEvent,
                    message,
                    takwimEventId,
                    pendingLine,
                    { deleteBudgetLineAction(client, line) },
                    null,
                )
            }
            1 -> {
                val eventId = slotData as String
                // The organization unit is read from selectedEvent at call time, not at
                // construction, so it follows whichever tab row is selected then.
                val organizationUnitId = selectedEvent.value?.row?.organizationUnitId
                // With no selected tab or no unit id the call is dropped silently: nothing is
                // launched and no message is set.
                if (organizationUnitId != null) {
                    launchApBudgetAction(
                        scope,
                        editing,
                        addVisible,
                        addChurchEventVisible,
                        lines,
                        budgetCycleId,
                        unitId,
                        client,
                        unitName,
                        selectedEvent,
                        churchEvents,
                        draftEvent,
                        message,
                        takwimEventId,
                        pendingLine,
                        { updateTakwimEvent(client, eventId, organizationUnitId) },
                        null,
                    )
                }
            }
            else -> {
                val line = slotData as ApBudgetLine
                launchApBudgetAction(
                    scope,
                    editing,
                    addVisible,
                    addChurchEventVisible,
                    lines,
                    budgetCycleId,
                    unitId,
                    client,
                    unitName,
                    selectedEvent,
                    churchEvents,
                    draftEvent,
                    message,
                    takwimEventId,
                    pendingLine,
                    { deleteBudgetLine(client, line) },
                    null,
                )
            }
        }
    }
}
