/*
 * Builds a transfer payload from the two chosen accounts, the amount and the trimmed description
 * and memo texts, then hands it to onConfirm when invoked as a no-argument function.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.TransferAccountsPayload

internal class TransferAccountsAction(
    private val onConfirm: (TransferAccountsPayload) -> Unit,
    private val sourceAccount: ManualAccountRow?,
    private val destinationAccount: ManualAccountRow?,
    private val amount: Double,
    private val descriptionState: MutableState<String>,
    private val memoState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Both accounts must be set before invoke, since !! throws if either one is null.
        val payload = TransferAccountsPayload(
                sourceAccount!!.id,
                destinationAccount!!.id,
                amount,
                descriptionState.value.trim(),
                memoState.value.trim().let {
                    // A memo that is empty or only whitespace becomes "Account transfer"; for
                    // example, "  " gives that text. The description is only trimmed, so it can
                    // end up empty.
                    if (it.isBlank()) "Account transfer" else it
                },
                null)
        onConfirm(payload)
    }
}
