/*
 * Lets a user record foreign-currency exchanges against one account and route the foreign lines of
 * a weekly report into foreign accounts. Both top-level composables keep their state in remembered
 * MutableState holders and fill a shared accounts holder through loadForeignAccounts inside a
 * LaunchedEffect, so the UI redraws once the response arrives. ForeignCurrencyAccount shows a card
 * of the account's exchanges and, while showAdd is true, a dialog whose title, form and buttons
 * all read and write the same holders. showWeeklyForeignReport turns report rows into (row index,
 * currency code, amount) triples and hands them to ForeignMultiCurrencyForm, which marks a row as
 * added or offers one button per account of that currency. Each save button sets saving to true
 * before launching its submit in the remembered coroutine scope.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ForeignAccountsResponse
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.network.APIResult
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.ui.SectionCard
import app.ui.isFeatureLocked
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale

@Composable
fun ForeignCurrencyAccount(
    repository: FinanceApi,
    accountId: String,
    currency: String,
    onChanged: () -> Unit,
) {
    // Stays null until the load succeeds; while it is null the exchange list below is empty.
    val accounts = remember { mutableStateOf<ForeignAccountsResponse?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // True only when the default locale's language code is exactly "ms"; it is passed on to the
    // card content.
    val malay = Locale.getDefault().language == "ms"
    // Keyed on accountId, so the load is cancelled and run again when the account changes, but not
    // on plain recomposition.
    LaunchedEffect(accountId) { loadForeignAccounts(repository, accounts) }
    // Keeps only exchanges of this account. For example, if the exchanges belong to accounts "A"
    // and "B" and accountId is "A", only A's are shown.
    val exchanges = (accounts.value?.exchanges ?: emptyList()).filter { it.accountId == accountId }
    val foreignCashEnabled = !isFeatureLocked("finance.foreign_cash")
    // The filtered exchanges are copied into a new ArrayList before they are handed to the card
    // content.
    SectionCard {
        // The card is read only while the plan locks foreign cash.
        ForeignExchangeCardContent(!foreignCashEnabled, ArrayList(exchanges), malay, scope, repository, onChanged, saving, accounts, message, showAdd)()
    }
    // The dialog fields are remembered inside this branch, so they leave composition when the
    // dialog closes and start fresh each time it reopens.
    if (showAdd.value) {
        val amount = remember { mutableStateOf("") }
        val rate = remember { mutableStateOf("") }
        // Starts as today's date in LocalDate's ISO text form (year-month-day).
        val date = remember { mutableStateOf(LocalDate.now().toString()) }
        val note = remember { mutableStateOf("") }
        // Preselects the default bank account, else the first available bank.
        val bank = remember {
            // Computed once when the dialog opens. If both sources are missing it is "", so no
            // bank radio button is selected.
            mutableStateOf(accounts.value?.defaultBankAccountId ?: accounts.value?.banks?.firstOrNull()?.id ?: "")
        }
        val confirm = remember { mutableStateOf(false) }
        // Dismissing only hides the dialog, and the typed values are discarded with it.
        AlertDialog(
            onDismissRequest = { showAdd.value = false },
            confirmButton = {
                ForeignExchangeConfirmButton(onChanged, repository, scope, accountId, saving, amount, rate, date, note, bank, message, showAdd, accounts)
            },
            dismissButton = { ForeignExchangeDismissButton(showAdd) },
            title = { ForeignExchangeDialogTitle() },
            text = { ForeignExchangeForm(amount, currency, rate, accounts, confirm, bank, date, note, message) },
        )
    }
}

@Composable
fun showWeeklyForeignReport(
    repository: FinanceApi,
    reportId: String,
    rows: List<WeeklyForeignCurrencyLine>,
) {
    val accountsRef = remember { mutableStateOf<ForeignAccountsResponse?>(null) }
    // Nullable on purpose: the form only tests `!= true`, so null counts as not saving.
    val saving = remember { mutableStateOf<Boolean?>(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Loads the accounts once per reportId.
    LaunchedEffect(reportId) { loadForeignAccounts(repository, accountsRef) }
    // Keeps lines with a currency code or an amount; unparsable amounts count as 0.0.
    val entries = rows.mapIndexedNotNull { index, row ->
        val code = row.currency.trim().uppercase()
        val value = row.amount.toDoubleOrNull() ?: 0.0
        // Examples: currency " usd " with amount "" is kept as ("USD", 0.0); currency "" with
        // amount "  " is dropped; currency "" with amount "abc" is kept as ("", 0.0). The index is
        // the row's original position, so dropped rows leave gaps in the indexes.
        if (code.isEmpty() && row.amount.isBlank()) null else Triple(index, code, value)
    }
    // Nothing is drawn while the accounts are null, and that includes a failed load, because
    // loadForeignAccounts stores null on failure.
    val accounts = accountsRef.value ?: return
    // A report with no foreign lines draws no card at all.
    if (entries.isEmpty()) return
    SectionCard {
        ForeignMultiCurrencyForm(entries, accounts, scope, repository, reportId, saving, message, accountsRef)
    }
}

/**
 * Any result other than Success writes null, so a failed reload also clears accounts that were
 * loaded before.
 */
suspend fun loadForeignAccounts(repository: FinanceApi, accounts: MutableState<ForeignAccountsResponse?>) {
    val result = repository.getForeignAccounts()
    accounts.value = (result as? APIResult.Success)?.data
}

/**
 * Each foreign line of a weekly report and where it went: a line already added to an account says
 * so; otherwise each account of its currency is offered, and picking one adds the line to it.
 */
@Composable
fun ForeignMultiCurrencyForm(
    entries: List<Triple<Int, String, Double>>,
    accounts: ForeignAccountsResponse,
    scope: CoroutineScope,
    repository: FinanceApi,
    reportId: String,
    saving: MutableState<Boolean?>,
    message: MutableState<String?>,
    accountsRef: MutableState<ForeignAccountsResponse?>,
) {
    Text(stringResource(R.string.foreign_currency), color = ColorTokens.labelColor, style = TextStyles.labelStyle)
    entries.forEach { (index, code, amount) ->
        Text(formatCurrency(amount, code))
        // A row counts as added when a weeklyAdded record matches both this report and the row's
        // original index from showWeeklyForeignReport.
        if (accounts.weeklyAdded.any { it.reportId == reportId && it.row == index }) {
            Text(stringResource(R.string.weekly_fx_added_label), color = ColorTokens.labelColor)
        } else {
            // Codes are compared ignoring case. When no account has this currency, the row shows
            // only its amount, with no button and no added label.
            accounts.accounts.filter { it.currency.equals(code, ignoreCase = true) }.forEach { account ->
                OutlinedButton(
                    onClick = {
                        saving.value = true
                        scope.launch { weeklyForeignAccountSubmit(repository, reportId, index, account, message, accountsRef, saving) }
                    },
                    enabled = saving.value != true && accounts.canManage,
                ) { with(ForeignAccountButtonContent(amount, code, account)) { Content() } }
            }
        }
    }
    // A single message is shown under all rows, whichever row caused it.
    message.value?.let { Text(it, color = ColorTokens.error) }
}

@Composable
fun ForeignExchangeConfirmButton(
    onChanged: () -> Unit,
    repository: FinanceApi,
    scope: CoroutineScope,
    accountId: String,
    saving: MutableState<Boolean>,
    amount: MutableState<String>,
    rate: MutableState<String>,
    date: MutableState<String>,
    note: MutableState<String>,
    bank: MutableState<String>,
    message: MutableState<String?>,
    showAdd: MutableState<Boolean>,
    accounts: MutableState<ForeignAccountsResponse?>,
) {
    // saving is set before the launch, so the button disables at once and double taps can't start
    // a second submit.
    TextButton(
        onClick = {
            saving.value = true
            scope.launch { foreignExchangeSubmit(repository, accountId, onChanged, amount, rate, date, bank, note, message, showAdd, accounts, saving) }
        },
        enabled = !saving.value && (amount.value.trim().toDoubleOrNull() ?: 0.0) > 0.0,
    ) { Text(stringResource(R.string.save)) }
}

@Composable
fun ForeignExchangeDismissButton(showAdd: MutableState<Boolean>) =
    TextButton(onClick = { showAdd.value = false }) { Text(stringResource(R.string.cancel)) }

@Composable
fun ForeignExchangeDialogTitle() = Text(stringResource(R.string.weekly_fx_exchange_title))

/** The exchange: the foreign amount, its rate to ringgit, the bank account paid into, the date and a note. */
@Composable
fun ForeignExchangeForm(
    amount: MutableState<String>,
    currency: String,
    rate: MutableState<String>,
    accounts: MutableState<ForeignAccountsResponse?>,
    confirm: MutableState<Boolean>,
    bank: MutableState<String>,
    date: MutableState<String>,
    note: MutableState<String>,
    message: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(amount.value, { amount.value = it }, label = { Text("${stringResource(R.string.weekly_foreign_amount_label)} ($currency)") },
            singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        OutlinedTextField(rate.value, { rate.value = it }, label = { Text(stringResource(R.string.weekly_fx_rate_label)) },
            singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        // The ringgit preview updates as the user types. For example, amount "100" at rate "4.5"
        // shows 450.0 MYR, and a blank or unparsable field counts as 0.0, which gives a preview of
        // 0.
        val ringgit = (amount.value.trim().toDoubleOrNull() ?: 0.0) * (rate.value.toDoubleOrNull() ?: 0.0)
        Text(formatCurrency(ringgit, "MYR"), style = TextStyles.labelStyle)
        // One radio button per bank. When the accounts or their banks are null, no choice is
        // shown.
        accounts.value?.banks?.forEach { option ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The bank is selected by id, so the radio button that matches bank.value is the
                // one shown checked.
                RadioButton(bank.value == option.id, { bank.value = option.id })
                Text(option.name)
            }
        }
        // The date is free text; nothing here checks that it parses as a date.
        OutlinedTextField(date.value, { date.value = it }, label = { Text(stringResource(R.string.weekly_date_label)) }, singleLine = true)
        OutlinedTextField(note.value, { note.value = it }, label = { Text(stringResource(R.string.weekly_fx_note_label)) })
        message.value?.let { Text(it, color = ColorTokens.error) }
    }
}
