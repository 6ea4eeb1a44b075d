/*
 * Submits an edited withdrawal draft and routes the server's answer into the screen's shared
 * MutableState holders. The request carries the draft values as last loaded, along with the
 * request id, changed-field key, memo and an optional duplicate acknowledgement. On success the
 * detail is reloaded and refreshDetail runs. An error is sorted in a fixed order: possible
 * duplicate first, then event gate refusal, then short-fund refusal, then a plain message.
 * Refusals the user can answer are stored as action objects holding a DuplicateRefusalRetry, which
 * carries the same inputs and states so the submission can be sent again later.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.DuplicateAck
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.finance.model.ShortFundRefusal
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.finance.model.WithdrawalDraftExpected
import com.melvaza.churchos.finance.model.WithdrawalDraftSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalSource
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import app.finance.api.FinanceApi

private suspend fun withdrawalDraftSubmit(
    data: WithdrawalDetailData,
    clientRequestId: String?,
    changedFieldsKey: String?,
    memo: String,
    acknowledgedDuplicateId: String?,
    repository: FinanceApi,
    submitting: MutableState<Boolean>,
    detail: MutableState<WithdrawalDetailResponse?>,
    duplicateActionRequest: MutableState<Any?>,
    errorMessage: MutableState<String?>,
    workflowId: String,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    direct2GateRefusalAction: MutableState<Any?>,
    shortFundReasonAdminActor: MutableState<String?>,
    shortFundReasonAdminUnit: MutableState<String?>,
    shortFundReasonAdminDraft: MutableState<String?>,
    requesterReasonRequest: MutableState<String?>,
    coroutineScope: CoroutineScope,
    refreshDetail: () -> Unit,
) {
    // Echoes the loaded draft values as the expected state of the submission. The payee id comes
    // from the current detail and becomes null when the detail is missing or its member id is null
    // or blank, so "  " sends null.
    val expected = WithdrawalDraftExpected(
        organizationUnitId = data.organizationUnitId,
        budgetLineId = data.budgetLineId,
        amount = data.amount,
        purpose = data.purpose,
        note = data.note,
        fundingSource = WithdrawalSource.stored(data.fundingSource),
        payeeMemberId = detail.value?.payee?.memberId.orEmpty().ifBlank { null },
    )
    // A duplicate acknowledgement is attached only when the caller passes an id; a null id sends
    // none.
    val acknowledged = acknowledgedDuplicateId?.let(::DuplicateAck)
    val result = repository.submitWithdrawalDraft(
        payoutRequestId = data.id,
        payload = WithdrawalDraftSubmitPayload(
            expected = expected,
            clientRequestId = clientRequestId,
            changedFieldsKey = changedFieldsKey,
            reason = memo,
            acknowledgedDuplicate = acknowledged,
        ),
    )
    when (result) {
        is APIResult.Success -> {
            // Clears any earlier error before the reload, so an old message does not stay on
            // screen over the fresh detail.
            errorMessage.value = null
            // Reloads the shared detail state first, then lets the caller refresh its own view.
            loadDetail(
                repository,
                workflowId,
                loading,
                message,
                detail,
            )
            refreshDetail()
        }

        is APIResult.Error -> {
            // The gate and duplicate parsers read the same error code, message and body. The gate
            // result is used only when no duplicate refusal is found.
            val direct2Gate = EventGateRefusal.from(result.errorCode, result.message, result.body, repository.apiClient.json)
            // A submit that already carried a duplicate acknowledgement is not offered the
            // duplicate prompt again; it only shows the refusal message.
            val hadDirect2Acknowledgement = acknowledgedDuplicateId != null
            // This retry is built for every error, but it is stored only when a new duplicate
            // prompt is raised.
            val retry = DuplicateRefusalRetry(
                clientRequestId = clientRequestId,
                changedFieldsKey = changedFieldsKey,
                memo = memo,
                errorMessage = errorMessage,
                duplicateActionRequest = duplicateActionRequest,
                coroutineScope = coroutineScope,
                repository = repository,
                workflowId = workflowId,
                loading = loading,
                message = message,
                direct2GateRefusalAction = direct2GateRefusalAction,
                shortFundReasonAdminActor = shortFundReasonAdminActor,
                shortFundReasonAdminUnit = shortFundReasonAdminUnit,
                shortFundReasonAdminDraft = shortFundReasonAdminDraft,
                shortFundReasonRequest = requesterReasonRequest,
                submitting = submitting,
                detail = detail,
                onSuccess = refreshDetail,
            )
            // A duplicate refusal takes priority over every other kind of refusal.
            when (val duplicate = PossibleDuplicateRefusal.from(result.errorCode, result.message, result.body, repository.apiClient.json)) {
                null -> {
                    if (direct2Gate != null) {
                        // If this gate refusal was already answered for the same changed-field key
                        // and memo, only its message is shown, so the user is not asked twice.
                        if (EventGateRefusal.alreadyAnswered(direct2Gate, changedFieldsKey, memo)) {
                            message.value = direct2Gate.message
                        } else {
                            // The retry for a gate refusal clears the gate action instead of the duplicate action.
                            direct2GateRefusalAction.value = EventRefusalAction(
                                refusal = direct2Gate,
                                retry = DuplicateRefusalRetry(
                                    clientRequestId = clientRequestId,
                                    changedFieldsKey = changedFieldsKey,
                                    memo = memo,
                                    errorMessage = errorMessage,
                                    duplicateActionRequest = direct2GateRefusalAction,
                                    coroutineScope = coroutineScope,
                                    repository = repository,
                                    workflowId = workflowId,
                                    loading = loading,
                                    message = message,
                                    direct2GateRefusalAction = duplicateActionRequest,
                                    shortFundReasonAdminActor = shortFundReasonAdminActor,
                                    shortFundReasonAdminUnit = shortFundReasonAdminUnit,
                                    shortFundReasonAdminDraft = shortFundReasonAdminDraft,
                                    shortFundReasonRequest = requesterReasonRequest,
                                    submitting = submitting,
                                    detail = detail,
                                    onSuccess = refreshDetail,
                                ),
                            )
                        }
                    } else {
                        // Short-fund parsing reads only the error code and message, not the body.
                        when (val refusal = ShortFundRefusal.from(result.errorCode, result.message)) {
                            is ShortFundRefusal.ReasonRequired -> {
                                // Without a client request id, the reason prompt is opened:
                                // requesterReasonRequest gets an empty draft, and the refusal
                                // message, changed-field key and memo go into the
                                // shortFundReasonAdmin states. With an id, only the message is
                                // shown.
                                if (clientRequestId == null) {
                                    requesterReasonRequest.value = ""
                                    shortFundReasonAdminActor.value = refusal.message
                                    shortFundReasonAdminUnit.value = changedFieldsKey
                                    shortFundReasonAdminDraft.value = memo
                                } else {
                                    message.value = refusal.message
                                }
                            }

                            is ShortFundRefusal.Insufficient -> message.value = refusal.message
                            null -> {
                                message.value = result.message
                                // A draft_changed error also reloads the detail, so the screen
                                // shows the server's current draft next to the message.
                                if (result.errorCode == "draft_changed") {
                                    loadDetail(
                                        repository,
                                        workflowId,
                                        loading,
                                        message,
                                        detail,
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    if (hadDirect2Acknowledgement) {
                        message.value = duplicate.message
                    } else {
                        // Stores the refusal with its retry in duplicateActionRequest. Nothing is
                        // resent at this point.
                        duplicateActionRequest.value = DuplicateRefusalAction(duplicate, retry)
                    }
                }
            }
        }

        else -> {
            // Any result that is neither Success nor Error gets a fixed fallback message.
            message.value = "Unable to submit this request."
        }
    }
    // Reached after every handled outcome, so the submitting flag is cleared on success and on
    // each refusal path alike.
    submitting.value = false
}
