/*
 * Renders the accounts screen body as one scrolling column. Except for retry, which calls the view
 * model directly, each user action only writes to a MutableState flag or calls a callback the
 * owner supplied, and the owner shows any sheet or dialog. An owner builds AccountsScreenContent
 * from shared state holders and calls the instance with the scaffold's padding, and every State
 * read during composition makes the screen recompose when that holder changes. From top to bottom
 * it shows the header, the help toggle, the add and transfer actions, the period summary cards,
 * any load error, unlinked bank statements and the grouped holding accounts.
 * BankSummariesCardContent lists the unlinked statements and, for users who may add accounts,
 * records which statement to match or to build an account from.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui4.showAccountRow
import app.finance.ui4.formatCurrency
import app.finance.ui4.formatDisplayDate
import app.finance.ui4.showAccountHeader
import app.finance.viewmodel.ChurchAccountsViewModel
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.ui.secondaryButtonColors
import app.ui.translate
import app.ui.translateDynamic
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.AccountsSummary
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.StatementAccountMatchResponse
import kotlin.math.abs

/**
 * Scaffold content of the accounts screen: header, help and add actions, the period summary,
 * an error with retry, and the holding accounts grouped by type.
 */
internal class AccountsScreenContent(
    private val accountsHubSelected: Boolean,
    private val onSummaryCardClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    /** Each entry is (group label, unused, rows of that group). */
    private val manualAccountGroups: ArrayList<Triple<String, *, List<ManualAccountRow>>>,
    private val showHelpSection: MutableState<Boolean>,
    private val accountsInfoPanelOpen: MutableState<Boolean>,
    private val showAddButton: State<Boolean>,
    private val showAddAccountSheet: MutableState<Boolean>,
    private val manualAccountRows: State<List<ManualAccountRow>>,
    private val showAddForeignSheet: MutableState<Boolean>,
    private val accountsSummary: State<AccountsSummary?>,
    private val errorMessage: State<String?>,
    private val viewModel: ChurchAccountsViewModel,
    private val year: Int,
    /** Statements not yet linked to an account. */
    private val bankSummaries: State<List<BankStatementAccountSummary>>,
    /** The statement whose match dialog is open, and its match preview. */
    private val statementMatchAccount: MutableState<BankStatementAccountSummary?>,
    /** The statement an account is being created from. */
    private val balanceSetupAccount: MutableState<BankStatementAccountSummary?>,
    private val statementMatchPreview: MutableState<StatementAccountMatchResponse?>,
    private val isLoading: State<Boolean>,
    private val onManualAccountRowClick: (ManualAccountRow) -> Unit,
    private val bankStatementSummaries: State<List<BankStatementAccountSummary>>,
    private val showTransferDialog: MutableState<Boolean>,
) {

    /**
     * Declared as operator invoke so the owner can call an instance like a composable function,
     * passing the scaffold's inner padding; it keeps no state of its own and reads everything from
     * the constructor's holders.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters: the scaffold insets are applied before the scroll so they stay
        // fixed, while the hub or screen padding comes after verticalScroll and so scrolls with
        // the content. The background is applied after the insets, so it does not paint the inset
        // area.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        if (accountsHubSelected) ThemeSpacing.hubPadding else ThemeSpacing.screenPadding
                    ),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.space16),
        ) {
            TitledHeader(
                translate("Accounts"),
                "FINANCE",
                translate("Bank, cash, petty cash, and other holding accounts."),
            )
            // Tapping the overview card only forwards to onSummaryCardClick; this class does not
            // decide where that leads.
            ArrowUpSurface(
                modifier = Modifier.fillMaxWidth(),
                onClick = onSummaryCardClick,
            ) {
                Text(translate("Accounts overview"))
            }

            // The whole help area is hidden unless showHelpSection is true, and then the toggle
            // line and the guide button depend on accountsInfoPanelOpen.
            if (showHelpSection.value) {
                // The toggle label follows the panel state: the hide text while the panel is open
                // and the view text while it is closed, so one tap always flips both the label and
                // the panel.
                val infoPanelToggleTextId =
                    if (accountsInfoPanelOpen.value) {
                        R.string.search_search_result_inner_book_module_detail_hide_more
                    } else {
                        R.string.search_search_result_inner_book_module_detail_view_more
                    }
                Text(
                    text = stringResource(infoPanelToggleTextId),
                    modifier = Modifier.clickable { accountsInfoPanelOpen.value = !accountsInfoPanelOpen.value },
                    color = ColorTokens.ink,
                    style = TextStyles.meta,
                )
                // The guide button exists only while the panel is open and forwards to
                // onHelpClick.
                if (accountsInfoPanelOpen.value) {
                    OutlinedButton(
                        onClick = onHelpClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = secondaryButtonColors(),
                    ) {
                        Text(translate("Account guide"))
                    }
                }
            }

            // The same showAddButton flag also becomes canManage in BankSummariesCardContent, so
            // it controls both these actions and the statement Match and Create account buttons.
            if (showAddButton.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both buttons only raise flags that the owner watches; setting a flag that is
                    // already true causes no change.
                    TextButton(onClick = { showAddAccountSheet.value = true }) {
                        Text(translate("Add account"))
                    }
                    TextButton(onClick = { showTransferDialog.value = true }) {
                        Text(translate("Transfer"))
                    }
                    // Foreign accounts are only offered once more than one writable account exists.
                    if (manualAccountRows.value.count { it.isWritable } > 1) {
                        TextButton(onClick = { showAddForeignSheet.value = true }) {
                            Text(translate("Add foreign account"))
                        }
                    }
                }
            }

            // State.value is copied into a local so the null check can smart-cast it, and the same
            // snapshot is used for the whole block.
            val summary = accountsSummary.value
            if (summary != null) {
                // With no period on the summary the label is null, so the income, expense and net
                // cards get an empty footnote line instead of a range.
                val activePeriodLabel: String? =
                    summary.period?.let { period ->
                        stringResource(
                            R.string.accounts_period_range,
                            period.year.toString(),
                            formatDisplayDate(period.startDate),
                            formatDisplayDate(period.endDate),
                        )
                    }
                val periodFootnote = activePeriodLabel ?: ""
                // An explicit net wins. Without one it is derived, for example income 5000.0 and
                // expense 6200.0 give -1200.0, which later shows as a minus sign with 1,200 in the
                // critical colour.
                val displayNetTotal =
                    summary.net ?: (summary.totalIncome - summary.totalExpense)

                val freshnessFootnotes: List<String> = buildList {
                    val bankAndCashBalance = summary.bankAndCashBalance
                    val bankAndCashAsOf = summary.bankAndCashAsOf
                    if (bankAndCashBalance != null && bankAndCashAsOf != null) {
                        add(
                            stringResource(
                                R.string.footer_ma_confirmation_footer_bank_and_cash_latest_as_of,
                                formatCurrency(bankAndCashBalance.toDouble(), "MYR"),
                                formatDisplayDate(bankAndCashAsOf),
                            )
                        )
                    }
                    val pettyCashBalance = summary.pettyCashBalance
                    val pettyCashAsOf = summary.pettyCashAsOf
                    if (pettyCashBalance != null && pettyCashAsOf != null) {
                        add(
                            stringResource(
                                R.string.settings_settings_main_currency_manager_area_petty_reimbursement_latest_as_of,
                                formatCurrency(pettyCashBalance.toDouble(), "MYR"),
                                formatDisplayDate(pettyCashAsOf),
                            )
                        )
                    }
                }

                // Four cards in two rows; weight(1f) on each card splits a row's width equally
                // between its two cards.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Only the balance card carries the freshness lines; the other three share
                        // the period footnote.
                        showAccountHeader(
                            stringResource(R.string.homepage_main_template_stats_background_overdraft_balance),
                            formatCurrency(summary.totalBalance, "MYR"),
                            ColorTokens.accent,
                            Modifier.weight(1f),
                            footerLines = freshnessFootnotes,
                        )
                        showAccountHeader(
                            stringResource(R.string.todo_week_item_screen_naming_total_this_month_income),
                            formatCurrency(summary.totalIncome, "MYR"),
                            ColorTokens.success,
                            Modifier.weight(1f),
                            footerLines = listOf(periodFootnote),
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        showAccountHeader(
                            stringResource(R.string.todo_week_item_screen_naming_total_this_month_expenditure),
                            formatCurrency(summary.totalExpense, "MYR"),
                            ColorTokens.critical,
                            Modifier.weight(1f),
                            footerLines = listOf(periodFootnote),
                        )
                        // A negative net shows a minus sign in front of the absolute amount.
                        val netLabel =
                            if (displayNetTotal < 0.0) {
                                "\u2212${formatCurrency(abs(displayNetTotal), "MYR")}"
                            } else {
                                // Zero and positive nets take this branch and show no sign; abs
                                // changes nothing here.
                                formatCurrency(abs(displayNetTotal), "MYR")
                            }
                        // Zero counts as a gain here, so a net of 0.0 is drawn in the success
                        // colour, the same as a positive net.
                        showAccountHeader(
                            stringResource(R.string.app_home_view_modal_money_bill_recurring_account_title_book_net_gain),
                            netLabel,
                            if (displayNetTotal < 0.0) ColorTokens.critical else ColorTokens.success,
                            Modifier.weight(1f),
                            footerLines = listOf(periodFootnote),
                        )
                    }

                    // This footnote is shown whenever a summary exists, even when none of the
                    // optional lines above are present.
                    Text(
                        text = stringResource(R.string.accounts_summary_footnote),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.meta,
                    )

                    // Unlike the MYR cards, each holding's balance is formatted in that holding's
                    // own currency code.
                    if (summary.foreignHoldings.isNotEmpty()) {
                        // Each holding becomes its currency code and its balance in that
                        // currency; two holdings give two such parts joined by " · ".
                        val foreignHoldingsNote =
                            stringResource(
                                R.string.registered_registered_module_application_employee_domain_compensation_area_includes_fx,
                                summary.foreignHoldings.joinToString(" \u00b7 ") { holding ->
                                    "${holding.currency} ${formatCurrency(holding.balance, holding.currency)}"
                                },
                            )
                        // The style keeps the caption style's other attributes but takes font
                        // size, weight and line height from the meta style, so the note matches
                        // the footnote's size.
                        Text(
                            text = foreignHoldingsNote,
                            color = ColorTokens.ink,
                            style =
                                TextStyles.caption.copy(
                                    fontSize = TextStyles.meta.fontSize,
                                    fontWeight = TextStyles.meta.fontWeight,
                                    lineHeight = TextStyles.meta.lineHeight,
                                ),
                        )
                    }
                }
            }

            // The error is shown in addition to the summary, not instead of it. Retry reloads only
            // the year this instance was built with.
            val error = errorMessage.value
            if (error != null) {
                Column {
                    Text(
                        text = error,
                        color = ColorTokens.critical,
                        style = TextStyles.meta,
                    )
                    TextButton(onClick = { viewModel.loadAccounts(year) }) {
                        Text(translate("Retry"))
                    }
                }
            }

            // bankSummaries holds only unlinked statements, so the card disappears once every
            // statement is linked; linked counts further down come from bankStatementSummaries
            // instead.
            if (bankSummaries.value.isNotEmpty()) {
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    BankSummariesCardContent(
                        bankSummaries,
                        showAddButton,
                        viewModel,
                        manualAccountRows,
                        statementMatchAccount,
                        balanceSetupAccount,
                        statementMatchPreview,
                    )
                }
            }

            // The total counts manualAccountRows, while each group heading below counts the rows
            // in its own group triple.
            Text(
                text = translateDynamic("HOLDING ACCOUNTS (" + manualAccountRows.value.size + ")"),
                color = ColorTokens.inkSoft,
                style = TextStyles.label,
            )

            // Branch order matters. The spinner shows only while loading with no rows yet; loading
            // with rows already present falls through to the group list, so a reload keeps the old
            // rows visible. The empty message appears only when not loading.
            when {
                isLoading.value && manualAccountRows.value.isEmpty() -> {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(120.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = ColorTokens.accent)
                    }
                }
                manualAccountRows.value.isEmpty() -> {
                    ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                        Text(translate("No holding accounts yet."))
                    }
                }
                else -> {
                    // Groups and rows are drawn in list order; the middle element of each triple
                    // is ignored.
                    for ((groupLabel, _, rows) in manualAccountGroups) {
                        Text(
                            text = translateDynamic(groupLabel + " (" + rows.size + ")"),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.label,
                        )
                        // Each row scans the full bankStatementSummaries list, so ten rows and
                        // twenty statements mean two hundred comparisons per recomposition. A row
                        // with no linked statements gets 0.
                        for (row in rows) {
                            // Number of bank statements linked to this account.
                            val linkedStatementCount =
                                bankStatementSummaries.value.count { it.linkedAccountId == row.id }
                            // The click lambda captures this row, so the callback receives the row
                            // that was tapped and not the last row in the loop.
                            showAccountRow(
                                row,
                                linkedStatementCount,
                                { onManualAccountRowClick(row) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The imported bank statements that no account holds yet. An account manager matches one to an
 * existing account or creates an account from it.
 */
@Composable
private fun BankSummariesCardContent(
    bankSummaries: State<List<BankStatementAccountSummary>>,
    canManage: State<Boolean>,
    @Suppress("UNUSED_PARAMETER") viewModel: ChurchAccountsViewModel,
    @Suppress("UNUSED_PARAMETER") accounts: State<List<ManualAccountRow>>,
    statementMatchAccount: MutableState<BankStatementAccountSummary?>,
    balanceSetupAccount: MutableState<BankStatementAccountSummary?>,
    statementMatchPreview: MutableState<StatementAccountMatchResponse?>,
) {
    // Called inside the surface in invoke and only when bankSummaries is non-empty, so the heading
    // never appears above an empty list.
    Text(translate("Unlinked bank statements"), color = ColorTokens.inkSoft, style = TextStyles.label)
    // One line per statement: bank, the last four digits, month label and closing balance, always
    // formatted as MYR.
    for (statement in bankSummaries.value) {
        Text(
            "${statement.bank} ••${statement.accountLast4} · ${statement.monthLabel} · " +
                formatCurrency(statement.closingBalance, "MYR"),
            color = ColorTokens.ink,
            style = TextStyles.meta,
        )
        // Without permission to add accounts, the statements are listed but cannot be matched or
        // turned into accounts.
        if (canManage.value) {
            Row {
                // The preview is cleared before the statement is set, so the dialog for this
                // statement does not open with a preview left from an earlier one.
                TextButton(onClick = {
                    statementMatchPreview.value = null
                    statementMatchAccount.value = statement
                }) { Text(translate("Match")) }
                // Only records the statement; building the account from it is done by whoever
                // watches balanceSetupAccount.
                TextButton(onClick = { balanceSetupAccount.value = statement }) { Text(translate("Create account")) }
            }
        }
    }
}
