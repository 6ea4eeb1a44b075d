/*
 * Renders the transactions screen inside a parent column: a header, an add action and an optional
 * import row, a filter bar, an optional error line, then month-grouped entry rows. All screen
 * state lives in MutableState holders passed in by the caller. This composable reads them while
 * drawing and writes them only from click and text callbacks. PlusFlagStore feature checks decide
 * whether the import row, the account filter and the rows' account option appear. Rows are paged
 * by visibleCount, and selection is keyed by each group's monthStart.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.AddIcon
import app.ui.ImportIcon
import app.ui.PrimaryButton
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.localized

import app.finance.ui4.EntryRow
import app.finance.ui4.FeatureRow

import C5.CaptionStyle
import C5.SectionGap
import C5.errorColor

import app.finance.model.Ledger
import app.finance.model.MonthGroup
import app.finance.model.PFFilter
import app.finance.model.PlusFeature

import app.finance.update.PlusFlagStore

// ============================================================================
// Transactions Screen
// ============================================================================

@Composable
fun ColumnScope.TransactionsScreen(
    store: PlusFlagStore,
    entries: List<MonthGroup>,
    readOnly: Boolean,
    addDialogOpen: MutableState<Boolean>,
    filterState: MutableState<PFFilter>,
    ledger: Ledger,
    errorMessage: MutableState<String?>,
    selectedIds: MutableState<Set<String>>,
    visibleCount: MutableState<Int>,
    editingEntry: MutableState<MonthGroup?>,
    expandedState: MutableState<Boolean>,
) {
    ScreenHeader("Transactions", "STEWARDSHIP", "Everything you have recorded, by month")

    // Always-present actions at the top: Add entry, plus statement import
    // when that feature is enabled.
    PrimaryButton(
        "Add entry",
        Modifier.fillMaxWidth(),
        icon = AddIcon,
        onClick = { addDialogOpen.value = true }
    )
    // The import row is shown only when STATEMENT_IMPORT is allowed; it is given no click handler
    // here.
    if (store.allowsFeature(PlusFeature.STATEMENT_IMPORT)) {
        FeatureRow(ImportIcon, "Import statement", localized("Bank or card statement (PDF or CSV)"))
    }

    Column(verticalArrangement = Arrangement.spacedBy(SectionGap)) {
        // Filter — narrow the list by free-text search.
        OutlinedTextField(
            value = filterState.value.text,
            onValueChange = { s: String -> filterState.value = filterState.value.copy(text = s) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Filter entries") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (filterState.value.text.isNotEmpty()) {
                    // The clear button appears only while there is text, and it resets just the
                    // text field of the filter.
                    IconButton(onClick = { filterState.value = filterState.value.copy(text = "") }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            singleLine = true
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Menu open state is remembered locally per composition, not hoisted like the filter
            // itself.
            val kindMenuOpen = remember { mutableStateOf(false) }
            Box {
                // A null kind means no type filter and shows as "All types".
                AssistChip(
                    onClick = { kindMenuOpen.value = true },
                    label = { Text(filterState.value.kind ?: "All types") }
                )
                // The only option offered here is clearing the kind back to null.
                DropdownMenu(expanded = kindMenuOpen.value, onDismissRequest = { kindMenuOpen.value = false }) {
                    DropdownMenuItem(
                        text = { Text("All types") },
                        onClick = {
                            filterState.value = filterState.value.copy(kind = null)
                            kindMenuOpen.value = false
                        }
                    )
                }
            }
            // Account filter, only when accounts are enabled and exist.
            if (store.allowsFeature(PlusFeature.ACCOUNTS) && ledger.accounts.isNotEmpty()) {
                // This block sits under a condition, so its remembered state exists only while the
                // account filter is shown.
                val accountMenuOpen = remember { mutableStateOf(false) }
                Box {
                    AssistChip(
                        onClick = { accountMenuOpen.value = true },
                        label = {
                            Text(
                                ledger.accounts.firstOrNull { it.id == filterState.value.accountId }?.name
                                    ?: "All accounts"
                            )
                        }
                    )
                    DropdownMenu(
                        expanded = accountMenuOpen.value,
                        onDismissRequest = { accountMenuOpen.value = false }
                    ) {
                        DropdownMenuItem(
                            text = { Text("All accounts") },
                            onClick = {
                                filterState.value = filterState.value.copy(accountId = null)
                                accountMenuOpen.value = false
                            }
                        )
                        // One item per ledger account; choosing it stores that account's id in the
                        // filter.
                        for (account in ledger.accounts) {
                            DropdownMenuItem(
                                text = { Text(account.name) },
                                onClick = {
                                    filterState.value = filterState.value.copy(accountId = account.id)
                                    accountMenuOpen.value = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    // Error message
    val message = errorMessage.value
    // The error line is shown whenever the caller has set a message, above the list or its empty
    // card.
    if (message != null) {
        Text(message, color = errorColor(), style = CaptionStyle)
    }

    // ==================================================================
    // List of Entries
    // ==================================================================
    if (entries.isEmpty()) {
        // The empty-card wording checks only the text filter, so an empty list under a kind or
        // account filter with blank text still reads "Nothing recorded yet".
        SectionCard(Modifier.fillMaxWidth()) {
            Text(
                if (filterState.value.text.isEmpty()) "Nothing recorded yet"
                else "No entries match this filter"
            )
        }
    } else {
        // Bulk bar (editable lists only): select-all affordance above the list.
        if (!readOnly && entries.size > 1) {
            // The select bar appears only for editable lists with more than one group.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Select all takes every group's monthStart, including groups not yet shown.
                // Groups that share a monthStart share one selection slot.
                TextButton(onClick = { selectedIds.value = entries.map { it.monthStart }.toSet() }) {
                    Text(
                        if (selectedIds.value.isEmpty()) "Select all"
                        else "${selectedIds.value.size} selected"
                    )
                }
            }
        }
        // Only the first visibleCount groups are rendered; for example, 10 groups with
        // visibleCount 3 show 3 rows and "Show more (7)".
        val visibleEntries = entries.take(visibleCount.value)
        for (entry in visibleEntries) {
            // In read-only mode every row is drawn as selected.
            val isSelected = readOnly || selectedIds.value.contains(entry.monthStart)
            EntryRow(
                entry,
                isSelected,
                readOnly,
                ledger::deleteEntry,
                ledger::duplicateEntry,
                store.allowsFeature(PlusFeature.ACCOUNTS),
                {
                    // The toggle removes the monthStart if present and adds it otherwise.
                    selectedIds.value =
                        if (entry.monthStart in selectedIds.value) selectedIds.value - entry.monthStart
                        else selectedIds.value + entry.monthStart
                },
                { editingEntry.value = entry },
                { expanded: Boolean -> expandedState.value = expanded }
            )
        }
        // Load-more affordance when the list is truncated.
        if (entries.size > visibleCount.value) {
            // Each tap reveals one more group.
            TextButton(
                onClick = { visibleCount.value = visibleCount.value + 1 },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Show more (${entries.size - visibleCount.value})")
            }
        }
    }

    // Bottom spacing after the list or empty card.
    Spacer(Modifier.height(24.dp))
}
