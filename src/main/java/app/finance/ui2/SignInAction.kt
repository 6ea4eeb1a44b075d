/*
 * Provides two function objects for a sign-in form. SignInAction is called with an email, a
 * password and a completion callback, and launches a coroutine in the given scope whose block is
 * BudgetActionHelpers, built from those inputs together with the loading and error states.
 * SignInResultHandler takes the outcome: it always clears loading; on success it stores the value
 * and message and then runs its callbacks, and on failure it stores only the error message.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SignInAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SessionViewModel,
    private val context: String,
    private val target: String,
    private val label: String,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) : (String, String, (Boolean) -> Unit) -> Unit {
    override fun invoke(
        email: String,
        password: String,
        onComplete: (Boolean) -> Unit,
    ) {
        // invoke returns as soon as the coroutine is launched; any work done with the callback and
        // states happens inside the launched block.
        coroutineScope.launch(
            block = BudgetActionHelpers(viewModel, context, target, onComplete, label, email, password, loadingState, errorState),
        )
    }
}

// Handles a finished sign-in: stores the result on success, or the error message on failure.
internal class SignInResultHandler(
    private val message: String,
    private val onSuccess: () -> Unit,
    private val onFinished: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val valueState: MutableState<String?>,
    private val messageState: MutableState<String?>,
    private val errorMessageState: MutableState<String?>,
) : (Boolean, String, String) -> Unit {
    override fun invoke(
        success: Boolean,
        value: String,
        errorMessage: String,
    ) {
        loadingState.value = false
        if (success) {
            valueState.value = value
            messageState.value = message
            // onSuccess runs before onFinished, after the states are set, so both see the new
            // value. On failure neither callback runs and the value state is left unchanged.
            onSuccess()
            onFinished()
        } else {
            errorMessageState.value = errorMessage
        }
    }
}
