/*
 * Turns a submitted payload for one manual account row into a view-model job. Kind 0 builds a
 * CreateTransactionJob, but only when the submitting and canSubmit flags allow it. Any other kind
 * builds an EditAccountJob without checking either flag. Both jobs are handed, with
 * viewModelScope, to U6.y_2.q.
 */
package app.finance.ui3

import androidx.lifecycle.viewModelScope
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.EditAccountPayload
import com.melvaza.churchos.finance.model.ManualAccountRow

/** Handles a submitted payload for [row]: [kind] 0 creates a transaction, any other kind edits the account. */
class AccountPayloadHandler(viewModel: viewmodel.AccountsViewModel, row: ManualAccountRow, state: v0.U_2, kind: Int) :
    J6.c_2 {
    @JvmField val kind: Int = kind
    @JvmField val viewModel: viewmodel.AccountsViewModel = viewModel
    @JvmField val row: ManualAccountRow = row
    @JvmField val state: v0.U_2 = state

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything other than a
                // CreateTransactionPayload.
                val payload = value as CreateTransactionPayload
                val id = row.id
                // The callback gets the constant 23 here and 24 in the edit branch, both with the
                // same state.
                val onSuccess = callbacks.StateCallback(23, state)
                val submitting = viewModel.submitting
                // Start only when no submission is running and submitting is allowed.
                if (!(submitting.value as Boolean) && (viewModel.canSubmit.value as Boolean)) {
                    // true is passed to submitting.j before the job is built and handed on.
                    submitting.j(null, true)
                    U6.y_2.q(viewModel.viewModelScope, null,
                        viewmodel.CreateTransactionJob(viewModel, id, payload, onSuccess, null), 3)
                }
                // Both branches return v6.E_2.a whether or not a job was started.
                v6.E_2.a
            }
            else -> {
                val payload = value as EditAccountPayload
                val id = row.id
                val onSuccess = callbacks.StateCallback(24, state)
                // Unlike kind 0, the edit job is passed on without checking submitting or
                // canSubmit.
                U6.y_2.q(viewModel.viewModelScope, null,
                    viewmodel.EditAccountJob(viewModel, id, payload, onSuccess, null), 3)
                v6.E_2.a
            }
        }
    }
}
