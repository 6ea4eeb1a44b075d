/*
 * Toggles one ledger entry's selection: selectedEntryId becomes null if it already holds this
 * entry's id, and otherwise becomes that id.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry

class ToggleLedgerEntrySelection(
    @JvmField val entry: ReconciliationLedgerEntry,
    @JvmField val selectedEntryId: MutableState<String?>,
    @JvmField val caseIndex: Int
) : () -> Unit {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Both caseIndex branches do the same thing. For example, with "a" selected, entry
                // "a" clears the selection and entry "b" replaces it with "b".
                selectedEntryId.value = if (selectedEntryId.value == entry.id) null else entry.id
            }
            else -> {
                selectedEntryId.value = if (selectedEntryId.value == entry.id) null else entry.id
            }
        }
    }
}
