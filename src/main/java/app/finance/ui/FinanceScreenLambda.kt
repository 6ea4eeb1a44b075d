/*
 * Draws the small composable bodies that the finance screens pass around as values. Each
 * FinanceScreenLambda pairs an integer kind with one captured value, and invoking it inside a
 * composition dispatches on that kind to emit a label, a card, a list of rows or a filled surface.
 * Kinds 3, 7, 11, 17 and 20 wrap a surface around a FinanceContentRenderer or
 * FinanceDetailContent. That object is built from its own kind number and the same value, then
 * invoked with the surface's receiver, so the value passes on to a second dispatcher. Kinds 25 to
 * 28 call private helpers that cast data themselves, and the scope argument of invoke is never
 * read.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.accounts.AccountProfileStats
import app.finance.components.InfoCard
import app.finance.components.LoadOnStart
import app.finance.components.SummaryCard
import app.ui.formatCurrency
import app.finance.summary.InfoCardState
import app.finance.summary.SummaryState
import app.finance.ui2.CountHolder
import app.finance.ui2.DropdownLabel
import app.finance.ui2.TodayPayload
import app.finance.ui3.ClaimDuplicatesCard
import app.finance.ui3.ClaimReturnedCard
import app.finance.ui3.DanaCardState
import app.finance.ui3.DetailRow
import app.finance.ui3.FinanceDetailContent
import app.finance.ui3.OpeningUnitRow
import app.finance.ui3.ProposalDecisionTarget
import app.finance.ui3.ReportFetchAction
import app.finance.ui4.ArrowDropDownIcon
import app.ui.ArrowUpSurface
import app.ui.TitledHeader
import app.finance.ui4.formatDate
import app.finance.ui4.formatTime
import app.ui.localized
import app.finance.viewmodel.BankTransactionService
import app.finance.viewmodel.HierarchicalBudgetCategory
import app.finance.viewmodel.HierarchicalBudgetSubSection
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.AccountTransactionAttachment
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimDuplicates
import com.melvaza.churchos.finance.model.ClaimReturnedInfo
import com.melvaza.churchos.finance.model.DepartmentFundClaimContext
import com.melvaza.churchos.finance.model.FinanceClaimsResponse
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.ForeignExchangeSuggestion
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.PettyCashFundEntry
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipStatementRecord
import com.melvaza.churchos.finance.model.StewardshipTrends
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction
import com.melvaza.churchos.network.DemoSwitchState
import java.util.Locale

/** Composable content bodies of the finance screens; [kind] selects the body, [data] is its captured value. */
class FinanceScreenLambda(val kind: Int, val data: Any?) {

    /**
     * Being a composable operator, an instance is called like a function, as lambda(scope), from
     * inside a composition, and it emits its nodes straight into the caller's layout.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // The kind chooses the body and fixes what data must hold. Each branch casts data without
        // checking, so a mismatched pair throws ClassCastException. Any kind outside 0 to 28 lands
        // in the else branch, which expects a BankTransactionService.
        when (kind) {
            // The switched flag only chooses which of two string resources is shown; both get the
            // accent colour and a bold counter style.
            0 -> {
                val demoSwitchState = data as DemoSwitchState
                val switchLabelText = if (demoSwitchState.switched) {
                    stringResource(2131690362)
                } else {
                    stringResource(2131690363)
                }
                Text(
                    text = switchLabelText,
                    color = ColorTokens.accent,
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                )
            }
            // Text and icon are emitted side by side into whatever layout the caller provides; the
            // icon has no content description, so accessibility services read only the count.
            1 -> {
                val countHolder = data as CountHolder
                Text(text = countHolder.count.toString(), color = ColorTokens.accent, fontWeight = FontWeight.SemiBold)
                Icon(ArrowDropDownIcon, contentDescription = null, tint = ColorTokens.accent)
            }
            2 -> {
                val todayPayload = data as TodayPayload
                // One Column per event in list order; an empty events list emits nothing.
                for (event in todayPayload.events) {
                    Column {
                        Text(
                            text = event.title,
                            color = ColorTokens.ink,
                            style = TextStyles.titleStyle.copy(fontWeight = FontWeight.SemiBold)
                        )
                        val startsAt = event.startsAt
                        val dateLabel = formatDate(startsAt)
                        val timeLabel = formatTime(startsAt)
                        // A missing location becomes an empty string so the blank filter below
                        // drops it. For example, date label D, time label T and no location give
                        // "D · T" with no trailing separator.
                        val venue = event.location ?: ""
                        Text(
                            text = listOf(dateLabel, timeLabel, venue).filterNot { it.isBlank() }.joinToString(" · "),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle
                        )
                    }
                }
            }
            3 -> {
                val accountProfileStats = data as AccountProfileStats
                // The surface fills the available width, and its content receiver is forwarded as
                // the scope of renderer kind 8.
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    FinanceContentRenderer(8, accountProfileStats)(this)
                }
            }
            4 -> {
                val accountTransactionAttachment = data as AccountTransactionAttachment
                // A fixed symbol and a space are put before the file name, and long names are cut
                // to a single line.
                Text(
                    text = "\ud83d\udcce " + accountTransactionAttachment.fileName,
                    color = ColorTokens.accent,
                    maxLines = 1,
                    style = TextStyles.counterStyle
                )
            }
            5 -> {
                // Null is allowed here; with no account chosen the localized prompt is shown
                // instead of a name.
                val manualAccountRow = data as ManualAccountRow?
                Text(
                    text = manualAccountRow?.name ?: localized("Select bank account")
                )
            }
            6 -> {
                // With no statement chosen the prompt text is shown; otherwise bank and month
                // label are joined by a middle dot, so bank X and month Y read "X · Y".
                val bankStatementAccountSummary = data as BankStatementAccountSummary?
                Text(
                    text = bankStatementAccountSummary?.let { "${it.bank} · ${it.monthLabel}" }
                        ?: "Select bank statement"
                )
            }
            7 -> {
                val reconciliationSession = data as ReconciliationSession
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    FinanceContentRenderer(14, reconciliationSession)(this)
                }
            }
            8 -> {
                val financeSnapshotStatement = data as FinanceSnapshotStatement
                // The reconciled flag alone picks between the two string resources.
                Text(
                    text = stringResource(
                        if (financeSnapshotStatement.reconciled) R.string.commitment_marked_reconciled
                        else R.string.add_a_reconciliation_note
                    )
                )
            }
            9 -> {
                // Actual and budget are both formatted as MYR and shown as "actual / budget". The
                // copy below keeps numberStyle's other attributes but takes footnote size, weight
                // and line height.
                val hierarchicalBudgetSubSection = data as HierarchicalBudgetSubSection
                val amounts = "${formatCurrency(hierarchicalBudgetSubSection.actualAmount, "MYR")} / " +
                    formatCurrency(hierarchicalBudgetSubSection.budgetAmount, "MYR")
                Text(
                    text = amounts,
                    color = ColorTokens.inkSoft,
                    style = TextStyles.numberStyle.copy(
                        fontSize = TextStyles.footnoteStyle.fontSize,
                        fontWeight = TextStyles.footnoteStyle.fontWeight,
                        lineHeight = TextStyles.footnoteStyle.lineHeight
                    )
                )
            }
            10 -> {
                // Same layout as kind 9, but fed from the category-level totals instead of one
                // subsection's amounts.
                val hierarchicalBudgetCategory = data as HierarchicalBudgetCategory
                val amounts = "${formatCurrency(hierarchicalBudgetCategory.totalActual, "MYR")} / " +
                    formatCurrency(hierarchicalBudgetCategory.totalBudget, "MYR")
                Text(
                    text = amounts,
                    color = ColorTokens.inkSoft,
                    style = TextStyles.numberStyle.copy(
                        fontSize = TextStyles.footnoteStyle.fontSize,
                        fontWeight = TextStyles.footnoteStyle.fontWeight,
                        lineHeight = TextStyles.footnoteStyle.lineHeight
                    )
                )
            }
            11 -> {
                val unmatchedBudgetTransaction = data as UnmatchedBudgetTransaction
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    FinanceContentRenderer(21, unmatchedBudgetTransaction)(this)
                }
            }
            12 -> {
                // The card receives the returned-claim info together with two fixed true flags.
                ClaimReturnedCard(data as ClaimReturnedInfo, true, true)
            }
            13 -> {
                // isEditing switches the button text between the save and unlock opening-balance
                // strings.
                val openingUnitRow = data as OpeningUnitRow
                Text(
                    text = stringResource(
                        if (openingUnitRow.isEditing) R.string.accountant_save_opening_balance
                        else R.string.accountant_unlock_opening_balance
                    )
                )
            }
            14 -> {
                // isConfirmed picks between the two accountant strings shown here.
                val proposalDecisionTarget = data as ProposalDecisionTarget
                Text(
                    text = stringResource(
                        if (proposalDecisionTarget.isConfirmed) R.string.accountant_set_reporting_period
                        else R.string.accountant_expense_needs_receipt
                    )
                )
            }
            15 -> {
                // isEditing picks between two string resources by id.
                val danaCardState = data as DanaCardState
                Text(
                    text = stringResource(if (danaCardState.isEditing) 2131690349 else 2131690339)
                )
            }
            16 -> {
                // A missing code is replaced by a dash. For example, code null and name N give "—
                // — N", and no option at all shows the localized prompt.
                val budgetLineOption = data as ClaimBudgetLineOption?
                Text(
                    text = budgetLineOption?.let { "${it.code ?: "—"} — ${it.name}" }
                        ?: localized("Choose a Budget Line")
                )
            }
            17 -> {
                val departmentFundClaimContext = data as DepartmentFundClaimContext
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    FinanceDetailContent(4, departmentFundClaimContext)(this)
                }
            }
            18 -> {
                ClaimDuplicatesCard(data as ClaimDuplicates)
            }
            19 -> {
                // The awaitingMyDecision count is passed as the format argument of the string
                // resource.
                val claimsResponse = data as FinanceClaimsResponse?
                Text(
                    text = stringResource(R.string.church_n_awaiting_you, claimsResponse!!.awaitingMyDecision),
                    color = ColorTokens.accent,
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            20 -> {
                val stewardshipTrends = data as StewardshipTrends
                ArrowUpSurface(modifier = Modifier.fillMaxWidth()) {
                    FinanceDetailContent(8, stewardshipTrends)(this)
                }
            }
            21 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Three chips map to values 0, 1 and 2. The selected chip is the one whose
                    // value equals the caller's MutableIntState, and a click writes that value
                    // back, so the selection state lives outside this body. remember(value) keeps
                    // each chip's click lambda stable across recompositions.
                    listOf("All" to 0, "Named" to 1, "Anonymous" to 2).forEach { (label, value) ->
                        val mutableIntState = data as MutableIntState
                        FilterChip(
                            selected = mutableIntState.intValue == value,
                            onClick = remember(value) { { mutableIntState.intValue = value } },
                            label = { DropdownLabel(label, 28)() }
                        )
                    }
                }
            }
            22 -> {
                val foreignExchangeSuggestion = data as ForeignExchangeSuggestion
                Text(
                    text = stringResource(
                        R.string.accountant_matches_statement_rate,
                        foreignExchangeSuggestion.date,
                        String.format(Locale.US, "%.2f", foreignExchangeSuggestion.amount)
                    )
                )
            }
            23 -> {
                // Only the list's size is used, so a list of three items fills the count argument
                // of the sign string with 3; the elements themselves are never read.
                val seconds = data as List<*>
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = stringResource(R.string.church_m_sign_here, seconds.size),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = stringResource(R.string.church_tap_to_acknowledge),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle
                    )
                }
            }
            24 -> {
                // The cast only serves the null test: no entry selects one resource id, any entry
                // selects the other.
                Text(
                    text = stringResource(if ((data as PettyCashFundEntry?) == null) 2131691751 else 2131691750)
                )
            }
            // These four kinds delegate to private helpers, each of which casts data to the type
            // it needs.
            25 -> renderSummaryRow()
            26 -> renderStatementItem()
            27 -> renderCampaignItem()
            28 -> renderStatementDetails()
            else -> {
                val viewModel = data as BankTransactionService
                // Keyed on viewModel, the action is rebuilt only when a different service instance
                // is passed, and it is then handed to LoadOnStart.
                val fetchReport = remember(viewModel) { ReportFetchAction(viewModel, null) }
                LoadOnStart(fetchReport)
            }
        }
    }

    /**
     * Shows an info card built from three string resources plus the action taken from the
     * InfoCardState in data.
     */
    @Composable
    private fun renderSummaryRow() {
        InfoCard(
            stringResource(2131690956),
            stringResource(2131690948),
            stringResource(2131690949),
            (data as InfoCardState).action
        )
    }

    /**
     * Passes the captured SummaryState straight to SummaryCard.
     */
    @Composable
    private fun renderStatementItem() {
        SummaryCard(data as SummaryState)
    }

    /**
     * Builds a header with a fixed localized label, the campaign name, and a "received of target"
     * line. Both amounts are formatted as MYR, so received R and target T read as R and T
     * formatted and joined by "of".
     */
    @Composable
    private fun renderCampaignItem() {
        val label = localized("CAMPAIGN")
        val row = data as StewardshipCampaignRow
        TitledHeader(
            label,
            row.name,
            "${formatCurrency(row.receivedTotal, "MYR")} of ${formatCurrency(row.targetAmount, "MYR")}"
        )
    }

    @Composable
    private fun renderStatementDetails() {
        // Emits the detail rows in a fixed order: type with amount, then date, then fund.
        val record = data as StewardshipStatementRecord
        // A record with no type is labelled with the localized default instead.
        val type = record.type ?: localized("Giving")
        DetailRow(type, formatCurrency(record.amount, "MYR"))
        // Only the first ten characters of the date are kept, which leaves the yyyy-MM-dd part of
        // an ISO date-time; shorter strings pass through unchanged.
        DetailRow("Date", record.date.take(10))
        val fund = record.fund
        // The fund row is left out completely when the record has no fund, so such records show
        // two rows instead of three.
        if (fund != null) {
            DetailRow("Fund", fund)
        }
    }
}
