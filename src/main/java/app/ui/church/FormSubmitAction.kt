/*
 * Runs one form submission each time it is invoked, choosing by mode between a join request and a
 * contact submission. It reads its inputs from three shared mutable states. It then hands a task
 * built from them, along with the view model's viewModelScope, to y_2.q.
 */
package app.ui.church

import R6.q_2
import U6.y_2
import androidx.lifecycle.viewModelScope
import forms.JoinRequestCallback
import app.membership.MembershipViewModel
import viewmodels.SubmitContactTask
import viewmodels.SubmitJoinRequestTask

class FormSubmitAction(
    @JvmField val viewModel: MembershipViewModel,
    @JvmField val first: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val second: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val third: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val mode: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                // first is cleared before the in-progress check, so it is reset even when no new
                // request starts. JoinRequestCallback gets the same three states, but in the order
                // second, third, first.
                first.value = null
                val id = second.value as String
                val text = q_2.g0(third.value as String).toString()
                val onSuccess = JoinRequestCallback(second, third, first, 1)
                // A join request is not sent again while one is still running
                if (!(viewModel.isSubmittingJoinRequest.value as Boolean)) {
                    y_2.q(
                        viewModel.viewModelScope,
                        null,
                        SubmitJoinRequestTask(viewModel, id, text, onSuccess, null),
                        3,
                    )
                }
            }

            else -> {
                // Any mode other than 0 takes this path. All three states must hold Strings or the
                // casts throw, and here no in-progress check guards against a repeated submission.
                val name = first.value as String
                val phone = second.value as String
                val email = third.value as String
                y_2.q(
                    viewModel.viewModelScope,
                    null,
                    SubmitContactTask(viewModel, name, phone, email, null),
                    3,
                )
            }
        }
        return Unit
    }
}
