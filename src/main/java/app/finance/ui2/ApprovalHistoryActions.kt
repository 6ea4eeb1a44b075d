/*
 * Lets one callback class serve two screen actions by branching on a fixed kind. Each branch first
 * writes into the shared state holder and then acts on the view model.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.navigation.DeepLink
import app.notifications.SessionViewModel
import kotlinx.coroutines.launch

// Callback shared by two screen actions; [kind] 0 navigates to a destination, any other value toggles a flag.
class ApprovalHistoryActions(
    private val viewModel: SessionViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val destination = value as DeepLink
                // The state is cleared before navigating, so it holds nothing once the destination
                // is requested.
                state.value = null
                viewModel.navigateTo(destination)
            }

            else -> {
                val enabled = value as Boolean
                state.value = enabled
                if (enabled) {
                    // Only enabling starts the idle check, launched in the view model's scope
                    // rather than the caller's.
                    viewModel.viewModelScope.launch { app.notifications.IdleCheckCoroutine(viewModel)() }
                }
            }
        }
    }
}
