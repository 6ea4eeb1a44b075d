/*
 * Finishes an account-removal dialog in one of two modes, closing the dialog in both. Mode 0 calls
 * onDone only if the entry's id no longer appears in the repository's ledger accounts. Any other
 * mode first submits an AccountUpdate when the account is unused, then always calls onDone.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.update.AccountUpdate
import app.finance.update.LedgerRepository
import app.finance.model.Account

fun RemoveEntryAction(
    mode: Int,
    store: LedgerRepository,
    entry: Account?,
    dialogOpen: MutableState<Boolean>,
    onDone: () -> Unit,
) {
    when (mode) {
        0 -> {
            dialogOpen.value = false
            // Verify it actually left the ledger.
            val remaining = store.ledger.accounts
            // entry must be non-null in mode 0, because it is force-unwrapped here.
            if (remaining.none { it.id == entry!!.id }) onDone()
        }
        else -> {
            if (entry != null) {
                // The update is sent only for a non-null entry that the repository reports as
                // unused; otherwise nothing is changed before closing.
                if (store.isAccountUnused(entry)) {
                    store.update(AccountUpdate(account = entry, action = 0))
                }
            }
            dialogOpen.value = false
            onDone()
        }
    }
}
