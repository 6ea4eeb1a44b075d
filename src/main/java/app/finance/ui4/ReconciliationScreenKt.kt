/*
 * Shows bank reconciliation for finance. A start screen lists sessions and lets the user open one,
 * start a new one from a bank ledger account plus an optional statement import, or open the bank
 * statement review. A session screen pairs statement rows with ledger entries. Both screens read
 * ReconciliationViewModel flows as Compose state and send user actions back through its methods,
 * so the view model owns the data and these composables hold only navigation and selection state.
 * ReconciliationScreen picks between its list, the bank review and a session by early returns, and
 * it checks the bank review flag first.
 */
@file:JvmName("ReconciliationScreenKt")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui3.BankReviewScreen
import app.finance.viewmodel.ReconciliationViewModel
import app.ui.ScreenHeader
import app.ui.SectionCard as SurfaceCard
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ScreenContentLambda
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.AccountsListResponse
import com.melvaza.churchos.finance.model.ReconciliationLedgerEntry
import java.time.LocalDate

/**
 * Reconciliation screen.
 *
 * Start session → match ledger entries to statement rows → see unmatched.
 */

private var cachedIcon: ImageVector? = null

@Composable
fun TitleBar(
    title: String,
    subtitle: String,
    onBack: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // The header gets weight(1f), so it takes all width left after the back button, and the
        // button keeps its own size.
        ScreenHeader(title, "FINANCE \u00b7 RECONCILIATION", subtitle, Modifier.weight(1f))
    }
}

@Composable
fun ReconciliationScreen(
    viewModel: ReconciliationViewModel,
    onBack: () -> Unit
) {
    val sessions by viewModel.sessions.collectAsState()
    val accounts by viewModel.accounts.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val bankLoading by viewModel.isBankSyncLoading.collectAsState()

    // This is rememberSaveable, like showBankSheet, so an open session or the bank review survives
    // recreation such as rotation. showAccountPicker uses plain remember, so an open picker dialog
    // closes when that happens.
    var openSessionId by rememberSaveable { mutableStateOf<String?>(null) }
    var showAccountPicker by remember { mutableStateOf(false) }
    var showBankSheet by rememberSaveable { mutableStateOf(false) }
    // The holder is remembered, so each session card gets the same state object. SideEffect copies
    // the latest accounts into it after every composition that succeeds, and the cards read the
    // current value through it instead of a snapshot taken when they were built.
    val accountsState = remember { mutableStateOf<AccountsListResponse?>(null) }
    SideEffect { accountsState.value = accounts }

    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadAccounts()
    }

    // The bank review replaces the whole screen. It wins even when a session id is saved, and
    // closing it only clears this flag.
    if (showBankSheet) {
        val year = LocalDate.now().year
        // The review gets the current year from the device clock when it opens.
        BankReviewScreen(viewModel.repository, year) { showBankSheet = false }
        return
    }

    val sessionId = openSessionId
    if (sessionId != null) {
        ReconciliationSessionScreen(
            viewModel = viewModel,
            sessionId = sessionId,
            onBack = { openSessionId = null; viewModel.refresh() },
        )
        return
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
        contentPadding = PaddingValues(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
    ) {
        item {
            TitleBar(
                title = "Reconciliation",
                subtitle = "New session",
                onBack = onBack,
            )
        }
        error?.let { message ->
            item { Text(message, color = MaterialTheme.colorScheme.error) }
        }
        item {
            Button(
                onClick = { showAccountPicker = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading && accounts != null,
                contentPadding = PaddingValues(vertical = 14.dp)
            ) {
                Text(if (loading) "Loading…" else "New reconciliation session")
            }
        }
        item {
            OutlinedButton(
                onClick = { showBankSheet = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading,
                contentPadding = PaddingValues(vertical = 14.dp)
            ) {
                Text(if (bankLoading) "Loading bank statement…" else "Open bank statement")
            }
        }
        item { SectionLabel("Sessions") }
        items(sessions) { session ->
            SurfaceCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = { openSessionId = session.id },
            ) {
                // The session card (period, status, account name, difference) reads the accounts
                // from a state.
                ScreenContentLambda(session, 16, accountsState).Content()
            }
        }
    }

    // The picker is placed after the LazyColumn, so the dialog shows over the list. Picking a pair
    // hides the dialog before the view model starts the session.
    if (showAccountPicker) {
        BankAccountsCard(
            accounts = accounts,
            isLoading = loading,
            onDismiss = { showAccountPicker = false },
            onSelectStatementAccount = { accountId, statementAccountId ->
                showAccountPicker = false
                viewModel.startReconciliationFromStatementAccount(accountId, statementAccountId)
            }
        )
    }
}

@Composable
fun BankAccountsCard(
    accounts: AccountsListResponse?,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onSelectStatementAccount: (String, String?) -> Unit,
) {
    var ledgerMenuExpanded by remember { mutableStateOf(false) }
    var statementMenuExpanded by remember { mutableStateOf(false) }
    // An empty string stands for "nothing picked". Both lookups below then find nothing, so the
    // buttons show their prompts.
    var selectedLedgerId by remember { mutableStateOf("") }
    var selectedStatementId by remember { mutableStateOf("") }
    // Only ledger accounts whose accountType is exactly "bank" can be picked. Statement imports
    // are offered unfiltered.
    val bankLedgerAccounts = accounts?.accounts.orEmpty().filter { it.accountType == "bank" }
    val statements = accounts?.statements.orEmpty()
    val selectedLedger = bankLedgerAccounts.firstOrNull { it.id == selectedLedgerId }
    val selectedStatement = statements.firstOrNull { it.id == selectedStatementId }

    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onSelectStatementAccount(selectedLedgerId, selectedStatement?.id) },
                enabled = !isLoading && selectedLedgerId.isNotEmpty(),
            ) {
                Text(if (isLoading) "Starting…" else "Start")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isLoading) { Text("Cancel") }
        },
        title = { Text("New reconciliation session") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SectionLabel("Bank account to reconcile")
                Box(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(
                        onClick = { ledgerMenuExpanded = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(selectedLedger?.name ?: "Select bank account")
                    }
                    DropdownMenu(
                        expanded = ledgerMenuExpanded,
                        onDismissRequest = { ledgerMenuExpanded = false }
                    ) {
                        bankLedgerAccounts.forEach { account ->
                            DropdownMenuItem(
                                text = { Text(account.name) },
                                onClick = {
                                    selectedLedgerId = account.id
                                    ledgerMenuExpanded = false
                                }
                            )
                        }
                    }
                }
                SectionLabel("Statement imports")
                Box(modifier = Modifier.fillMaxWidth()) {
                    OutlinedButton(
                        onClick = { statementMenuExpanded = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(selectedStatement?.bank ?: "Select bank statement")
                    }
                    DropdownMenu(
                        expanded = statementMenuExpanded,
                        onDismissRequest = { statementMenuExpanded = false }
                    ) {
                        statements.forEach { statement ->
                            DropdownMenuItem(
                                text = { Text(statement.bank.ifBlank { "Imported statement" } + " " + statement.monthLabel) },
                                onClick = {
                                    selectedStatementId = statement.id
                                    statementMenuExpanded = false
                                }
                            )
                        }
                    }
                }
            }
        },
    )
}

@Composable
fun ReconciliationEntryRow(
    entry: ReconciliationLedgerEntry,
    isSuggested: Boolean,
    isClickable: Boolean,
    onClick: () -> Unit
) {
    SurfaceCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = if (isClickable) onClick else null,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(4.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                // An empty description or date shows a dash, so the row keeps its layout.
                Text(entry.description.ifEmpty { "—" }, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (isSuggested) {
                        Text("⚡ Suggested", style = TextStyles.label, fontWeight = FontWeight.Bold, color = ColorTokens.textSecondary())
                        Spacer(Modifier.width(4.dp))
                    }
                    Text(entry.date.ifEmpty { "—" }, style = TextStyles.label, color = ColorTokens.textSecondary())
                }
            }
            // Amounts are always formatted with the "MYR" code here, whatever the entry holds.
            Text(formatCurrency(entry.amount, "MYR"), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun ReconciliationSessionScreen(
    viewModel: ReconciliationViewModel,
    sessionId: String,
    onBack: () -> Unit
) {
    val session by viewModel.reconciliationSession.collectAsState()
    val matches by viewModel.matches.collectAsState()
    // Ledger entries come from the view model's statements flow, and statement rows (further down)
    // come from statementLedger. The two names are used as they stand.
    val ledgerEntries by viewModel.statements.collectAsState()
    val summary by viewModel.summary.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val loading by viewModel.isLoading.collectAsState()
    val bankLoading by viewModel.isBankSyncLoading.collectAsState()

    // Holds one pending pick from each unmatched list. It uses plain remember, so it is lost when
    // the screen is recreated. Tapping another row in the same list replaces the pick.
    var selectedStatementRowId by remember { mutableStateOf<String?>(null) }
    var selectedLedgerEntryId by remember { mutableStateOf<String?>(null) }

    // Keyed on sessionId, so the session loads again only when a different id is passed in.
    LaunchedEffect(sessionId) {
        viewModel.loadSession(sessionId)
    }

    // Entries already part of a match are left out of the unmatched lists
    val matchedStatementRowIds = matches.mapTo(HashSet()) { it.statementRowId }
    val matchedLedgerEntryIds = matches.mapTo(HashSet()) { it.transactionId }

    val statementRows by viewModel.statementLedger.collectAsState()
    // One set of suggested ids is checked against both statement row ids and ledger entry ids, so
    // either kind of row can show the badge.
    val suggested by viewModel.suggestedMatchIds.collectAsState()

    val unmatchedStatementRows = statementRows.filter { !matchedStatementRowIds.contains(it.id) }
    val unmatchedLedgerEntries = ledgerEntries.filter { !matchedLedgerEntryIds.contains(it.id) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
        contentPadding = PaddingValues(ThemeSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
    ) {
        item {
            TitleBar(
                title = "Reconciliation",
                subtitle = session?.periodKey ?: sessionId,
                onBack = onBack,
            )
        }
        error?.let { message ->
            item { Text(message, color = MaterialTheme.colorScheme.error) }
        }
        if (bankLoading) {
            item { SectionLabel("Loading bank statement…") }
        }
        summary?.let { totals ->
            item {
                Row(modifier = Modifier.fillMaxWidth()) {
                    AmountSummary("Statement balance", totals.statementBalance, Modifier.weight(1f))
                    AmountSummary("Ledger balance", totals.ledgerBalance, Modifier.weight(1f))
                    // Only an exact 0.0 counts as balanced. A difference of 0.01 stays in the
                    // normal color.
                    AmountSummary("Difference", totals.difference, Modifier.weight(1f), highlight = totals.difference == 0.0)
                }
            }
        }
        item { SectionLabel("Matched: ${matches.size}") }
        // A match can be taken apart until the session is reconciled.
        val open = session?.status != "reconciled"
        items(matches) { match ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A match whose statement row is not in the loaded rows shows its raw
                // statementRowId instead of a description.
                val row = statementRows.firstOrNull { it.id == match.statementRowId }
                Text(row?.description ?: match.statementRowId, modifier = Modifier.weight(1f))
                if (open) TextButton(onClick = { viewModel.unmatch(match) }, enabled = !loading) { Text("Unmatch") }
            }
        }

        item { SectionLabel("Unmatched Statement Rows") }
        items(unmatchedStatementRows) { row ->
            ReconciliationEntryRow(
                entry = row,
                isSuggested = suggested.contains(row.id),
                isClickable = !loading,
                onClick = { selectedStatementRowId = row.id }
            )
        }

        item { SectionLabel("Unmatched Ledger Entries") }
        items(unmatchedLedgerEntries) { ledgerEntry ->
            ReconciliationEntryRow(
                entry = ledgerEntry,
                isSuggested = suggested.contains(ledgerEntry.id),
                isClickable = !loading,
                onClick = { selectedLedgerEntryId = ledgerEntry.id }
            )
        }

        item {
            Button(
                onClick = {
                    val statementRowId = selectedStatementRowId
                    val ledgerEntryId = selectedLedgerEntryId
                    if (statementRowId != null && ledgerEntryId != null) {
                        viewModel.matchEntry(
                            statementRowId = statementRowId,
                            ledgerEntryId = ledgerEntryId
                        )
                        selectedStatementRowId = null
                        selectedLedgerEntryId = null
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading && selectedStatementRowId != null && selectedLedgerEntryId != null,
                contentPadding = PaddingValues(vertical = 14.dp)
            ) { Text("Match") }
        }
        // An open session offers completion. A reconciled one shows a label instead, and neither
        // appears until the session has loaded.
        if (session != null && open) {
            item {
                OutlinedButton(
                    onClick = { viewModel.reconcile(false) { _, _ -> } },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading,
                ) { Text(localizedLabel("Complete Reconciliation")) }
            }
        } else if (session != null) {
            item { SectionLabel(localizedLabel("Reconciled")) }
        }
    }
}

// ─── Helpers ─────────────────────────────────────────────────────────────

@Composable
fun SectionLabel(text: String) {
    // Secondary color and label style mark section headings and status lines across both screens.
    Text(text, color = ColorTokens.textSecondary(), style = TextStyles.label)
}

@Composable
fun AmountSummary(
    label: String,
    amount: Double,
    modifier: Modifier,
    highlight: Boolean = false
) {
    // Each column is right-aligned inside its weighted third of the summary row, so the three
    // amounts line up on their right edge.
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        Text(localizedLabel(label), color = ColorTokens.textSecondary(), style = TextStyles.label)
        Text(
            formatCurrency(amount, "MYR"),
            color = if (highlight) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = TextStyles.amount,
        )
    }
}
