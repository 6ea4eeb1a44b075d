/*
 * A no-argument handler whose fixed kind chooses between requesting a password reset and logging
 * in with two text values held in Compose state. Every branch calls acknowledge on the host before
 * doing anything else.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.actions.ReconcileActions
import app.notifications.SessionViewModel
import kotlinx.coroutines.launch

internal class ScreenActionRunner(
    private val host: ReconcileActions,
    private val viewModel: SessionViewModel,
    private val primaryState: MutableState<String>,
    private val secondaryState: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    // 0: password reset, 1: login once both fields are filled, otherwise: login.
    override fun invoke() {
        when (kind) {
            0 -> {
                ReconcileActions.acknowledge(host)
                val identifier = primaryState.value
                // The reset call reports its preview through this callback, and the preview
                // replaces the text in the second field.
                val onPreview: (String) -> Unit = { preview ->
                    secondaryState.value = preview
                }
                // The loading flag and error are set before launching, so the screen shows loading
                // even before the coroutine starts.
                viewModel.isLoading.value = true
                viewModel.errorMessage.value = null
                val trimmed = identifier.trim()
                val isEmail = trimmed.contains("@")
                viewModel.viewModelScope.launch {
                    viewModel.sendPasswordReset(isEmail, trimmed, onPreview)
                }
            }
            1 -> {
                ReconcileActions.acknowledge(host)
                if (primaryState.value.isNotBlank() && secondaryState.value.isNotBlank()) {
                    viewModel.login(primaryState.value, secondaryState.value)
                }
            }
            else -> {
                ReconcileActions.acknowledge(host)
                // Unlike kind 1, this logs in even when either field is blank.
                viewModel.login(primaryState.value, secondaryState.value)
            }
        }
    }
}
