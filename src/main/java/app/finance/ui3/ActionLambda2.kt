/*
 * Holds three no-argument actions invoked like functions. The first matches a transaction only
 * when something is selected. The second launches a calendar save without waiting. The third
 * builds an ApProgramAdd from captured form states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.calendar.saveCalendarEvent
import app.events.CalendarEventForm
import app.viewmodel.BudgetViewModel
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.management.model.CalendarEventRow
import com.melvaza.churchos.ministry.model.ApProgramAdd
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Matches an unmatched transaction once a selection has been made.
 */
private class MatchTransactionAction(
    private val viewModel: BudgetViewModel,
    private val index: Int,
    private val transaction: UnmatchedBudgetTransaction,
    private val onComplete: (Boolean, String?) -> Unit,
    private val selection: MutableState<String?>,
    private val error: MutableState<String?>,
    private val note: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        val value = selection.value
        // With no selection, invoke does nothing and leaves any current error in place.
        if (value != null) {
            // Clears the old error before matching, so a stale message is not shown while the
            // match runs. The outcome comes back through onComplete.
            error.value = null
            viewModel.matchTransaction(index, transaction.id, value, note.value, onComplete)
        }
    }
}

/**
 * Starts the calendar event job in the given scope.
 */
private class CalendarEventAction(
    private val scope: CoroutineScope,
    private val client: APIClient,
    private val row: CalendarEventRow,
    private val form: CalendarEventForm,
    private val index: Int,
    private val loading: MutableState<Any?>,
    private val error: MutableState<Any?>,
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, so invoke does not wait for the save. The job is cancelled along
        // with the scope.
        scope.launch {
            saveCalendarEvent(client, row, form, index, loading, error)
        }
    }
}

/**
 * Builds an [ApProgramAdd] from the form state and passes it to [onConfirm].
 */
private class ActionLambda2(
    private val onConfirm: (ApProgramAdd) -> Unit,
    private val label: Int,
    private val message: List<String>,
    private val scope: MutableState<String>,
    private val title: MutableState<Boolean>,
    private val scrollState: MutableState<String>,
    private val expanded: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // A single id goes alone, several go as a list
        val value = if (message.size == 1) message[0] else null
        // An empty list makes both value and title null.
        val title = if (message.size > 1) message else null
        // Blank input such as "  " becomes null, and other text is stored trimmed.
        val normalized = scope.value.trim().ifEmpty { null }
        // this.title is needed because the local title shadows the field.
        val hint = this.title.value
        val value1 = scrollState.value
        // This value is not trimmed, so only an exact empty string becomes null and " " is kept.
        val next1 = value1.ifEmpty { null }
        val reason = expanded.value.trim().ifEmpty { null }
        // Arguments are passed by position, so their order must follow ApProgramAdd's constructor.
        val exclusions = ApProgramAdd(
            label,
            value,
            title,
            normalized,
            hint,
            next1,
            reason,
        )
        onConfirm(exclusions)
    }
}
