/*
 * Submits a withdrawal, updating it when detail exists and creating it otherwise, then turns the
 * API result into UI state. A success runs the callbacks. An error is checked in a fixed order:
 * possible duplicate, then event gate, then short fund, then a plain message. RetryActions placed
 * in the dialogs carry the same payload and states so the dialog can resend. submitting is cleared
 * at the end of every path that returns normally.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.CreatedWithdrawalResponse
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.finance.model.ShortFundRefusal
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class WithdrawalSubmitAction(
    private val detail: WithdrawalDetailData?,
    private val repository: FinanceApi,
    private val payload: WithdrawalSubmitPayload,
    private val onUpdated: ActionCallback,
    private val onDraftSaved: ActionCallback,
    private val attachments: AttachmentMapper,
    private val onDraft: ActionCallback,
    private val draftFlag: MutableState<Boolean?>,
    private val createdId: MutableState<String?>,
    private val duplicateDialog: MutableState<DuplicateRefusalPair?>,
    private val errorMessage: MutableState<String?>,
    private val eventRefusal: MutableState<EventGateRefusal?>,
    private val eventDialog: MutableState<EventRefusalAction?>,
    private val scope: CoroutineScope,
    private val shortFundMessage: MutableState<String?>,
    private val shortFundReason: MutableState<String?>,
    private val shortFundPayload: MutableState<WithdrawalSubmitPayload?>,
    private val submitting: MutableState<Boolean>,
) {
    suspend fun run() {
        val result = if (detail != null) {
            repository.updateDepartmentFundWithdrawal(detail.id, payload)
        } else {
            repository.submitWithdrawal(payload)
        }
        if (result is APIResult.Success<*>) {
            // The update path leaves attachments, draftFlag and createdId untouched.
            if (detail != null) {
                onUpdated()
                onDraftSaved()
            } else {
                attachments.clear()
                // A null draft counts as false here.
                draftFlag.value = payload.draft == true
                // This cast assumes a successful create returns a CreatedWithdrawalResponse.
                createdId.value = (result.data as CreatedWithdrawalResponse).id
                // For a draft, onDraft runs before onUpdated.
                if (payload.draft == true) onDraft()
                onUpdated()
            }
        } else if (result is APIResult.Error) {
            val json = repository.apiClient.json
            val gateRefusal = EventGateRefusal.from(result.errorCode, result.message, result.body, json)
            // If the payload already carries a duplicate acknowledgement, a repeat duplicate
            // refusal shows as a plain error instead of reopening the dialog.
            val duplicateAcknowledged = payload.duplicateAck != null
            val retry = RetryAction(payload, duplicateDialog, scope, submitting, detail, repository, onUpdated, onDraftSaved, attachments, onDraft, draftFlag, createdId, errorMessage, eventRefusal, eventDialog, shortFundMessage, shortFundReason, shortFundPayload, 0)
            val duplicateRefusal = PossibleDuplicateRefusal.from(result.errorCode, result.message, result.body, json)
            // A parsed duplicate refusal always counts as handled, so the gate and short-fund
            // checks are skipped even when gateRefusal also parsed.
            val handled = duplicateRefusal?.let { refusal ->
                if (duplicateAcknowledged) {
                    errorMessage.value = refusal.message
                } else {
                    duplicateDialog.value = DuplicateRefusalPair(refusal, retry)
                }
                true
            } ?: false
            if (!handled) {
                if (gateRefusal != null) {
                    // eventRefusal is stored in both branches below.
                    eventRefusal.value = gateRefusal
                    // When alreadyAnswered returns true for the payload's eventId and override
                    // reason, only the message shows. Otherwise a dialog offers a retry.
                    if (EventGateRefusal.alreadyAnswered(gateRefusal, payload.eventId, payload.eventProposalOverrideReason)) {
                        errorMessage.value = gateRefusal.message
                    } else {
                        val eventRetry = RetryAction(payload, eventDialog, scope, submitting, detail, repository, onUpdated, onDraftSaved, attachments, onDraft, draftFlag, createdId, duplicateDialog, errorMessage, eventRefusal, shortFundMessage, shortFundReason, shortFundPayload, 1)
                        eventDialog.value = EventRefusalAction(gateRefusal, eventRetry)
                    }
                } else {
                    val shortFundRefusal = ShortFundRefusal.from(result.errorCode, result.message)
                    when (shortFundRefusal) {
                        is ShortFundRefusal.ReasonRequired ->
                            if (payload.shortFundOverrideReason == null) {
                                shortFundMessage.value = shortFundRefusal.message
                                shortFundReason.value = ""
                                shortFundPayload.value = payload
                            } else {
                                errorMessage.value = shortFundRefusal.message
                            }
                        is ShortFundRefusal.Insufficient ->
                            errorMessage.value = shortFundRefusal.message
                        // A null result means the error is not a short-fund refusal, so the raw
                        // API message is shown.
                        null ->
                            errorMessage.value = result.message
                    }
                }
            }
        } else {
            // This covers a result that is neither Success nor Error.
            errorMessage.value = "Unable to submit this request."
        }
        // An exception thrown anywhere above skips this line and leaves submitting set.
        submitting.value = false
    }
}
