/*
 * A department ledger's tabs, its summary tab and two form controls shared by the ledger's forms.
 * The summary tab collects the ledger and its loading flag from MinistryViewModel's flows, shows
 * five balance figures and up to five recent transactions, and when the ledger allows editing it
 * adds a button for a new transaction and makes rows open a detail dialog. Whether the form or the
 * dialog is open is local remembered state, so the view model knows nothing of it.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ministry.MinistryViewModel
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction

/** The tabs of a department's ledger (LedgerTabContent), in the order their chips show. */
enum class DepartmentLedgerTab(val labelRes: Int) {
    /**
     * Each entry holds a string resource id rather than text, so the label is resolved where the
     * chip is drawn.
     */
    SUMMARY(R.string.summary),
    BUDGET(R.string.approved_budget),
    PETTY(R.string.petty_cash),
    LEDGER(R.string.ledger),
    RECONCILIATION(R.string.reconciliation),
}

/** The ledger's summary tab: the year's balances and, for an editor, a new transaction. */
@Composable
fun LedgerSummaryContent(
    unitId: String,
    viewModel: MinistryViewModel,
    onSaved: () -> Unit,
    onOpenBudget: () -> Unit,
    onOpenReports: () -> Unit,
    onOpenTransaction: (String, String) -> Unit,
) {
    val ledger by viewModel.departmentLedger.collectAsState()
    val loading by viewModel.ledgerLoading.collectAsState()
    var showForm by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf<DepartmentLedgerTransaction?>(null) }
    // summary is null until the ledger arrives, and every figure below then shows 0.
    val summary = ledger?.summary
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                BalanceRow("Cash in hand", summary?.cashInHand ?: 0, ColorTokens.getInk())
                BalanceRow("Fund in bank", summary?.fundInBank ?: 0, ColorTokens.getInk())
                BalanceRow("Total funds", summary?.totalFunds ?: 0, ColorTokens.getAccent())
            }
            Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                BalanceRow("Withdrawn this year", summary?.withdrawnYtd ?: 0, ColorTokens.getInk())
                BalanceRow("Spent this year", summary?.spentYtd ?: 0, ColorTokens.getInk())
            }
        }
        // The add button shows only when canEdit is true; a null ledger counts as not editable.
        if (ledger?.canEdit == true) AddTransactionButton(onClick = { showForm = true })
        // The first five transactions in the order the view model gives them.
        val recent = ledger?.transactions.orEmpty().take(5)
        EmptyOrLoadingState(loading, recent.isEmpty(), "No transactions recorded yet.") {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // For a reader without edit rights a click does nothing, so the detail dialog can
                // only open for an editor.
                recent.forEach { tx -> ReversalAwareRow(tx, onClick = { if (ledger?.canEdit == true) selected = tx }) }
            }
        }
    }
    if (showForm) {
        // onSaved runs on every dismissal of the form, since onDismiss is its only callback here;
        // no budget codes are offered from this tab.
        TransactionForm(unitId = unitId, budgetCodes = emptyList(), viewModel = viewModel, onDismiss = { showForm = false; onSaved() })
    }
    // The dialog shows while a transaction is selected, and dismissing clears the selection.
    selected?.let { tx -> TransactionDetailDialog(tx, unitId, viewModel, onDismiss = { selected = null }) }
}

/** A labelled text field of the ledger's forms. */
@Composable
fun FormField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** A labelled choice: the button shows the chosen item (or the label) and opens the list of [items]. */
@Composable
fun <T> SelectField(
    label: String,
    value: String?,
    items: List<T>,
    onItemSelected: (T) -> Unit,
    itemLabel: (T) -> String,
) {
    var open by remember { mutableStateOf(false) }
    Column {
        // With no value chosen the button shows the label and a dash.
        OutlinedButton(onClick = { open = true }, modifier = Modifier.fillMaxWidth()) { Text("$label: ${value ?: "—"}") }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Choosing an item closes the menu before passing the item back, and an empty item
            // list opens an empty menu.
            items.forEach { item ->
                DropdownMenuItem(text = { Text(itemLabel(item)) }, onClick = { open = false; onItemSelected(item) })
            }
        }
    }
}
