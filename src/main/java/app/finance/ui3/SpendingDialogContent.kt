/*
 * Draws the dialog's confirm button as a composable function object. The button is enabled from
 * the current amount and description text, the threshold and the submitting and read-only flags.
 * The click handler, a PettyCashSubmitAction, is remembered with onConfirm and threshold as keys,
 * so it is rebuilt only when one of those changes.
 */
package app.finance.ui3

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.finance.ui2.ApprovalActionButtons
import app.ui.AppButtonColors

/** Confirm button of the petty cash spending dialog. */
internal class SpendingDialogContent(
    private val threshold: Double,
    private val isSubmitting: Boolean,
    private val isReadOnly: Boolean,
    private val onConfirm: (Double, String, String) -> Unit,
    private val amountState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val categoryState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val amountBlank = amountState.value.isBlank()
        val btnColors = AppButtonColors.cardColors()
        // For example, amount "12" with a blank description disables the button, and a threshold
        // of 0.0 disables it whatever the text.
        val enabled = !amountBlank && !descriptionState.value.isBlank() && threshold > 0.0 && !isSubmitting && !isReadOnly
        // The three state holders are not remember keys; they are handed over as objects rather
        // than as their current text.
        val submit = remember(onConfirm, threshold) { PettyCashSubmitAction(onConfirm, threshold, amountState, descriptionState, categoryState) }
        Button(onClick = submit, enabled = enabled, colors = btnColors) { ApprovalActionButtons(isReadOnly) }
    }
}
