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
import app.core.rememberFeatureEnabled
import java.time.LocalDate
import java.util.Locale

@Composable
fun ForeignCurrencyAccount(
    repository: FinanceApi,
    accountId: String,
    currency: String,
    onChanged: () -> Unit,
) {
    val accounts = remember { mutableStateOf<ForeignAccountsResponse?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val malay = Locale.getDefault().language == "ms"
    // The accounts are fetched again only when accountId changes, not on every recomposition.
    LaunchedEffect(accountId) { loadForeignAccounts(repository, accounts) }
    // Until the load succeeds, or after it fails, no exchanges are shown.
    val exchanges = (accounts.value?.exchanges ?: emptyList()).filter { it.accountId == accountId }
    val foreignCashEnabled = rememberFeatureEnabled("finance.foreign_cash")
    SectionCard {
        ForeignAccountCard(foreignCashEnabled, exchanges, malay, scope, repository, onChanged, saving, accounts, message, showAdd)
    }
    if (showAdd.value) {
        // These fields are remembered inside the if, so they reset each time the dialog is
        // reopened.
        val amount = remember { mutableStateOf("") }
        val rate = remember { mutableStateOf("") }
        val date = remember { mutableStateOf(LocalDate.now().toString()) }
        val note = remember { mutableStateOf("") }
        // Preselects the default bank account, else the first available bank.
        val bank = remember {
            // This is evaluated once when the dialog opens. If accounts are still null then, the
            // bank stays empty.
            mutableStateOf(accounts.value?.defaultBankAccountId ?: accounts.value?.banks?.firstOrNull()?.id ?: "")
        }
        val confirm = remember { mutableStateOf(false) }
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
fun ForeignMultiCurrencyEntry(
    repository: FinanceApi,
    reportId: String,
    rows: List<WeeklyForeignCurrencyLine>,
) {
    val accountsRef = remember { mutableStateOf<ForeignAccountsResponse?>(null) }
    val saving = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(reportId) { loadForeignAccounts(repository, accountsRef) }
    // Keeps lines with a currency code or an amount; unparsable amounts count as 0.0.
    val entries = rows.mapIndexedNotNull { index, row ->
        val code = row.currency.trim().uppercase()
        val value = row.amount.toDoubleOrNull() ?: 0.0
        // The index is the row's position in rows, not in entries. For example, currency "usd"
        // with amount "x" becomes (i, "USD", 0.0).
        if (code.isEmpty() && row.amount.isBlank()) null else Triple(index, code, value)
    }
    // The section stays hidden until accounts load. A failed load leaves them null.
    val accounts = accountsRef.value ?: return
    if (entries.isEmpty()) return
    SectionCard {
        ForeignMultiCurrencyForm(entries, accounts, scope, repository, reportId, saving, message, accountsRef)
    }
}

suspend fun loadForeignAccounts(repository: FinanceApi, accounts: MutableState<ForeignAccountsResponse?>) {
    val result = repository.getForeignAccounts()
    // Any non-success result sets the state to null, discarding data loaded earlier.
    accounts.value = (result as? APIResult.Success)?.data
}
