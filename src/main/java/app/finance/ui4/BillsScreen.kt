/*
 * Shows the recurring bills and income of a ledger and lets the user add, edit or delete them.
 * BillsScreen reads store.ledger and builds two lists: the dated due rows of every item that is
 * not auto-posted, and a sorted list of all recurring items. It opens EditBill for a new item
 * through the adding flag, or for an existing record through the editing state. EditBill keeps
 * each form field in its own remembered state holder and works out validity again on every
 * recomposition. It passes the holders themselves to the dialog content and to the confirm
 * lambdas, and shows a second dialog to confirm a delete.
 */
package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.finance.model.CategoryKind
import app.finance.model.PFExporter
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.screens.DueListContent
import app.finance.screens.DueRow
import app.finance.screens.RecurringListContent
import app.finance.screens.SaveRecurringRecordAction
import app.finance.screens.ScheduleEditorContent
import app.finance.update.LedgerRepository
import app.finance.update.TransactionUpdate
import app.ui.ActionButton
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.ui.formatIntegerString
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import java.time.LocalDate

/**
 * A null bill means a new item is being created, and onBack closes the dialog. The remembered
 * fields take no keys, so they read their starting values from bill only when the editor first
 * enters composition.
 */
@Composable fun EditBill(store: LedgerRepository, bill: RecurringRecord?, onBack: () -> Unit) {
    val title = remember { mutableStateOf(bill?.title ?: "") }
    val kind = remember { mutableStateOf(bill?.parseKind() ?: TransactionKind.EXPENSE) }
    val amountText = remember { mutableStateOf(bill?.let { PFExporter.formatMinor(it.amountMinor) } ?: "") }
    // The default category is the first expense category name. The categories list below keeps it
    // selectable even after the kind changes.
    val category = remember { mutableStateOf(bill?.category ?: TransactionKind.EXPENSE.builtInNames()[0]) }
    val subcategory = remember { mutableStateOf(bill?.subcategory) }
    val accountId = remember { mutableStateOf(bill?.accountId) }
    val toAccountId = remember { mutableStateOf(bill?.toAccountId) }
    val frequency = remember { mutableStateOf(bill?.parseFrequency() ?: CategoryKind.MONTHLY) }
    // A new item starts at the current instant in epoch milliseconds.
    val startDate = remember { mutableStateOf(bill?.startDate ?: System.currentTimeMillis()) }
    // ends is true only when the record already has an end date. Otherwise endDate defaults to one
    // year from today, so a date is ready if the user turns ends on.
    val ends = remember { mutableStateOf(bill?.endDate != null) }
    val endDate = remember { mutableStateOf(bill?.endDate ?: DateUtils.toEpochMillis(LocalDate.now().plusYears(1))) }
    val autoPost = remember { mutableStateOf(bill?.autoPost ?: false) }
    val remind = remember { mutableStateOf(bill?.remind ?: true) }
    val active = remember { mutableStateOf(bill?.active ?: true) }
    // Setting this flag shows the delete confirmation dialog further down.
    val deleting = remember { mutableStateOf(false) }
    val ledger = store.ledger
    // Only recomputed when the kind changes; keeps the current category selectable
    val categories = remember(kind.value) { ledger.categoryNamesFor(kind.value).let { if (category.value !in it) it + category.value else it } }
    // This is null when the text does not parse as an amount above zero, and a null amount makes valid false.
    val amount = PFExporter.parseMinor(amountText.value)?.takeIf { it > 0 }
    // Recomputed only when the ledger instance changes. Archived accounts are left out of the
    // choices.
    val accounts = remember(ledger) { ledger.accounts.filterNot { it.archived }.sortedBy { it.sortOrder } }
    val isTransfer = kind.value == TransactionKind.TRANSFER
    // Only transfers need accounts: both must be set and they must differ. For example, 3 to 3
    // fails, while an expense passes with no account at all.
    val accountsOk = !isTransfer || (accountId.value != null && toAccountId.value != null && accountId.value != toAccountId.value)
    // The end date is checked only when ends is on, and it may equal the start date. For example,
    // a start and end of the same millisecond is valid.
    val valid = title.value.isNotEmpty() && amount != null && accountsOk && (!ends.value || endDate.value >= startDate.value)
    // The state holders are passed instead of their values, so the content and confirm lambdas can
    // read and write the fields directly.
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                onClick = SaveRecurringRecordAction(amount, accountsOk, bill, store, onBack, title, kind, category, frequency, startDate, subcategory, accountId, toAccountId, ends, endDate, autoPost, remind, active),
                enabled = valid,
            ) { Text(localized("Save")) }
        },
        dismissButton = { TextButton(onClick = onBack) { Text(localized("Cancel")) } },
        title = { Text(localized(if (bill == null) "Add recurring item" else "Edit recurring item")) },
        text = { ScheduleEditorContent(amount, ledger, accounts, bill, title, kind, category, subcategory, amountText, categories, accountId, toAccountId, frequency, startDate, ends, endDate, autoPost, remind, active, deleting).Content() },
    )
    // Drawn on top of the editor. Dismissing it only clears deleting and leaves the editor open.
    if (deleting.value) {
        AlertDialog(
            onDismissRequest = { deleting.value = false },
            confirmButton = {
                TextButton(onClick = {
                    // Removes the record and closes the editor with it.
                    bill?.let { store.update(TransactionUpdate(it, 1)) }
                    deleting.value = false
                    onBack()
                }) { Text(localized("Delete")) }
            },
            dismissButton = { TextButton(onClick = { deleting.value = false }) { Text(localized("Cancel")) } },
            title = { Text(localized("Delete this recurring item?")) },
        )
    }
}

@Composable fun BillsScreen(store: LedgerRepository, onBack: () -> Unit) {
    var adding by remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<RecurringRecord?>(null) }
    val ledger = store.ledger
    // Every due date of the recurring items that are not posted automatically
    val due = remember(ledger) {
        // Auto-posted items get no due rows. Each remaining item adds one DueRow per date from
        // recurringDates, and all rows are then sorted together.
        ledger.recurring.filter { !it.autoPost }
            .flatMap { s -> PFExporter.recurringDates(s).map { DueRow(s, it) } }
            .sortedBy { it.date }
    }
    Column(Modifier.fillMaxSize().background(ColorTokens.paper)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        }
        // weight(1f) gives the scrolling column all the height left below the back-button row.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = ThemeSpacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)
        ) {
                    TitledHeader("Bills", "STEWARDSHIP", "Recurring bills and income")
                ActionButton("Add bill or recurring item", Modifier.fillMaxWidth(), icon = Icons.Filled.Add, onClick = { adding = true })

            // The whole "Due now" section is left out when there are no due rows.
            if (due.isNotEmpty()) {
                UppercaseLabel(formatIntegerString("Due now"))
                ArrowUpSurface.iconSurface(Modifier.fillMaxWidth(), content = { DueListContent(due, ledger, store).Content() })
            }

                UppercaseLabel(formatIntegerString("All recurring"))
            if (ledger.recurring.isEmpty()) {
                ArrowUpSurface.iconSurface(Modifier.fillMaxWidth()) { Text(localized("Nothing scheduled yet.")) }
            } else {
                // Sorted by the key !active first, then by title.
                val sorted = ledger.recurring.sortedWith(compareBy<RecurringRecord>({ !it.active }, { it.title }))
                ArrowUpSurface.iconSurface(Modifier.fillMaxWidth(), content = { RecurringListContent(sorted, editing, ledger).Content() })
            }

            Spacer(Modifier.height(24.dp))
        }
    }
    // Adding passes a null bill, and closing the editor clears adding.
    if (adding) EditBill(store, null, onBack = { adding = false })
    // A non-null editing value opens the editor for that record, and closing the editor sets
    // editing back to null.
    editing.value?.let { EditBill(store, it, onBack = { editing.value = null }) }
}
