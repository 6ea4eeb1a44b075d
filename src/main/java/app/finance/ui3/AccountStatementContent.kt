/*
 * Renders a scrollable statement for one account: a details card, a foreign-currency panel for
 * non-MYR accounts, clickable summary rows, a date-range filter and the transaction list. It keeps
 * no state of its own. It reads and writes the MutableState holders the caller passes in: taps set
 * summaryClickState or transactionClickState, and isLoading, errorMessage and the list size decide
 * whether a spinner, an error with retry, an empty state or transaction rows appear. The retry
 * button and the foreign-currency panel's callback both call viewModel.loadAccount with the
 * account id.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ManualAccountRow
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import app.finance.viewmodel.BankStatementViewModel

/**
 * Main account statement column: account details, summaries, date filter, and account activity.
 */
@Composable
internal fun AccountStatementContent(
    innerPadding: PaddingValues,
    wideLayout: Boolean,
    account: ManualAccountRow,
    viewModel: BankStatementViewModel,
    summaries: ArrayList<BankStatementAccountSummary>,
    accounts: ArrayList<AccountTransaction>,
    onAccountAction: () -> Unit,
    detailsState: MutableState<BankingTransactionDetail?>,
    summaryClickState: MutableState<BankStatementAccountSummary?>,
    fromDateState: MutableState<String?>,
    toDateState: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    sortState: MutableState<TransactionSort>,
    transactionClickState: MutableState<AccountTransaction?>,
) {
    // The scaffold padding comes before background and scroll, so that area stays fixed. The
    // content padding comes after verticalScroll, so it scrolls with the items.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(if (wideLayout) ThemeSpacing.contentPaddingWide else ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemGap),
    ) {
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            AccountDetailsCard(account, onAccountAction, detailsState)
        }
        // Accounts not held in MYR get the foreign-currency panel.
        if (account.displayCurrency != "MYR") {
            ForeignCurrencyView(viewModel.repository, account.id, account.displayCurrency) { viewModel.loadAccount(account.id) }
        }
        // The section label and summary rows appear only when there is at least one summary. An
        // empty list leaves no heading behind.
        if (summaries.isNotEmpty()) {
            Text(
                text = stringResource(R.string.bank_statement_title),
                color = ColorTokens.secondaryText(),
                style = TextStyles.sectionLabel,
            )
            for (summary in summaries) {
                // A tap only stores the tapped summary in summaryClickState. The caller reacts to
                // that change, for example by opening a detail view.
                ArrowUpSurface(modifier = Modifier.fillMaxWidth().clickable { summaryClickState.value = summary }) {
                    FinanceLine(summary, account)
                }
            }
        }
        ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
            StatementSummaries(fromDateState, toDateState)
        }
        // The count is built into the text before translation. Three transactions give "ACCOUNT
        // ACTIVITY (3)" as the input to translate.
        Text(
            text = IntlStrings.translate("ACCOUNT ACTIVITY (" + accounts.size + ")"),
            color = ColorTokens.secondaryText(),
            style = TextStyles.sectionLabel,
        )
        // The error and retry button show only when the list is empty and no load is running. A
        // null errorMessage shows nothing here. When an error does show, the empty-state card from
        // the branch below also renders under it.
        if (accounts.isEmpty() && !isLoading.value) {
            errorMessage.value?.let { message ->
                Column {
                    Text(
                        text = message,
                        color = ColorTokens.errorText(),
                        style = TextStyles.body,
                    )
                    TextButton(onClick = { viewModel.loadAccount(account.id) }) { RetryLabel() }
                }
            }
        }
        // The spinner appears only while loading with nothing to show. If rows already exist, a
        // reload keeps the current rows visible instead of the spinner.
        if (isLoading.value && accounts.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ColorTokens.primary())
            }
        } else if (accounts.isEmpty()) {
            ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                AccountEmptyState(summaries, fromDateState, sortState, toDateState)
            }
        } else {
            // Each row captures its own transaction, so a tap writes exactly that item into
            // transactionClickState.
            for (txn in accounts) {
                TransactionAmountRow(
                    transaction = txn,
                    displayCurrency = account.displayCurrency,
                    onClick = { transactionClickState.value = txn },
                )
            }
        }
    }
}
