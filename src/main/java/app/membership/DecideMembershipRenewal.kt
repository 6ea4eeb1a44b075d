/*
 * Submits a decision for one membership renewal and records any error text in lastErrorFlow. It
 * then reloads the renewals list and reports success through the callback.
 */
package app.membership

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.melvaza.churchos.network.APIResult

class DecideMembershipRenewal(
    private val viewModel: MembershipViewModel,
    private val renewalId: String,
    private val decision: String,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.visibleFlow.value = true
        viewModel.lastErrorFlow.value = null
        // Cleared even when the screen leaves mid-request, so the buttons aren't left disabled.
        val result = try { viewModel.repository.decideMembershipRenewal(renewalId, decision) } finally { viewModel.visibleFlow.value = false }
        val ok = result is APIResult.Success
        if (result is APIResult.Error) {
            viewModel.lastErrorFlow.value = result.message
        } else if (!ok) {
            viewModel.lastErrorFlow.value = "Unable to reach Brightpath. Check your connection and try again."
        }
        // Launched in viewModelScope so the reload outlives the caller's coroutine. The callback
        // fires without waiting for it to finish.
        viewModel.viewModelScope.launch {
            MembershipRenewalsLoader(viewModel).load()
        }
        callback.invoke(ok)
    }
}
