/*
 * Lays out the finance report's rows and sections in Compose. AmountRow is the shared
 * label-and-amount line, and the fund reconciliation, petty cash, balance sheet and trial balance
 * sections stack it in columns, formatting each amount through formatCurrency as MYR. A callback
 * passed into a section becomes the onEdit of its rows, which makes them tappable and adds the
 * edit icon; rows given none stay plain. Bold (isLocked) rows carry totals, differences and
 * variances. ReportTabContent chooses between an error panel with a reload button and
 * FinanceSummaryScreen, holding the selected tab itself. The functions compile into the
 * FinanceContents facade class that other files with the same JvmName share.
 */
@file:JvmMultifileClass
@file:JvmName("FinanceContents")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui3.FinanceSummaryScreen
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.ui.clipToShape
import app.ui.icons.editIcon
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.ScreenContentLambda
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.BalanceSheetData
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.MonthlyFundSummary
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.TrialBalanceData

/**
 * One row with the localized label on the left, taking all spare width, and the amount on the
 * right. isLocked makes both bold. A non-null onEdit makes the whole row clickable and adds the
 * edit icon, so the click and the icon always appear together.
 */
@Composable
fun AmountRow(label: String, amount: Double, isLocked: Boolean = false, onEdit: (() -> Unit)? = null) {
    // The clip comes before clickable, so the press ripple stays inside the rounded corners. The
    // padding comes after clickable, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clipToShape(RoundedCornerShape(8.dp))
            .then(if (onEdit != null) Modifier.clickable { onEdit() } else Modifier)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val displayLabel = localizedLabel(label)
        // The label's weight follows isLocked, just like the amount's, so a locked row is bold on
        // both sides.
        val labelStyle = if (isLocked) TextStyles.body.copy(fontWeight = FontWeight.Bold) else TextStyles.body
        Text(
            text = displayLabel,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = labelStyle,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The amount keeps the amount style's other attributes but takes the body text's size
            // and line height, so it sits level with the label.
            Text(
                text = formatCurrency(amount, "MYR"),
                color = MaterialTheme.colorScheme.onSurface,
                style = TextStyles.amount.copy(
                    fontSize = TextStyles.body.fontSize,
                    fontWeight = if (isLocked) FontWeight.Bold else TextStyles.body.fontWeight,
                    lineHeight = TextStyles.body.lineHeight,
                ),
            )
            if (onEdit != null) {
                // The content description fills the string resource's argument with the localized
                // label, so each row's icon is announced with its own row's name.
                Icon(
                    imageVector = editIcon(),
                    contentDescription = stringResource(R.string.txt_content_description_1_s, localizedLabel(label)),
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.iconTint(),
                )
            }
        }
    }
}

/** The finance summary's bar: its title and the way back to the finance menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FinanceReportTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.fin_report)) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, localizedLabel("Back")) } },
    )
}

/**
 * The finance summary under ReportScaffold's bar: FinanceSummaryScreen over the view model's
 * values, its tabs kept here. A failed load with nothing to show gives the error and a retry
 * ([onReload]).
 */
@Composable
fun ReportTabContent(
    padding: PaddingValues,
    isTablet: Boolean,
    period: Int,
    viewModel: FinanceReconciliationViewModel,
    onFundReconciliationClick: () -> Unit,
    onBalanceSheetClick: () -> Unit,
    onTrialBalanceClick: () -> Unit,
    onPettyCashClick: () -> Unit,
    onPettyCashItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    onReload: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?,
    reconciliation: FinanceReconciliationResponse?,
    pettyCashSummary: PettyCashAccountsSummary?,
    selectedMonth: String,
) {
    // The tab is declared above both branches and saved with rememberSaveable, so it keeps its
    // value while the error panel is up and across configuration changes; 0 selects the first tab.
    val selectedTab = rememberSaveable { mutableStateOf(0) }
    // The error panel needs all three: an error, no reconciliation yet, and no load running. With
    // an error but earlier figures present, or with a load under way, the summary screen is shown
    // instead, with isLoading passed through.
    if (errorMessage != null && reconciliation == null && !isLoading) {
        Column(Modifier.padding(padding).padding(ThemeSpacing.screenPadding)) {
            Text(errorMessage, color = ColorTokens.error(), style = TextStyles.body)
            // The panel's button calls onReload, while onRetryClick is only passed on to
            // FinanceSummaryScreen.
            OutlinedButton(onReload) { Text(localizedLabel("Retry")) }
        }
    } else {
        // FinanceSummaryScreen takes its values as state holders, so each call wraps the
        // parameters it was given in new holders, and the screen reads exactly what this call
        // received.
        FinanceSummaryScreen(
            padding, isTablet, period, viewModel, onFundReconciliationClick, onBalanceSheetClick, onTrialBalanceClick, onPettyCashClick, onPettyCashItemClick,
            onRetryClick, selectedTab, mutableStateOf(isLoading), mutableStateOf(reconciliation),
            mutableStateOf(pettyCashSummary), mutableStateOf<String?>(selectedMonth),
        )
    }
}

/**
 * One month of the fund reconciliation: the bank's closing balance beside the funds it holds, and
 * the difference. Each figure opens where it comes from.
 */
@Composable
fun MonthlyFundSummarySection(
    item: MonthlyFundSummary,
    onBank: () -> Unit,
    onDepartments: () -> Unit,
    onEmergency: () -> Unit,
    onChurch: () -> Unit,
    reconData: FinanceReconciliationResponse,
) {
    // The funds the bank should hold. For example, church 6,000 + department 3,000 + emergency 950
    // = 9,950; against a closing bank of 10,000 the difference row shows 50.
    val funds = item.churchFund + item.departmentFund + item.emergencyBalance
    Column {
        Text(item.month, color = MaterialTheme.colorScheme.onSurface, style = TextStyles.sectionTitle)
        // Each of the four source figures opens its own screen through its callback; the computed
        // rows below get none and cannot be tapped.
        AmountRow("Closing Bank Balance", item.closingBank, onEdit = onBank)
        AmountRow("Church Funds", item.churchFund, onEdit = onChurch)
        AmountRow("Department Funds", item.departmentFund, onEdit = onDepartments)
        AmountRow("Emergency Fund", item.emergencyBalance, onEdit = onEmergency)
        HorizontalDivider(color = ColorTokens.divider())
        AmountRow("Total Funds", funds, isLocked = true)
        // The difference is bank minus funds, so it is positive when the bank holds more than the
        // funds account for, and negative when it holds less.
        AmountRow("DIFFERENCE", item.closingBank - funds, isLocked = true)
        // The month's own state: its difference within half a cent of zero.
        val reconciled = kotlin.math.abs(item.closingBank - funds) < 0.005
        // With a difference of 0.004 either way the month reads Reconciled; with 0.01 it reads
        // Unbalanced, in the error colour.
        Text(
            localizedLabel(if (reconciled) "Reconciled" else "Unbalanced"),
            color = if (reconciled) ColorTokens.success() else ColorTokens.error(),
            style = TextStyles.label,
        )
    }
}

/** The petty cash holding: the fund's balance and what is out on floats; a tap opens petty cash. */
@Composable
fun PettyCashSummarySection(summary: PettyCashAccountsSummary, onOpen: () -> Unit) {
    Column {
        Text(localizedLabel("CURRENT PETTY CASH HOLDING"), color = ColorTokens.textMuted(), style = TextStyles.label)
        // Only the petty cash row opens petty cash; the floats row has no callback, so it is
        // plain.
        AmountRow("Petty Cash", summary.closingBalance, onEdit = onOpen)
        AmountRow("Floats", summary.floatClosingBalance)
    }
}

/** The fund reconciliation's action: load the figures again. */
@Composable
fun ReconciliationActionsSection(onClick: () -> Unit) {
    OutlinedButton(onClick, Modifier.fillMaxWidth()) { Text(localizedLabel("Refresh")) }
}

/** The assets side: the balance sheet card (ScreenContentLambda's last kind). */
@Composable
fun BalanceSheetSummarySection(content: BalanceSheetData, onBank: () -> Unit) =
    ScreenContentLambda(content, 29, onBank).Content()

/** The liabilities (the funds held for departments and emergencies) and the church's own funds. */
@Composable
fun BalanceSheetDetailsSection(content: BalanceSheetData, onDepartments: () -> Unit, onEmergency: () -> Unit, onChurch: () -> Unit) {
    // Lists the liabilities and their total, then the church funds and the net fund balance, each
    // read from the balance sheet data.
    Column {
        Text(localizedLabel("Liabilities"), color = ColorTokens.textMuted(), style = TextStyles.label)
        AmountRow("Department Funds", content.departmentTotal, onEdit = onDepartments)
        AmountRow("Emergency Fund", content.emergencyBalance, onEdit = onEmergency)
        AmountRow("Total Liabilities", content.totalLiabilities, isLocked = true)
        HorizontalDivider(color = ColorTokens.divider())
        AmountRow("Church Funds", content.churchFunds, onEdit = onChurch)
        AmountRow("Net Fund Balance", content.totalEquity, isLocked = true)
        // This last total is summed here from the two totals rather than read from the data. For
        // example, liabilities 4,000 and equity 6,000 show 10,000.
        AmountRow("Total Liabilities & Equity", content.totalLiabilities + content.totalEquity, isLocked = true)
    }
}

/**
 * Each fund's opening balance, debits, credits and closing balance, their totals, and the closing
 * total against the bank. The rows name their funds only, so the fund callbacks are not attached
 * to them.
 */
@Composable
fun TrialBalanceSection(data: TrialBalanceData, onDepartments: () -> Unit, onChurch: () -> Unit, onEmergency: () -> Unit) {
    // A table line made from cells. The first cell is weighted 1.6 and the rest 1 each, so in a
    // five-cell line the fund column takes 1.6/5.6, about 29% of the width, and each amount column
    // about 18%.
    @Composable
    fun Line(cells: List<String>, bold: Boolean) = Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        cells.forEachIndexed { i, cell ->
            Text(
                cell, Modifier.weight(if (i == 0) 1.6f else 1f), color = MaterialTheme.colorScheme.onSurface,
                style = TextStyles.caption.copy(fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal),
            )
        }
    }
    Column {
        // The header line is bold, and its five labels match the five cells of every data line.
        Line(listOf(localizedLabel("Fund"), localizedLabel("Opening"), localizedLabel("Debit"), localizedLabel("Credit"), localizedLabel("Closing")), true)
        HorizontalDivider(color = ColorTokens.divider())
        for (row in data.rows) {
            // Fund names are shown as given and are not localized. The four amounts are formatted
            // as MYR, so each line has the header's five cells.
            Line(listOf(row.name) + listOf(row.opening, row.debit, row.credit, row.closing).map { formatCurrency(it, "MYR") }, false)
        }
        HorizontalDivider(color = ColorTokens.divider())
        // The totals line uses the totals carried in the data; it does not add up the rows shown
        // above.
        Line(listOf(localizedLabel("Total")) + listOf(data.totalOpening, data.totalDebit, data.totalCredit, data.totalClosing).map { formatCurrency(it, "MYR") }, true)
        // The bank's closing balance and the variance come straight from the data and are not
        // worked out here.
        AmountRow("Closing Bank Balance", data.bankClosing)
        AmountRow("Variance", data.variance, isLocked = true)
        // Balanced or not is read from data.isBalanced, not tested against a tolerance as the
        // monthly section does.
        Text(
            localizedLabel(if (data.isBalanced) "Balanced" else "Unbalanced"),
            color = if (data.isBalanced) ColorTokens.success() else ColorTokens.error(),
            style = TextStyles.label,
        )
    }
}
