/*
 * Renders one row of a lazy list of reconciliation ledger entries, found by index, and toggles a
 * shared selected-entry id when it is clicked. Rows report that selection is allowed only while
 * the session's status is anything other than "reconciled".
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry
import com.melvaza.churchos.finance.model.ReconciliationSession

private class LedgerEntryItem(
    private val variant: Int,
    private val entries: ArrayList<ReconciliationLedgerEntry>,
    private val session: ReconciliationSession,
    private val selectedEntryId: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within entries, otherwise the lookup
        // throws.
        val entry = entries[index]
        val isSelected = selectedEntryId.value == entry.id
        // Any status other than exactly "reconciled" counts as open, including an empty one.
        val canSelect = session.status != "reconciled"
        LedgerEntryRow(
            entry = entry,
            isSelected = isSelected,
            canSelect = canSelect,
            onClick = remember(entry) {
                {
                    // Clicking the selected entry clears the selection
                    selectedEntryId.value = if (selectedEntryId.value == entry.id) null else entry.id
                }
            },
        )
    }
}
