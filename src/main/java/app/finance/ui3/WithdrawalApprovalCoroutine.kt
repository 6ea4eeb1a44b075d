/*
 * Submits one action on a withdrawal and reacts to the outcome. On success it reloads the detail
 * into detailState and then calls onDone. On error it decodes a gate refusal, which either opens a
 * reason prompt with a retry action or sets an error message. After every returned result,
 * loadingState is cleared at the end.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.WithdrawalCapabilities
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class WithdrawalApprovalCoroutine(
    val repository: FinanceApi,
    val payeeId: String,
    val action: String,
    val label: String,
    val reason: String?,
    val onDone: () -> Unit,
    val detailState: MutableState<WithdrawalDetailResponse?>,
    val stateA: MutableState<SignatureState>,
    val errorState: MutableState<String?>,
    val reasonState: MutableState<GateRefusalResult?>,
    val loadingState: MutableState<Boolean>,
    val scope: CoroutineScope,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Payee confirmation is considered only for approve; for any other action the flag sent is
        // null. For approve it is true only when the loaded detail's capabilities say approving
        // confirms the payee, and null rather than false otherwise.
        val value1 = if (action == "approve") detailState.value else null
        val can: WithdrawalCapabilities? = value1?.can
        val approveConfirmsPayee =
            value1 != null && can != null && can.approveConfirmsPayee
        val b: Boolean? =
            if (approveConfirmsPayee) true else null
        val result =
            repository.submitWithdrawal(payeeId, action, label, reason, b)
        if (result is APIResult.Success) {
            FinanceScreensKt
                .loadDetail(repository, payeeId, stateA, errorState, detailState)
            onDone()
        } else if (result is APIResult.Error) {
            val refusal =
                EventGateRefusal.Companion
                    .from(result.errorCode, result.message, result.body, repository.apiClient.json)
            // The reason prompt appears only when no reason was sent. A ReasonRequired refusal
            // after a reason was given falls through to the message branch below.
            if (refusal is EventGateRefusal.ReasonRequired && reason == null) {
                // The retry receives the scope given at construction, not the receiver of invoke.
                val retry = ReasonRetryAction(
                    action,
                    label,
                    reasonState,
                    this.scope,
                    loadingState,
                    errorState,
                    repository,
                    payeeId,
                    onDone,
                    detailState,
                    stateA
                )
                reasonState.value = GateRefusalResult(refusal, retry)
            } else if (refusal != null) {
                errorState.value = refusal.message
            } else {
                errorState.value = result.message
                // A payee_unconfirmed error also reloads the detail after the message is set.
                if (result.errorCode == "payee_unconfirmed") {
                    FinanceScreensKt
                        .loadDetail(
                            repository,
                            payeeId,
                            stateA,
                            errorState,
                            detailState
                        )
                }
            }
        }
        loadingState.value = false
    }
}
