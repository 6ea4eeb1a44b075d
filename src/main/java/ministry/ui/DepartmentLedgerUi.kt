/*
 * Renders a department's ledger screen in Compose, where a row of tab chips switches between
 * summary, approved budget, petty cash, full ledger and reconciliation views. LedgerTabContent
 * asks the view model to load the unit's ledger, collects its ledger, reconciliation and loading
 * flows, and hands each tab the slice it reads. The petty cash and ledger tabs open
 * TransactionForm to add entries and TransactionDetailDialog to reverse one. Both dialogs clear
 * the view model's ledger error when first shown, call its extension functions, and close only
 * when the callback reports success. Money travels as integer cents and is shown through
 * formatCents, while server error keys become string resources through errorMessageFor.
 */
package ministry.ui

import com.melvaza.churchos.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ministry.MinistryViewModel
import app.ministry.createLedgerTransaction
import app.ministry.reverseTransaction
import com.melvaza.churchos.ministry.model.DepartmentBudgetCodeSummary
import com.melvaza.churchos.ministry.model.DepartmentBudgetLine
import com.melvaza.churchos.ministry.model.DepartmentLedgerResponse
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction
import com.melvaza.churchos.ministry.model.DepartmentReconciliationData
import com.melvaza.churchos.ministry.model.DepartmentReconciliationLineItem
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.translate
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

import java.time.LocalDate
import java.time.Year
import kotlin.math.roundToInt

/**
 * Pairs of wire key and display label offered by the form's Type picker while the account is
 * cash_in_hand. The key is what gets sent as transactionType. "budget_withdrawal" is also the key
 * PettyCashContent filters on.
 */
val cashTransactionTypes = listOf(
    "opening_balance" to "Opening Balance",
    "cash_in" to "Cash In",
    "cash_out" to "Cash Out",
    "budget_withdrawal" to "Budget Withdrawal from Church",
    "adjustment_in" to "Adjustment (In)",
    "adjustment_out" to "Adjustment (Out)",
)

/**
 * Type options used whenever the form's account is not cash_in_hand. "deposit" is the type the
 * Account picker selects by default when the bank account is chosen, so it must stay in this list.
 */
val bankTransactionTypes = listOf(
    "opening_balance" to "Opening Balance",
    "deposit" to "Deposit / Addition",
    "withdrawal" to "Withdrawal",
    "adjustment_in" to "Adjustment (In)",
    "adjustment_out" to "Adjustment (Out)",
)

/**
 * Hosts the tab chips and composes only the selected tab's content, passing the navigation
 * callbacks through to the summary tab alone.
 */
@Composable
fun LedgerTabContent(
    unitId: String,
    viewModel: MinistryViewModel,
    onSaved: () -> Unit,
    onOpenBudget: () -> Unit,
    onOpenReports: () -> Unit,
    onOpenTransaction: (String, String) -> Unit,
) {
    // Keyed on unitId, so opening another unit resets to SUMMARY, while the chosen tab survives
    // recomposition for the same unit.
    var tab by remember(unitId) { mutableStateOf(DepartmentLedgerTab.SUMMARY) }
    val ledger by viewModel.departmentLedger.collectAsState()
    val reconciliation by viewModel.departmentReconciliation.collectAsState()
    val loading by viewModel.ledgerLoading.collectAsState()
    // Triggers a load each time unitId changes. Recompositions with the same unitId do not reload.
    LaunchedEffect(unitId) { viewModel.loadLedger(unitId) }
    // Horizontally scrollable tab chips
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per enum entry, in declaration order. The selected chip gets the accent
        // background and white text.
        DepartmentLedgerTab.entries.forEach { entry ->
            val selected = entry == tab
            TextButton(
                onClick = { tab = entry },
                modifier = Modifier.background(
                    if (selected) ColorTokens.getAccent() else ColorTokens.getInkSoft(),
                    RoundedCornerShape(8.dp),
                ),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Text(
                    text = stringResource(entry.labelRes),
                    color = if (selected) Color.White else ColorTokens.getInk(),
                )
            }
        }
    }
    // Only the selected branch is composed. Switching tabs therefore discards that tab's
    // remembered state, such as an open form or a selected transaction.
    when (tab) {
        DepartmentLedgerTab.SUMMARY -> LedgerSummaryContent(
            unitId,
            viewModel,
            onSaved,
            onOpenBudget,
            onOpenReports,
            onOpenTransaction,
        )
        // The budget and reconciliation tabs both read the nested reconciliation payload, which is
        // null until a reconciliation response arrives. They share the ledger loading flag.
        DepartmentLedgerTab.BUDGET -> ApprovedBudgetContent(
            data = reconciliation?.reconciliation,
            loading = loading,
        )
        DepartmentLedgerTab.PETTY -> PettyCashContent(
            data = ledger,
            loading = loading,
            unitId = unitId,
            viewModel = viewModel,
        )
        DepartmentLedgerTab.LEDGER -> LedgerContent(
            data = ledger,
            loading = loading,
            unitId = unitId,
            viewModel = viewModel,
        )
        DepartmentLedgerTab.RECONCILIATION -> ReconciliationContent(
            data = reconciliation?.reconciliation,
            loading = loading,
        )
    }
}

/**
 * Petty cash view: the cash and bank balances, then budget withdrawals and cash-in-hand outflows.
 * Rows open the reversal dialog only for users who can edit.
 */
@Composable
fun PettyCashContent(
    data: DepartmentLedgerResponse?,
    loading: Boolean,
    unitId: String,
    viewModel: MinistryViewModel,
) {
    // A null response becomes an empty list, so the filters below and the empty check still work
    // before data arrives.
    val transactions = data?.transactions.orEmpty()
    val budgetWithdrawals = transactions.filter { it.transactionType == "budget_withdrawal" }
    // Keeps only money leaving cash in hand, minus transfer legs. For example, a cash_out from
    // cash_in_hand with direction "out" is kept, a transfer_out from cash is dropped, and a
    // cash_in is dropped because its direction is "in".
    val cashMovements = transactions.filter {
        it.account == "cash_in_hand" && it.direction == "out" && it.transactionType != "transfer_out"
    }
    val summary = data?.summary
    var showForm by remember { mutableStateOf(false) }
    var selectedTransaction by remember { mutableStateOf<DepartmentLedgerTransaction?>(null) }
    // False while there is no data. Rows stay clickable, but the click does nothing unless this is
    // true.
    val canEdit = data?.canEdit ?: false
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                // A missing summary shows 0 for both balances instead of hiding them.
                BalanceRow("Cash in hand", summary?.cashInHand ?: 0, ColorTokens.getInk())
                BalanceRow("Fund in bank", summary?.fundInBank ?: 0, ColorTokens.getInk())
            }
        }
        if (data?.canEdit == true) {
            AddTransactionButton(onClick = { showForm = true })
        }
        // The spinner wins over the empty message whenever loading is true, even if earlier data
        // is still present.
        EmptyOrLoadingState(
            loading,
            budgetWithdrawals.isEmpty() && cashMovements.isEmpty(),
            "No petty cash activity recorded yet.",
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Budget withdrawals are listed first, then cash movements, each group in the
                // order the server returned.
                budgetWithdrawals.forEach { tx ->
                    ReversalAwareRow(tx, onClick = { if (canEdit) selectedTransaction = tx })
                }
                cashMovements.forEach { tx ->
                    ReversalAwareRow(tx, onClick = { if (canEdit) selectedTransaction = tx })
                }
            }
        }
    }
    // Passes no budget codes, so the form opened from this tab hides the Budget Code picker.
    if (showForm) {
        TransactionForm(
            unitId = unitId,
            budgetCodes = emptyList(),
            viewModel = viewModel,
            onDismiss = { showForm = false },
        )
    }
    // The dialog stays shown while a transaction is selected. Dismissing it clears the selection.
    selectedTransaction?.let { tx ->
        TransactionDetailDialog(tx, unitId, viewModel, onDismiss = { selectedTransaction = null })
    }
}

/**
 * Full ledger view listing every transaction, reversed ones included but dimmed, with the same add
 * and reverse entry points as petty cash.
 */
@Composable
fun LedgerContent(
    data: DepartmentLedgerResponse?,
    loading: Boolean,
    unitId: String,
    viewModel: MinistryViewModel,
) {
    val transactions = data?.transactions.orEmpty()
    var showForm by remember { mutableStateOf(false) }
    // Budget code choices are the distinct codes already used by the loaded transactions, in
    // first-seen order. They are recomputed when the transaction list changes. If no transaction
    // carries a code, the form hides the picker.
    val budgetCodes = remember(transactions) {
        transactions.mapNotNull { it.budgetCode }.distinct()
    }
    var selectedTransaction by remember { mutableStateOf<DepartmentLedgerTransaction?>(null) }
    // Equivalent to data?.canEdit == true. It gates the row click handler, while the check below
    // gates the add button.
    val canEdit = data != null && data.canEdit
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (data?.canEdit == true) {
            AddTransactionButton(onClick = { showForm = true })
        }
        EmptyOrLoadingState(loading, transactions.isEmpty(), "No transactions recorded yet.") {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                transactions.forEach { tx ->
                    ReversalAwareRow(tx, onClick = { if (canEdit) selectedTransaction = tx })
                }
            }
        }
    }
    if (showForm) {
        TransactionForm(
            unitId = unitId,
            budgetCodes = budgetCodes,
            viewModel = viewModel,
            onDismiss = { showForm = false },
        )
    }
    selectedTransaction?.let { tx ->
        TransactionDetailDialog(tx, unitId, viewModel, onDismiss = { selectedTransaction = null })
    }
}

@Composable
fun AddTransactionButton(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text("Add Transaction")
    }
}

/**
 * Shows a translated caption over an amount given in cents. The caption uses a smaller size of the
 * number style.
 */
@Composable
fun BalanceRow(label: String, cents: Int, color: Color) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            translate(label),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.numberStyle.copy(fontSize = 8.5.sp),
        )
        Text(
            formatCents(cents),
            color = color,
            style = TextStyles.numberStyle.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * One transaction card that shows date, raw type key, account and signed amount. Tapping it calls
 * onClick.
 */
@Composable
fun ReversalAwareRow(tx: DepartmentLedgerTransaction, onClick: () -> Unit) {
    // Reversed entries are dimmed
    SectionCard(modifier = Modifier.fillMaxWidth().alpha(if (tx.isReversed()) 0.55f else 1f)) {
        // Any account other than fund_in_bank, including unknown values, is labelled Cash.
        val accountLabel = when (tx.account) {
            "fund_in_bank" -> "Bank"
            else -> "Cash"
        }
        // The sign comes from direction, not from the amount. For example, amount 1250 with
        // direction "out" shows "-" followed by formatCents(1250). Any other direction value shows
        // the amount unsigned.
        val signedAmount = when (tx.direction) {
            "in" -> "+${formatCents(tx.amount)}"
            "out" -> "-${formatCents(tx.amount)}"
            else -> formatCents(tx.amount)
        }
        // clickable is applied before padding, so the padded area also responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(tx.date, style = TextStyles.subtextStyle, color = ColorTokens.getInkFaint())
                // Shows the raw transactionType key, not the label from the type lists.
                Text(tx.transactionType, style = TextStyles.bodyStyle)
                Text(accountLabel, style = TextStyles.subtextStyle, color = ColorTokens.getInkFaint())
            }
            Text(signedAmount, style = TextStyles.bodyStyle, modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

/**
 * Shows a budget code with its name and the year-to-date spend, formatted from cents.
 */
@Composable
fun BudgetCodeCard(summary: DepartmentBudgetCodeSummary) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(8.dp)) {
            Text("${summary.code} ${summary.name}", style = TextStyles.bodyStyle)
            Text(formatCents(summary.spentYtdCents), style = TextStyles.numberStyle, color = ColorTokens.getInkFaint())
        }
    }
}

/**
 * Shows an approved budget line. A null code or name is dropped by listOfNotNull, so a line with
 * no code and name "Outreach" shows just "Outreach".
 */
@Composable
fun BudgetLineCard(line: DepartmentBudgetLine) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(8.dp)) {
            Text(listOfNotNull(line.code, line.name).joinToString(" "), style = TextStyles.bodyStyle)
            // The amount goes straight to CurrencyFormatter without formatCents' division by 100.
            Text(CurrencyFormatter.format(line.amount), style = TextStyles.numberStyle, color = ColorTokens.getInkFaint())
        }
    }
}

/**
 * Shows a reconciliation row's label and its department-side figure in cents.
 */
@Composable
fun ReconciliationLineCard(line: DepartmentReconciliationLineItem) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(line.label, style = TextStyles.bodyStyle)
            Text(formatCents(line.departmentCents), style = TextStyles.numberStyle, color = ColorTokens.getInkFaint())
        }
    }
}

/**
 * Shows the approved budget heading, whether a budget is linked, and either per-code spend
 * summaries or raw budget lines.
 */
@Composable
fun ApprovedBudgetContent(data: DepartmentReconciliationData?, loading: Boolean) {
    val lines = data?.budget?.lines.orEmpty()
    val budgetCodeSummaries = data?.budgetCodesSummary.orEmpty()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The year comes from the device clock at composition time, not from the data.
        Text(
            translate("APPROVED BUDGET " + Year.now().value),
            color = ColorTokens.getInkFaint(),
            style = TextStyles.headingStyle,
        )
        SectionCard(modifier = Modifier.fillMaxWidth()) {
            // Reflects only whether a budget object is present, even if it has no lines.
            Text(
                if (data?.budget != null) "Linked budget" else "No linked budget",
                style = TextStyles.bodyStyle,
                modifier = Modifier.padding(12.dp),
            )
        }
        // The empty message shows only when both the budget lines and the code summaries are
        // empty. The code summaries win: the budget lines are listed only when there are none.
        EmptyOrLoadingState(
            loading,
            lines.isEmpty() && budgetCodeSummaries.isEmpty(),
            "No budget linked for this department yet.",
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                budgetCodeSummaries.forEach { s -> BudgetCodeCard(s) }
                if (budgetCodeSummaries.isEmpty()) lines.forEach { line -> BudgetLineCard(line) }
            }
        }
    }
}

/**
 * Three states: a spinner while the first load runs, a placeholder when there is no data, and
 * otherwise the fund comparison and the detailed lines.
 */
@Composable
fun ReconciliationContent(data: DepartmentReconciliationData?, loading: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The spinner appears only when there is no data yet. During a reload the previous data
        // stays visible, unlike EmptyOrLoadingState, which shows the spinner whenever loading is
        // true.
        if (loading && data == null) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorTokens.getAccent())
            }
        } else if (data == null) {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Text("No reconciliation data available.", style = TextStyles.bodyStyle, modifier = Modifier.padding(12.dp))
            }
        } else {
            val departmentFund = data.departmentRecordedBankFundCents
            val churchFund = data.churchFinanceRecordedBankFundCents
            // The fund comparison needs both sides. If either figure is null, the whole section is
            // skipped.
            if (departmentFund != null && churchFund != null) {
                Text(translate("FUND IN CHURCH BANK"), color = ColorTokens.getInkFaint(), style = TextStyles.headingStyle)
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        BalanceRow("Department", departmentFund, ColorTokens.getInk())
                        BalanceRow("Church finance", churchFund, ColorTokens.getInk())
                    }
                }
            }
            val lines = data.lines ?: emptyList()
            if (lines.isNotEmpty()) {
                Text(translate("DETAILED COMPARISON"), color = ColorTokens.getInkFaint(), style = TextStyles.headingStyle)
                lines.forEach { line -> ReconciliationLineCard(line) }
            }
            // Fallback when neither section above rendered. For example, departmentFund 5000 with
            // churchFund null and no lines shows "Nothing to compare yet."
            if ((departmentFund == null || churchFund == null) && lines.isEmpty()) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text("Nothing to compare yet.", style = TextStyles.bodyStyle, modifier = Modifier.padding(12.dp))
                }
            }
        }
    }
}

/**
 * Chooses what a list area shows, in this order: a spinner when loading, the empty message when
 * onEmpty is true, and otherwise the content.
 */
@Composable
fun EmptyOrLoadingState(loading: Boolean, onEmpty: Boolean, emptyMessage: String, content: @Composable () -> Unit) {
    when {
        loading -> Box(modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ColorTokens.getAccent())
        }
        onEmpty -> SectionCard(modifier = Modifier.fillMaxWidth()) {
            Text(emptyMessage, style = TextStyles.bodyStyle, color = ColorTokens.getInkFaint(), modifier = Modifier.padding(12.dp))
        }
        else -> content()
    }
}

/**
 * Converts integer cents to major units before formatting. For example, 1999 becomes 19.99 and
 * -250 becomes -2.5. The result depends on CurrencyFormatter's rules.
 */
fun formatCents(amount: Int): String {
    val major = amount / 100.0
    return CurrencyFormatter.format(major)
}

/**
 * Add-transaction dialog, either recording against one account or moving funds between two. It
 * validates amount and description locally, then submits through the view model. All field state
 * is remembered without keys, so it resets each time the dialog leaves composition and is
 * reopened.
 */
@Composable
fun TransactionForm(
    unitId: String,
    budgetCodes: List<String>,
    viewModel: MinistryViewModel,
    initialType: String = "cash_in",
    onDismiss: () -> Unit,
) {
    // "record" posts to one account, "transfer" moves funds between two
    val mode = remember { mutableStateOf("record") }
    // The default account cash_in_hand matches the default initialType "cash_in", which is in the
    // cash type list.
    val account = remember { mutableStateOf("cash_in_hand") }
    val type = remember { mutableStateOf(initialType) }
    // A transfer defaults to moving from cash in hand to the bank.
    val toAccount = remember { mutableStateOf("fund_in_bank") }
    val fromAccount = remember { mutableStateOf("cash_in_hand") }
    // Today's date as ISO text. The field is free text and is only trimmed before sending.
    val date = remember { mutableStateOf(LocalDate.now().toString()) }
    val amount = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val referenceNo = remember { mutableStateOf("") }
    val budgetCode = remember { mutableStateOf("") }
    val payee = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    var formError by remember { mutableStateOf<String?>(null) }
    // saving disables both buttons and blocks outside dismissal while a request runs. errorKey
    // carries the server's error key.
    val saving by viewModel.ledgerSaving.collectAsState()
    val errorKey by viewModel.ledgerError.collectAsState()

    // Clears any error left from an earlier submission, so the dialog opens without a stale
    // message.
    LaunchedEffect(Unit) { viewModel.ledgerError.value = null }

    // Type options follow the record-mode account only. The From and To pickers in transfer mode
    // leave type unchanged.
    val typeOptions = if (account.value == "cash_in_hand") cashTransactionTypes else bankTransactionTypes
    // Resolved during composition because stringResource cannot be called from the click lambda
    // below.
    val invalidAmountMessage = stringResource(R.string.ministry_ledger_error_invalid_amount)
    val descriptionRequiredMessage = stringResource(R.string.ministry_ledger_error_description_required)
    // A local validation error takes precedence over the server error key.
    val saveError = formError ?: errorKey?.let { errorMessageFor(it) }

    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !saving,
                onClick = {
                    val amountCents = amount.value.trim().toDoubleOrNull()?.let { (it * 100).roundToInt() }
                    if (amountCents == null || amountCents <= 0) {
                        // Reached when the amount is not a number or rounds to zero or less. For
                        // example, "abc" parses to null, "0.004" becomes 0.4 and rounds to 0, and
                        // "-3" is negative. In contrast, "12.5" becomes 1250 cents and passes.
                        formError = invalidAmountMessage
                    } else if (description.value.isBlank()) {
                        // Checked only after the amount passes, so only the first failing check is
                        // shown.
                        formError = descriptionRequiredMessage
                    } else {
                        // Clearing the local error lets a server error key surface if the request
                        // fails.
                        formError = null
                        // In transfer mode the From account is sent as account, along with
                        // toAccount. In record mode toAccount is null. type.value is sent in both
                        // modes. The dialog closes only on success; on failure it stays open to
                        // show the error.
                        val transfer = mode.value == "transfer"
                        viewModel.createLedgerTransaction(
                            unitId = unitId,
                            account = if (transfer) fromAccount.value else account.value,
                            toAccount = if (transfer) toAccount.value else null,
                            transactionType = type.value,
                            transactionDate = date.value.trim(),
                            amountCents = amountCents,
                            description = description.value.trim(),
                            referenceNo = referenceNo.value.trim(),
                            budgetCode = budgetCode.value.trim(),
                            payee = payee.value.trim(),
                            notes = notes.value.trim(),
                        ) { success -> if (success) onDismiss() }
                    }
                },
            ) {
                // The label reflects the shared saving flag.
                Text(if (saving) "Saving..." else "Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !saving) {
                Text("Cancel")
            }
        },
        title = { Text("Add Transaction") },
        text = {
            val accountKeys = listOf("cash_in_hand", "fund_in_bank")
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Switches between record and transfer mode, which swaps the account pickers shown
                // below.
                SelectField(
                    label = "Entry",
                    value = if (mode.value == "transfer") "Transfer" else "Record",
                    items = listOf("record", "transfer"),
                    onItemSelected = { mode.value = it },
                    itemLabel = { if (it == "transfer") "Transfer" else "Record" },
                )
                if (mode.value == "transfer") {
                    SelectField(
                        label = "From",
                        value = if (fromAccount.value == "fund_in_bank") "Fund in Bank" else "Cash in Hand",
                        items = accountKeys,
                        onItemSelected = { fromAccount.value = it },
                        itemLabel = { if (it == "fund_in_bank") "Fund in Bank" else "Cash in Hand" },
                    )
                    SelectField(
                        label = "To",
                        value = if (toAccount.value == "fund_in_bank") "Fund in Bank" else "Cash in Hand",
                        items = accountKeys,
                        onItemSelected = { toAccount.value = it },
                        itemLabel = { if (it == "fund_in_bank") "Fund in Bank" else "Cash in Hand" },
                    )
                } else {
                    // Choosing an account also resets type to that account's default, so the
                    // selected type always exists in the new option list. Otherwise, for example,
                    // cash_out would have no label under the bank list.
                    SelectField(
                        label = "Account",
                        value = if (account.value == "fund_in_bank") "Fund in Bank" else "Cash in Hand",
                        items = accountKeys,
                        onItemSelected = {
                            account.value = it
                            type.value = if (it == "cash_in_hand") "cash_in" else "deposit"
                        },
                        itemLabel = { if (it == "fund_in_bank") "Fund in Bank" else "Cash in Hand" },
                    )
                    // Null when type.value is not in the current list, such as an initialType
                    // missing from the cash list. The picker then shows no selection.
                    val selectedLabel = typeOptions.find { it.first == type.value }?.second
                    SelectField(
                        label = "Type",
                        value = selectedLabel,
                        items = typeOptions,
                        onItemSelected = { type.value = it.first },
                        itemLabel = { it.second },
                    )
                }
                // The date uses a number keyboard but is kept as text.
                FormField(
                    label = "Date",
                    value = date.value,
                    onValueChange = { date.value = it },
                    placeholder = "YYYY-MM-DD",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                FormField(
                    label = "Amount",
                    value = amount.value,
                    onValueChange = { amount.value = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                FormField(
                    label = "Description",
                    value = description.value,
                    onValueChange = { description.value = it },
                )
                FormField(
                    label = "Reference No.",
                    value = referenceNo.value,
                    onValueChange = { referenceNo.value = it },
                )
                // The picker is hidden when there are no codes. budgetCode then stays blank and is
                // sent as an empty string.
                if (budgetCodes.isNotEmpty()) {
                    SelectField(
                        label = "Budget Code",
                        value = budgetCode.value.ifBlank { null },
                        items = budgetCodes,
                        onItemSelected = { budgetCode.value = it },
                        itemLabel = { it },
                    )
                }
                FormField(
                    label = "Payee",
                    value = payee.value,
                    onValueChange = { payee.value = it },
                )
                FormField(
                    label = "Notes",
                    value = notes.value,
                    onValueChange = { notes.value = it },
                )
                // Shows either the local validation message or the mapped server error.
                if (!saveError.isNullOrBlank()) {
                    Text(saveError, style = TextStyles.subtextStyle, color = ColorTokens.Error)
                }
            }
        },
    )
}

/**
 * Shows a transaction's type and amount and lets the user reverse it with an optional reason. Once
 * the entry is reversed, the reverse button and the reason field are hidden.
 */
@Composable
fun TransactionDetailDialog(
    transaction: DepartmentLedgerTransaction,
    unitId: String,
    viewModel: MinistryViewModel,
    onDismiss: () -> Unit,
) {
    // Sent trimmed. An empty reason is not rejected here.
    val reason = remember { mutableStateOf("") }
    val saving by viewModel.ledgerSaving.collectAsState()
    val errorKey by viewModel.ledgerError.collectAsState()

    // Keyed on transaction id, so the view model's ledger error is cleared each time a different
    // transaction opens.
    LaunchedEffect(transaction.id) { viewModel.ledgerError.value = null }

    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        confirmButton = {
            if (!transaction.isReversed()) {
                // Closes the dialog only when the reversal succeeds. A failure leaves it open with
                // the error shown below.
                TextButton(
                    enabled = !saving,
                    onClick = {
                        viewModel.reverseTransaction(unitId, transaction.id, reason.value.trim()) { success ->
                            if (success) onDismiss()
                        }
                    },
                ) {
                    Text(if (saving) "Saving..." else "Reverse")
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !saving) {
                Text("Close")
            }
        },
        title = { Text("Transaction Details") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(transaction.transactionType, style = TextStyles.bodyStyle)
                Text(formatCents(transaction.amount), style = TextStyles.numberStyle)
                // The reason field is hidden for reversed entries, matching the hidden reverse
                // button.
                if (!transaction.isReversed()) {
                    FormField(
                        label = "Reason",
                        value = reason.value,
                        onValueChange = { reason.value = it },
                    )
                }
                // Server errors from the reverse call appear here, mapped through errorMessageFor.
                errorKey?.let { key ->
                    Text(errorMessageFor(key), style = TextStyles.subtextStyle, color = ColorTokens.Error)
                }
            }
        },
    )
}

/**
 * Maps a server error key to a localized message. Any unrecognised key falls back to the generic
 * message. It calls stringResource, so it can run only during composition, which is why
 * TransactionForm resolves its validation messages ahead of the click handler.
 */
@Composable
fun errorMessageFor(key: String): String = stringResource(
    when (key) {
        "invalid_amount" -> R.string.ministry_ledger_error_invalid_amount
        "description_required" -> R.string.ministry_ledger_error_description_required
        "invalid_account" -> R.string.ministry_ledger_error_invalid_account
        "invalid_type" -> R.string.ministry_ledger_error_invalid_type
        "invalid_date" -> R.string.ministry_ledger_error_invalid_date
        "same_account" -> R.string.ministry_ledger_error_same_account
        "forbidden" -> R.string.ministry_ledger_error_forbidden
        "not_department" -> R.string.ministry_ledger_error_not_department
        "plan_locked" -> R.string.ministry_ledger_error_plan_locked
        "network" -> R.string.ministry_ledger_error_network
        else -> R.string.ministry_ledger_error_generic
    }
)
