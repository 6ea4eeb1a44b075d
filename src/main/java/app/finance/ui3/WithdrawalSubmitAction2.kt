/*
 * Wraps a withdrawal submission as a no-argument function so it can be handed on as a plain
 * action. invoke builds a payload from the form's state holders with buildSubmitPayload. If a
 * payload comes back, invoke passes it, with every state holder and callback, to startSubmit. The
 * integer mode chooses between a non-final build and a final build marked for immediate
 * submission.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.WithdrawalDetailData
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Every constructor value is passed through unchanged, and the class keeps no state of its own
 * beyond them.
 */
internal class WithdrawalSubmitAction2(
    private val isDraft: Boolean,
    private val departmentId: String,
    private val periodId: String,
    private val memo: String,
    private val fundId: String,
    private val withdrawalDetail: WithdrawalDetailData,
    private val session: AttachmentMapper,
    private val amountState: MutableState<String?>,
    private val titleState: MutableState<String?>,
    private val noteState: MutableState<String?>,
    private val dateState: MutableState<String?>,
    private val categoryState: MutableState<String?>,
    private val accountState: MutableState<String?>,
    private val payeeState: MutableState<String?>,
    private val referenceState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val messageState: MutableState<String?>,
    private val navigator: FinanceApi,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    private val onDone: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val progressState: MutableState<Int>,
    private val submittingState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val errorState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val closedState: MutableState<Boolean>,
    private val retryState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 submits the payload as built; any other mode builds it as final and flags it for submission.
        if (mode == 0) {
            // A null payload ends the call here, so nothing reaches startSubmit.
            val payload = buildSubmitPayload(isDraft, departmentId, periodId, memo, fundId, withdrawalDetail, session, amountState, titleState, noteState, dateState, categoryState, accountState, payeeState, referenceState, finalSubmit = false)
            if (payload != null) startSubmit(onSuccess, onError, onDone, navigator, session, scope, withdrawalDetail, payload, messageState, loadingState, progressState, submittingState, noteState, resultState, errorState, confirmState, closedState, retryState)
        } else {
            val payload = buildSubmitPayload(isDraft, departmentId, periodId, memo, fundId, withdrawalDetail, session, amountState, titleState, noteState, dateState, categoryState, accountState, payeeState, referenceState, finalSubmit = true)
            // copy keeps every built field and overrides only submitNow. Apart from that and
            // finalSubmit, both branches pass identical arguments.
            if (payload != null) startSubmit(onSuccess, onError, onDone, navigator, session, scope, withdrawalDetail, payload.copy(submitNow = true), messageState, loadingState, progressState, submittingState, noteState, resultState, errorState, confirmState, closedState, retryState)
        }
    }
}
