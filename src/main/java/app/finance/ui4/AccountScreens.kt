/*
 * Builds the account screens of the finance app with Jetpack Compose: a list with net worth and
 * active and archived accounts, a per-account month view, and a dialog to add, edit, archive or
 * delete an account. AccountsScreen holds the id of the opened account. While that id is set, it
 * renders AccountDetail in place of the list, and AccountDetail returns by clearing the id through
 * onBack. Both read the current FinanceSnapshot from LedgerRepository.ledger and derive lists and
 * totals with remember keyed on that snapshot, so the values are recomputed whenever ledger yields
 * a different snapshot. Changes go back through store.update and addCreditCardAccount, and which
 * sections are expanded is kept as a set of string keys owned by the caller.
 */
@file:JvmName("AccountScreens")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.model.Account
import app.finance.model.AccountType
import app.finance.model.FinanceSnapshot
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.model.TransactionKind
import app.finance.screens.AccountMonthData
import app.finance.screens.RemoveEntryAction
import app.finance.ui.ButtonStyle
import app.finance.update.PlusFlagStore as EntryEditorOptions
import app.finance.update.AccountUpdate
import app.finance.update.SplitUpdate
import app.finance.ui.SwitchFunction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import app.finance.update.LedgerRepository
import app.ui.TitledHeader as AccountHeader
import app.ui.ActionButton as AppButton
import app.ui.ScreenHeader
import app.ui.SectionCard
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import java.time.YearMonth
import java.util.Locale

/**
 * Draws one tappable row per account, in the order given, inside a single card. Each balance comes
 * from PFExporter.balanceAt with Long.MAX_VALUE as the time cutoff, the largest possible value. A
 * tap passes the account id to onOpen. An empty list yields an empty card.
 */
@Composable
fun AccountList(accounts: List<Account>, entries: List<PFEntry>, currency: String, onOpen: (String) -> Unit) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        accounts.forEach { account ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onOpen(account.id) }) {
                AmountRow(account.name, PFExporter.balanceAt(account, entries, Long.MAX_VALUE), ColorTokens.ink, currency)
            }
        }
    }
}

/**
 * Collapsible list of entries under a SectionHeader. Whether it is open is read from expandedKeys
 * by key rather than held here, so several sections can share one set owned by the caller.
 */
@Composable
fun ExpandableEntrySection(
    key: String,
    title: String,
    entries: List<PFEntry>,
    total: Long,
    emptyText: String,
    sign: String,
    color: Color,
    expandedKeys: Set<String>,
    onExpandedChange: (Set<String>) -> Unit,
    formatAmount: (Long) -> String,
    onEntryClick: (PFEntry) -> Unit
) {
    val expanded = expandedKeys.contains(key)
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small)) {
        // Toggling hands back a new set with the key removed or added, and never mutates the old
        // one. For example, {"income"} toggled for key "expenses" gives {"income", "expenses"}.
        SectionHeader(key, title, entries.size, total, color, expanded, formatAmount,
            onToggle = { onExpandedChange(if (expanded) expandedKeys - key else expandedKeys + key) })
        if (expanded) {
            // An expanded section with no entries shows the emptyText message instead of an empty
            // card.
            if (entries.isEmpty()) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text(text = localized(emptyText), color = ColorTokens.inkSoft, style = TextStyles.caption)
                }
            } else {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    entries.forEach { entry ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onEntryClick(entry) },
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(text = entry.category, color = ColorTokens.ink, style = TextStyles.body)
                            // The sign comes from the caller and is placed before the formatted
                            // amount. The amount itself is shown as stored, so a 2500 minor-unit
                            // expense with sign "−" reads as "−" followed by the formatted 2500.
                            Text(text = sign + formatAmount(entry.amountMinor), color = color, style = TextStyles.body)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Label-and-amount row. The label is localized, and the amount is in minor units, formatted with
 * the given currency code by PFExporter.formatCurrency.
 */
@Composable
fun AmountRow(label: String, amount: Long, color: Color, currency: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = localized(label), color = ColorTokens.inkSoft, style = TextStyles.body)
        Text(
            text = PFExporter.formatCurrency(amount, currency),
            color = color,
            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * Month view of one account, looked up by id on each composition. The list of months and the
 * figures for the selected month are cached with remember and recomputed when the snapshot, the
 * account or the month changes. The editor dialogs are drawn after the main column, so they appear
 * over it.
 */
@Composable
fun AccountDetail(store: LedgerRepository, accountId: String, onBack: () -> Unit) {
    var showEditor by remember { mutableStateOf(false) }
    var selectedEntry by remember { mutableStateOf<PFEntry?>(null) }
    // Holds the month as the start-of-month millis from monthStartMillis. The months list below is
    // built with the same function, so the equality check used for highlighting matches.
    var selectedMonth by remember { mutableStateOf(monthStartMillis(YearMonth.now())) }
    // Keys used by the sections below are "income", "expenses" and "transfers".
    var expandedSections by remember { mutableStateOf(emptySet<String>()) }
    val snapshot: FinanceSnapshot = store.ledger
    val account = snapshot.accounts.firstOrNull { it.id == accountId }
    // The account may have been deleted meanwhile; leave the screen.
    if (account == null) {
        onBack()
        return
    }
    // Gathers every month that has an entry where this account is the source or the target. The
    // set collapses repeats, so three entries in one month give one item.
    val months = remember(snapshot, account.id) {
        val set = snapshot.entries
            .filter { it.accountId == account.id || it.toAccountId == account.id }
            .map { monthStartMillis(YearMonth.from(toLocalDate(it.date))) }
            .toMutableSet()
        // Always adds the current month, so the row has at least one item even for an account with
        // no entries; the list is sorted newest first.
        set.add(monthStartMillis(YearMonth.now()))
        set.sortedDescending()
    }
    val monthData = remember(snapshot, account.id, selectedMonth) {
        val month = YearMonth.from(toLocalDate(selectedMonth))
        // Opening balance is the balance one millisecond before the month starts, that is, at the
        // last instant of the previous month.
        val opening = PFExporter.balanceAt(account, snapshot.entries, monthStartMillis(month) - 1L)
        // Closing balance uses monthEndMillis minus one; monthEndMillis serves as the exclusive
        // upper bound here and in the date filter below.
        val closing = PFExporter.balanceAt(account, snapshot.entries, monthEndMillis(month) - 1L)
        // Keeps entries of this account, on either side, dated in the half-open range from month
        // start up to month end, newest first.
        val inMonth = snapshot.entries
            .filter {
                (it.accountId == account.id || it.toAccountId == account.id) &&
                    it.date >= monthStartMillis(month) && it.date < monthEndMillis(month)
            }
            .sortedByDescending { it.date }
        // Income counts only entries whose source accountId is this account.
        val incomeEntries = ArrayList(inMonth.filter { it.transactionKind == TransactionKind.INCOME && it.accountId == account.id })
        // Expenses and giving are listed together as outgoing entries, but their totals are summed
        // separately below.
        val outgoingEntries = ArrayList(inMonth.filter {
            (it.transactionKind == TransactionKind.EXPENSE || it.transactionKind == TransactionKind.GIVING) && it.accountId == account.id
        })
        // Transfers need no account check here, because inMonth already limits them to this
        // account as source or target.
        val transferEntries = ArrayList(inMonth.filter { it.transactionKind == TransactionKind.TRANSFER })
        val income = incomeEntries.sumOf { it.amountMinor }
        val expenses = outgoingEntries.filter { it.transactionKind == TransactionKind.EXPENSE }.sumOf { it.amountMinor }
        val giving = outgoingEntries.filter { it.transactionKind == TransactionKind.GIVING }.sumOf { it.amountMinor }
        // Direction is decided by side: a transfer whose target is this account counts as in, and
        // one whose source is this account counts as out.
        val transfersIn = transferEntries.filter { it.toAccountId == account.id }.sumOf { it.amountMinor }
        val transfersOut = transferEntries.filter { it.accountId == account.id }.sumOf { it.amountMinor }
        // Arguments are positional, so their order must match the AccountMonthData constructor.
        AccountMonthData(
            opening, closing, income, expenses, giving, transfersIn, transfersOut,
            incomeEntries, outgoingEntries, transferEntries
        )
    }
    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        Column(
            modifier = Modifier.statusBarsPadding().verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screen),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.large)
        ) {
            // The account type is shown through localized, applied to the enum name.
            AccountHeader(account.name, localized(account.accountType.name))
            UppercaseLabel(localized("Month"))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One button per month, labelled with YearMonth.toString in yyyy-MM form; a tap
                // only changes selectedMonth, which in turn recomputes monthData.
                items(months) { month ->
                    TextButton(onClick = { selectedMonth = month }) {
                        Text(
                            text = YearMonth.from(toLocalDate(month)).toString(),
                            color = if (month == selectedMonth) ColorTokens.ink else ColorTokens.inkSoft
                        )
                    }
                }
            }
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                AmountRow("Opening balance", monthData.openingMinor, ColorTokens.inkSoft, snapshot.currencyCode)
                AmountRow("Closing balance", monthData.closingMinor, ColorTokens.ink, snapshot.currencyCode)
            }
            // filterIsInstance keeps only the PFEntry items from the list held in
            // AccountMonthData.
            ExpandableEntrySection(
                "income", "Income", monthData.income.filterIsInstance<PFEntry>(), monthData.incomeMinor,
                "No income in this account this month.", "+", ColorTokens.positive, expandedSections,
                { expandedSections = it }, { PFExporter.formatCurrency(it, snapshot.currencyCode) }, { selectedEntry = it }
            )
            // The header total combines giving and expenses, e.g. 300 + 1200 = 1500 minor units.
            // The sign is the Unicode minus U+2212.
            ExpandableEntrySection(
                "expenses", "Expenses", monthData.expenses.filterIsInstance<PFEntry>(), monthData.givingMinor + monthData.expenseMinor,
                "No expenses in this account this month.", "\u2212", ColorTokens.ink, expandedSections,
                { expandedSections = it }, { PFExporter.formatCurrency(it, snapshot.currencyCode) }, { selectedEntry = it }
            )
            // Unlike income and expenses, the transfers section is left out entirely when the
            // month has none, so no empty text is shown for it.
            if (monthData.transfers.isNotEmpty()) {
                val transfersExpanded = expandedSections.contains("transfers")
                Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small)) {
                    // A null total makes SectionHeader show no amount, so the formatter passed
                    // here is not used for the header.
                    SectionHeader(
                        "transfers", "Transfers", monthData.transfers.size, null, ColorTokens.inkSoft,
                        transfersExpanded, { PFExporter.formatCurrency(it, snapshot.currencyCode) },
                        onToggle = {
                            expandedSections = if (transfersExpanded) expandedSections - "transfers"
                            else expandedSections + "transfers"
                        }
                    )
                    if (transfersExpanded) {
                        SectionCard(modifier = Modifier.fillMaxWidth()) {
                            monthData.transfers.filterIsInstance<PFEntry>().forEach { entry ->
                                val incoming = entry.toAccountId == account.id
                                Row(
                                    modifier = Modifier.fillMaxWidth().clickable { selectedEntry = entry },
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(text = entry.category, color = ColorTokens.ink, style = TextStyles.body)
                                    Text(
                                        text = (if (incoming) "+" else "\u2212") + PFExporter.formatCurrency(entry.amountMinor, snapshot.currencyCode),
                                        color = if (incoming) ColorTokens.positive else ColorTokens.ink,
                                        style = TextStyles.body
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Credit cards without a linked debt record can be added to Debts.
            if (account.accountType == AccountType.CREDIT_CARD) {
                // The button appears only when no debt in the snapshot links to this account id.
                if (snapshot.debts.firstOrNull { it.linkedAccountId == account.id } == null) {
                    AppButton(
                        "Track this card in Debts", Modifier.fillMaxWidth(), style = ButtonStyle.Secondary,
                        icon = Icons.Filled.CreditCard, onClick = { store.addCreditCardAccount(account) }
                    )
                }
            }
            AppButton(
                "Edit account", Modifier.fillMaxWidth(), style = ButtonStyle.Secondary,
                icon = Icons.Filled.Edit, onClick = { showEditor = true }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    // After the editor closes, the ledger is checked for the account again; if the dialog deleted
    // it, the screen leaves through onBack.
    if (showEditor) {
        AccountEditorDialog(store, account, onDismiss = {
            showEditor = false
            if (store.ledger.accounts.none { it.id == account.id }) onBack()
        })
    }
    // A local copy lets the nullable state be smart-cast for the call below.
    val entry = selectedEntry
    if (entry != null) {
        // Opens the editor for the tapped entry; dismissing it clears selectedEntry, which removes
        // the dialog.
        EntryEditor(
            store, EntryEditorOptions(), entry, entry.date,
            onSave = { store.update(SplitUpdate(it, 1)) },
            onDelete = { store.update(SwitchFunction(it.id, 21)) },
            onDismiss = { selectedEntry = null }
        )
    }
}

/**
 * Add dialog when account is null and edit dialog otherwise. Every field is seeded from account
 * only on first composition, since each remember has no keys.
 */
@Composable
fun AccountEditorDialog(store: LedgerRepository, account: Account?, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf(account?.name ?: "") }
    var type by remember { mutableStateOf(account?.accountType ?: AccountType.BANK) }
    var openingText by remember {
        // A zero opening balance starts as an empty field rather than a formatted zero.
        mutableStateOf(account?.let {
            if (it.openingBalanceMinor == 0L) "" else PFExporter.formatAmountInput(it.openingBalanceMinor)
        } ?: "")
    }
    var archived by remember { mutableStateOf(account?.archived ?: false) }
    // Without an explicit choice, credit cards count as debt; new accounts start with it on.
    var countsAsDebt by remember {
        // For an existing account, the switch starts on if a debt already links to it or it is a
        // credit card. For a new account it starts on.
        mutableStateOf(account?.let { store.ledger.debts.any { debt -> debt.linkedAccountId == it.id } || it.accountType == AccountType.CREDIT_CARD } ?: true)
    }
    // The State object is kept apart from the delegated var because RemoveEntryAction receives the
    // State itself.
    val confirmDeleteState = remember { mutableStateOf(false) }
    var confirmDelete by confirmDeleteState
    val openingBalance: Long? =
        if (openingText.trim().length == 0) 0L else PFExporter.parseAmount(openingText, Locale.getDefault())
    // Save needs a non-blank trimmed name and an opening balance that parsed.
    val canSave = name.trim().length > 0 && openingBalance != null
    // On save, fields start from the existing account, or from a new Account with a blank name,
    // and take the trimmed name, the type name, the opening balance and the archived flag. After
    // AccountUpdate is written, credit cards are handled by the switch: on adds the card through
    // addCreditCardAccount, and off drops the debts linked to its id. Other types leave debts
    // untouched.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = canSave,
                onClick = {
                    val fields = (account ?: Account(name = "", type = type.name)).copy(
                        name = name.trim(), type = type.name, openingBalanceMinor = openingBalance ?: 0L, archived = archived,
                    )
                    store.update(AccountUpdate(fields, 1))
                    // A card tracked in Debts gets its debt record; one not tracked has none.
                    if (countsAsDebt && type == AccountType.CREDIT_CARD) store.addCreditCardAccount(fields)
                    else if (type == AccountType.CREDIT_CARD) store.update { it.copy(debts = it.debts.filter { debt -> debt.linkedAccountId != fields.id }) }
                    onDismiss()
                }
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = {
            Text(if (account == null) "Add account" else "Edit account")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small)) {
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.small)) {
                    // One button per AccountType value; the chosen type is drawn in ink.
                    AccountType.values().forEach { option ->
                        TextButton(onClick = { type = option }) {
                            Text(
                                text = localized(option.name),
                                color = if (option == type) ColorTokens.ink else ColorTokens.inkSoft
                            )
                        }
                    }
                }
                // The field is marked as an error while its text does not parse, matching the
                // disabled Save button.
                OutlinedTextField(
                    value = openingText,
                    onValueChange = { openingText = it },
                    label = { Text("Opening balance") },
                    isError = openingBalance == null,
                    singleLine = true
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The switch is shown for every type, but the save step only reads it for
                    // credit cards.
                    Switch(checked = countsAsDebt, onCheckedChange = { countsAsDebt = it })
                    Text("Track in Debts")
                }
                // Archiving and deleting are offered only when editing an existing account.
                if (account != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Switch(checked = archived, onCheckedChange = { archived = it })
                        Text("Archived")
                    }
                    TextButton(onClick = { confirmDelete = true }) { Text("Delete account") }
                }
            }
        }
    )
    // A second dialog confirms deletion. Delete hands the store, the account, the confirm State
    // and onDismiss to RemoveEntryAction, while Cancel only closes this confirmation.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = { RemoveEntryAction(1, store, account, confirmDeleteState, onDismiss) }) { Text("Delete") }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text("Cancel") }
            },
            title = { Text("Delete account?") }
        )
    }
}

/**
 * Accounts overview with net worth, active accounts, archived accounts and a count of entries not
 * linked to any account. Opening an account swaps this screen for AccountDetail until its back
 * action clears openAccountId.
 */
@Composable
fun AccountsScreen(store: LedgerRepository, onBack: () -> Unit = {}, compactHeader: Boolean) {
    var showAddAccount by remember { mutableStateOf(false) }
    var showArchived by remember { mutableStateOf(false) }
    var openAccountId by remember { mutableStateOf<String?>(null) }
    val snapshot: FinanceSnapshot = store.ledger
    val currency = snapshot.currencyCode
    // Sorting by the lowercased name makes the order ignore case.
    val activeAccounts = remember(snapshot) { snapshot.accounts.filter { !it.archived }.sortedBy { it.name.lowercase() } }
    val archivedAccounts = remember(snapshot) { snapshot.accounts.filter { it.archived }.sortedBy { it.name.lowercase() } }
    // Summarizes the whole snapshot, with null as the second argument; net worth below is assets
    // minus liabilities, e.g. 500000 − 120000 = 380000 minor units.
    val balances = remember(snapshot) { PFExporter.summarize(snapshot, null) }
    // Entries without an account (transfers aside) are left out of every balance.
    val unlinkedCount = remember(snapshot) {
        snapshot.entries.count { it.accountId == null && it.transactionKind != TransactionKind.TRANSFER }
    }
    val openId = openAccountId
    // The early return means that while an account is open, none of the list UI or the add dialog
    // below is composed.
    if (openId != null) {
        AccountDetail(store, openId, onBack = { openAccountId = null })
        return
    }
    Column(modifier = Modifier.fillMaxSize().background(ColorTokens.background)) {
        Column(
            modifier = Modifier.statusBarsPadding().verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.screen),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.large)
        ) {
            ScreenHeader("Accounts", "STEWARDSHIP", "Balances and net worth")
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                AmountRow("Net worth", balances.assetsMinor - balances.liabilitiesMinor, ColorTokens.ink, currency)
            }
            AppButton("Add account", Modifier.fillMaxWidth(), icon = Icons.Filled.Add, onClick = { showAddAccount = true })
            // The empty message refers to active accounts only, so it can show while archived
            // accounts exist.
            if (activeAccounts.isEmpty()) {
                SectionCard(modifier = Modifier.fillMaxWidth()) {
                    Text(text = localized("No accounts yet."), color = ColorTokens.inkSoft, style = TextStyles.caption)
                }
            } else {
                AccountList(activeAccounts, snapshot.entries, currency) { openAccountId = it }
            }
            // The notice appears only when at least one non-transfer entry has no account.
            if (unlinkedCount > 0) {
                Text(
                    text = localized(
                        "$unlinkedCount entries are not linked to an account. Open one and choose an account to include it in that balance."
                    ),
                    color = ColorTokens.inkFaint,
                    style = TextStyles.caption
                )
            }
            // Archived accounts sit under a header that toggles showArchived; the header is hidden
            // when there are none.
            if (archivedAccounts.isNotEmpty()) {
                Column {
                    Row(
                        modifier = Modifier.clickable { showArchived = !showArchived },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = if (showArchived) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            contentDescription = null,
                            tint = ColorTokens.inkSoft
                        )
                        Text(text = localized("ARCHIVED"), color = ColorTokens.inkFaint, style = TextStyles.overline)
                    }
                    if (showArchived) {
                        Spacer(modifier = Modifier.height(ThemeSpacing.small))
                        // Archived accounts open the same AccountDetail screen as active ones.
                        AccountList(archivedAccounts, snapshot.entries, currency) { openAccountId = it }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
    if (showAddAccount) {
        // Passing null puts the dialog in add mode.
        AccountEditorDialog(store, null, onDismiss = { showAddAccount = false })
    }
}

/**
 * Header row for a collapsible section; the whole rounded row is clickable and calls onToggle. The
 * chevron shows ExpandLess when expanded and ExpandMore when collapsed.
 */
@Composable
fun SectionHeader(
    key: String,
    title: String,
    count: Int,
    total: Long?,
    color: Color,
    expanded: Boolean,
    formatAmount: (Long) -> String,
    onToggle: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(ColorTokens.surface, RoundedCornerShape(12.dp))
            .clickable(onClick = onToggle)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null,
            tint = ColorTokens.inkSoft
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weight 1f makes the title column take the free width, which pushes the total to the end
        // of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = localized(title), color = ColorTokens.ink, style = TextStyles.cardTitle)
            Text(text = localized("$count entries"), color = ColorTokens.inkSoft, style = TextStyles.caption)
        }
        // The total is shown only when it is non-null and the section has at least one entry, so
        // an empty section shows no zero amount.
        if (total != null && count > 0) {
            Text(
                text = formatAmount(total),
                color = color,
                style = TextStyles.label.copy(
                    fontSize = TextStyles.body.fontSize,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = TextStyles.body.lineHeight
                )
            )
        }
    }
}

// True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
fun isNotTrailingByte(b: Byte): Boolean = b > -65
