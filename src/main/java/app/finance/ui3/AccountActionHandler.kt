/*
 * Dispatches a single-argument UI action to a ChurchAccountsViewModel account operation, chosen by
 * the kind fixed at construction. Each branch casts the argument to its payload type, wraps the
 * shared callback state in a FlagCallback with a branch-specific code, and launches the matching
 * continuation in the view model's scope. Only the transfer branch touches mutableSaving.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.viewmodel.ChurchAccountsViewModel
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.TransferAccountsPayload
import kotlinx.coroutines.launch

private class AccountActionHandler(
    private val kind: Int,
    private val viewModel: ChurchAccountsViewModel,
    private val callback: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the argument is null or of another type.
                val payload = p1 as CreateAccountPayload
                val flag = FlagCallback(10, callback)
                viewModel.viewModelScope.launch {
                    createAccountContinuation(viewModel, payload, flag)
                }
            }
            1 -> {
                val payload = p1 as TransferAccountsPayload
                val flag = FlagCallback(12, callback)
                // A transfer is refused while mutableSaving is set: the callback gets false and
                // nothing is launched.
                if (viewModel.mutableSaving.value) {
                    flag.invoke(false)
                    return
                }
                // The flag is set before launching, not inside the coroutine, so a second invoke
                // arriving before the coroutine starts already sees it and is refused.
                viewModel.mutableSaving.value = true
                viewModel.viewModelScope.launch {
                    transferAccountsContinuation(viewModel, payload, flag)
                }
            }
            else -> {
                // Any kind other than 0 or 1 also creates an account, differing from kind 0 only
                // in passing code 11 instead of 10.
                val payload = p1 as CreateAccountPayload
                val flag = FlagCallback(11, callback)
                viewModel.viewModelScope.launch {
                    createAccountContinuation(viewModel, payload, flag)
                }
            }
        }
    }
}
