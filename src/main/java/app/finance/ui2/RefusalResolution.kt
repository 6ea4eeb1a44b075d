/*
 * An (EventGateExtra) -> Unit function object that holds everything needed to resend an inbox
 * decision. Invoking it clears the held refusal, then launches a coroutine on the given scope that
 * calls submitDecisionAction with the item, action, reason, the extra's overrideReason and every
 * UI state it was built with.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.ui3.GateRefusalResult
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.EventGateExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The answer to an event-gate refusal of an inbox decision: the refusal is closed and the same
 * decision is sent again with the override reason the user gave.
 */
class RefusalResolution(
    private val item: UnifiedApprovalItem,
    private val action: String,
    private val reason: String?,
    private val refusalState: MutableState<GateRefusalResult?>,
    private val scope: CoroutineScope,
    private val api: SessionViewModel,
    private val posting: MutableState<String?>,
    private val items: MutableState<List<UnifiedApprovalItem>>,
    private val error: MutableState<String?>,
    private val payeeConfirmed: MutableState<Boolean>,
    private val payeeUnconfirmed: MutableState<Boolean>,
    private val payeeTitle: MutableState<String?>,
    private val refreshCounter: MutableIntState,
    private val sheetItem: MutableState<UnifiedApprovalItem?>,
    private val notes: MutableState<String>,
) : (EventGateExtra) -> Unit {
    override fun invoke(extra: EventGateExtra) {
        // The refusal is cleared before the resubmission starts, and refusalState is handed to
        // submitDecisionAction as well.
        refusalState.value = null
        // invoke returns at once; the decision is sent later on scope, so cancelling that scope
        // cancels the resend.
        scope.launch {
            submitDecisionAction(
                item, api, action, reason, extra.overrideReason, items, refusalState, error, scope,
                payeeConfirmed, payeeUnconfirmed, payeeTitle, refreshCounter, posting, notes, sheetItem,
            )
        }
    }
}
