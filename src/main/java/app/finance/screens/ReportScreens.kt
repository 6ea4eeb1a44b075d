/*
 * The reports of Personal Finance's More tab, which its tabContent opens: a month's totals, a
 * month's expenses by category, each account's balance, giving by month and a year's months. Each
 * reads the ledger's own summaries (PFExporter's month summary and account balances). Its backup page
 * writes the whole ledger to one password-locked file (createBackup), which the recovery screen restores.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.finance.ui.ButtonStyle
import app.ui.ActionButton
import java.io.File
import kotlinx.coroutines.launch
import app.finance.model.MonthSummary
import app.finance.model.PFEntry
import app.finance.model.TransactionKind
import app.finance.model.summarizeMonth
import app.finance.ui4.AccountList
import app.finance.ui4.ScreenScaffold
import app.finance.ui4.amountRow
import app.finance.ui4.monthLabel
import app.finance.ui4.monthNavigator
import app.finance.ui4.monthStartMillis
import app.finance.update.LedgerRepository
import app.ui.AppCard
import app.ui.TitledHeader
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.time.YearMonth

/** A report: the back arrow, the report's title, then its [content]. */
@Composable
private fun reportPage(page: ReportPage, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    ScreenScaffold(null) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        TitledHeader(page.title, "STEWARDSHIP")
        // The content runs in the scaffold's column after the back arrow and header, so every
        // report opens with the same top.
        content()
    }
}

/** Income, expenses, giving and what is left of them, the net. */
@Composable
private fun totalsCard(summary: MonthSummary, currency: String) {
    AppCard(Modifier.fillMaxWidth()) {
        amountRow("Income", summary.incomeMinor, ColorTokens.income(), currency)
        amountRow("Expenses", summary.expenseMinor, ColorTokens.expense(), currency)
        amountRow("Giving", summary.givingMinor, ColorTokens.giving(), currency)
        // The net takes the expense color only when it is below zero. For example, -500 uses the
        // expense color, while 0 or 500 uses the income color.
        amountRow("Net", summary.netMinor, if (summary.netMinor < 0) ColorTokens.expense() else ColorTokens.income(), currency)
    }
}

/**
 * Arrows for stepping through years. Each tap passes year minus or plus one to onChange, with no
 * bound in either direction.
 */
@Composable
private fun yearNavigator(year: Int, onChange: (Int) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onChange(year - 1) }) { Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null) }
        Text(year.toString(), color = ColorTokens.textPrimary(), style = TextStyles.title)
        IconButton(onClick = { onChange(year + 1) }) { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) }
    }
}

/** A report of a year picked with the year arrows; [content] gets the year's months (see [yearMonths]) and the ledger's currency. */
@Composable
private fun yearReportPage(
    page: ReportPage,
    store: LedgerRepository,
    onBack: () -> Unit,
    content: @Composable ColumnScope.(months: List<Pair<Long, MonthSummary>>, currency: String) -> Unit,
) {
    // The year starts at the current year and is kept across recompositions by remember.
    var year by remember { mutableStateOf(YearMonth.now().year) }
    val snap = store.ledger
    // The twelve summaries are recomputed only when the snapshot or the chosen year changes.
    val months = remember(snap, year) { yearMonths(snap.entries, year) }
    reportPage(page, onBack) {
        // Setting year recomposes the page, which gives a new key to the remembered months.
        yearNavigator(year) { year = it }
        content(months, snap.currencyCode)
    }
}

/** The months of [year] from January, each as its start and its summary. */
private fun yearMonths(entries: List<PFEntry>, year: Int): List<Pair<Long, MonthSummary>> =
    (1..12).map { monthStartMillis(YearMonth.of(year, it)) }.map { it to summarizeMonth(entries, it) }

@Composable
fun MonthlyReportScreen(store: LedgerRepository, onBack: () -> Unit) {
    // The month is held as the start millis of the current month, the form monthNavigator and
    // summarizeMonth take.
    var month by remember { mutableStateOf(monthStartMillis(YearMonth.now())) }
    val snap = store.ledger
    // The summary is cached per snapshot and month, so moving between months recomputes it and
    // other recompositions do not.
    val summary = remember(snap, month) { summarizeMonth(snap.entries, month) }
    reportPage(ReportPage.MONTHLY, onBack) {
        monthNavigator(month) { month = it }
        totalsCard(summary, snap.currencyCode)
    }
}

@Composable
fun CategoryReportScreen(store: LedgerRepository, onBack: () -> Unit) {
    var month by remember { mutableStateOf(monthStartMillis(YearMonth.now())) }
    val snap = store.ledger
    // The month summary's category totals come largest first; only the expenses are listed.
    val expenses = remember(snap, month) { summarizeMonth(snap.entries, month).byCategory.filter { it.kind == TransactionKind.EXPENSE } }
    reportPage(ReportPage.CATEGORIES, onBack) {
        monthNavigator(month) { month = it }
        AppCard(Modifier.fillMaxWidth()) {
            // With no expenses, only the message shows, because the loop below has nothing to
            // draw.
            if (expenses.isEmpty()) Text(localized("No expenses this month."), color = ColorTokens.textSecondary(), style = TextStyles.body)
            expenses.forEach { amountRow(it.category, it.amountMinor, ColorTokens.expense(), snap.currencyCode) }
        }
    }
}

@Composable
fun AccountReportScreen(store: LedgerRepository, onBack: () -> Unit) {
    val snap = store.ledger
    // There is no date navigation here: AccountList gets all open accounts with every entry of the
    // ledger.
    reportPage(ReportPage.ACCOUNTS, onBack) {
        // The open accounts, as the Accounts tab lists them.
        AccountList(snap.accounts.filter { !it.archived }.sortedBy { it.name.lowercase() }, snap.entries, snap.currencyCode) {}
    }
}

@Composable
fun GivingReportScreen(store: LedgerRepository, onBack: () -> Unit) {
    yearReportPage(ReportPage.GIVING, store, onBack) { months, currency ->
        AppCard(Modifier.fillMaxWidth()) {
            // Only months with giving above zero get a row. For example, 3000 in March and 2000 in
            // July give two rows and a Total of 5000.
            months.filter { it.second.givingMinor > 0 }.forEach { (start, summary) ->
                amountRow(monthLabel(start), summary.givingMinor, ColorTokens.giving(), currency)
            }
            // The total sums all twelve months and is shown even when it is zero.
            amountRow("Total", months.sumOf { it.second.givingMinor }, ColorTokens.giving(), currency)
        }
    }
}

@Composable
fun YearlyReportScreen(store: LedgerRepository, onBack: () -> Unit) {
    yearReportPage(ReportPage.YEARLY, store, onBack) { months, currency ->
        val all = months.map { it.second }
        // The year's totals add each month's figures together. For example, income of 100000 in
        // January and 50000 in February gives 150000. The category list is left empty because the
        // card shows only the four amounts.
        totalsCard(MonthSummary(all.sumOf { it.incomeMinor }, all.sumOf { it.expenseMinor }, all.sumOf { it.givingMinor }, all.sumOf { it.entryCount }, emptyList()), currency)
        // Then each month that has entries.
        months.filter { it.second.entryCount > 0 }.forEach { (start, summary) ->
            Text(monthLabel(start), color = ColorTokens.textPrimary(), style = TextStyles.title)
            // Months whose entryCount is zero are left out of the list, though they still count in
            // the yearly totals.
            totalsCard(summary, currency)
        }
    }
}

/**
 * The backup page: the ledger in one file locked with the password typed twice, then shared to be
 * kept somewhere safe.
 */
@Composable
fun BackupScreen(store: LedgerRepository, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val password = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    // This stays null until a file is put in it. createBackup receives this state along with the
    // others.
    val backupFile = remember { mutableStateOf<File?>(null) }
    // busy is set before the coroutine starts, so the button is disabled from the first tap on.
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val failed = remember { mutableStateOf(false) }
    reportPage(ReportPage.BACKUP, onBack) {
        Text(
            localized("Everything \u2014 accounts, entries, budgets, bills, debts and goals \u2014 in one file locked with your password. If you forget the password, the backup cannot be opened."),
            color = ColorTokens.textSecondary(),
            style = TextStyles.body,
        )
        OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text(localized("Password")) }, visualTransformation = PasswordVisualTransformation(), singleLine = true)
        OutlinedTextField(confirmation.value, { confirmation.value = it }, Modifier.fillMaxWidth(), label = { Text(localized("Confirm password")) }, visualTransformation = PasswordVisualTransformation(), singleLine = true)
        // A mismatch counts only once something is typed in the confirmation. For example, "ab"
        // against "a" shows the error, while an empty confirmation shows none but still keeps
        // Create disabled.
        val mismatch = confirmation.value.isNotEmpty() && password.value != confirmation.value
        if (mismatch) Text(localized("Passwords don't match."), color = ColorTokens.error(), style = TextStyles.bodySmall)
        // Once made, the file is shared; creating needs a password typed the same twice.
        val file = backupFile.value
        if (file != null) {
            // While a file is held, the share button replaces the create button, so no second
            // backup is made on this visit.
            ActionButton(text = "Share backup file", modifier = Modifier.fillMaxWidth(), style = ButtonStyle.Secondary, onClick = { ShareFileAction(file, context, 1).invoke() })
        } else {
            // The enabled check needs a non-empty password, a matching non-empty confirmation, and
            // no backup already running.
            ActionButton(
                text = if (busy.value) "Encrypting\u2026" else "Create backup",
                modifier = Modifier.fillMaxWidth(),
                enabled = password.value.isNotEmpty() && !mismatch && confirmation.value.isNotEmpty() && !busy.value,
                onClick = {
                    busy.value = true
                    scope.launch { createBackup(store.ledger, password.value, busy, message, failed, context, backupFile, password, confirmation) }
                },
            )
        }
        // The message is drawn only when non-empty, and failed picks the error color for it.
        if (message.value.isNotEmpty()) {
            Text(localized(message.value), color = if (failed.value) ColorTokens.error() else ColorTokens.textSecondary(), style = TextStyles.body)
        }
    }
}
