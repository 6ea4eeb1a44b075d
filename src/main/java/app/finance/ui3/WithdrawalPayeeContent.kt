/*
 * Renders the withdrawal entry sheet as one Compose column that reads and writes caller-owned
 * state holders, so every edit flows back out through those holders rather than through callbacks.
 * A funding-source radio pair writes fundingSource, while the separate isBudgetSource flag decides
 * whether the department fund balance or the budget line picker is shown. The department dropdown
 * appears for both sources, and the budget line area depends on budgetLines and
 * budgetLinesLoading, which this code only reads. Amount, purpose, the payee and payment form, and
 * the note then follow in fixed order, each bound directly to its own state.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.finance.ui4.showPaymentForm
import app.ui.i18n.localizedPattern
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WithdrawalPayee
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import java.util.Locale

/**
 * isBudgetSource is taken as a parameter and is not computed from fundingSource here. The helper
 * text and the branch shown therefore follow whatever the caller derives that flag from, not the
 * radio value itself.
 */
@Composable
internal fun WithdrawalPayeeContent(
    isBudgetSource: Boolean,
    payee: WithdrawalPayee?,
    fundingSource: MutableState<String>,
    departmentDropdownExpanded: MutableState<Boolean>,
    orgUnits: MutableState<List<FinanceOrgUnit>>,
    departmentId: MutableState<String>,
    departmentFundBalanceAmount: MutableState<Double?>,
    budgetLines: MutableState<List<ClaimBudgetLineOption>>,
    budgetLineId: MutableState<String>,
    budgetLinesLoading: MutableState<Boolean>,
    financeYear: State<Int?>,
    budgetLineDropdownExpanded: MutableState<Boolean>,
    payoutAmount: MutableState<String>,
    purpose: MutableState<String>,
    payeeForm: MutableState<WithdrawalPayeeForm>,
    payeeNameOptions: State<List<String>>,
    selectedKnownPayee: State<SavedPayeeDetails?>,
    note: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.sheetPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Uppercasing with Locale.ROOT keeps the label the same on every device locale, so a
        // Turkish locale, for example, does not change how i is uppercased.
        Text(
            text = stringResource(R.string.finance_withdrawal_funding_source).uppercase(Locale.ROOT),
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            color = ColorTokens.getInkFaint(),
        )
        // These two literal keys are the only values this sheet writes to fundingSource. Both the
        // whole row and the radio set the same value, so tapping the label text also selects that
        // option.
        listOf("budget", "department_fund").forEach { source ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { fundingSource.value = source },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = fundingSource.value == source, onClick = { fundingSource.value = source })
                Text(
                    fundingSourceLabel(source),
                    style = TextStyles.listStyle.copy(fontWeight = FontWeight.Medium),
                    color = ColorTokens.getInk()
                )
            }
        }
        // The helper string is chosen by isBudgetSource, so it can lag or differ from the radio
        // selection if the caller updates the flag separately.
        Text(
            text = stringResource(
                if (isBudgetSource) R.string.finance_withdrawal_budget_source_helper
                else R.string.finance_withdrawal_fund_source_helper
            ),
            style = TextStyles.counterStyle,
            color = ColorTokens.getInkSoft()
        )
        HorizontalDivider(color = ColorTokens.getHairline())

        // Department
        SectionEyebrow("Department")
        Box {
            OutlinedButton(
                onClick = { departmentDropdownExpanded.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Shows the name of the org unit whose id equals departmentId. When nothing
                // matches, because the id is blank or the units are not loaded yet, the button
                // shows empty text.
                Text(orgUnits.value.firstOrNull { it.id == departmentId.value }?.name.orEmpty())
            }
            DropdownMenu(
                expanded = departmentDropdownExpanded.value,
                onDismissRequest = { departmentDropdownExpanded.value = false }
            ) {
                // Picking a unit only sets departmentId and closes the menu. Any loading of
                // balances or budget lines has to react to that state elsewhere.
                orgUnits.value.forEach { unit ->
                    DropdownMenuItem(
                        text = { Text(unit.name) },
                        onClick = {
                            departmentId.value = unit.id
                            departmentDropdownExpanded.value = false
                        }
                    )
                }
            }
        }

        if (!isBudgetSource) {
            // The balance appears only for the department fund source and only when the amount is
            // non-null. A null amount shows nothing rather than zero, and the currency is fixed to
            // "MYR".
            departmentFundBalanceAmount.value?.let {
                Text(
                    text = stringResource(R.string.finance_withdrawal_fund_source_balance, formatCurrency(it, "MYR")),
                    style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Medium),
                    color = ColorTokens.getInk()
                )
            }
        }

        if (isBudgetSource) {
            HorizontalDivider(color = ColorTokens.getHairline())

            // Budget line
            SectionEyebrow("Budget line")
            // selectedLine is null when budgetLineId matches none of the loaded lines, for example
            // when it is blank or left over from an earlier list.
            val selectedLine = budgetLines.value.firstOrNull { it.budgetLineId == budgetLineId.value }
            when {
                // The order of the branches matters: the spinner takes precedence, so an empty
                // list that is still loading never shows the "no budget lines" message.
                budgetLinesLoading.value -> CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = ColorTokens.getAccent()
                )
                budgetLines.value.isEmpty() -> {
                    val deptName = orgUnits.value.firstOrNull { it.id == departmentId.value }?.name
                    Text(text = when {
                        // For example, departmentId "d1" with no unit "d1" in orgUnits gives a
                        // null deptName. That case gets the same pick-a-department prompt as a
                        // blank id.
                        departmentId.value.isBlank() || deptName == null ->
                            stringResource(R.string.finance_withdrawal_pick_department)
                        // A null finance year uses the message variant without a year; otherwise
                        // the year is passed in as text via toString.
                        financeYear.value == null ->
                            stringResource(R.string.finance_withdrawal_no_budget_lines_no_year, deptName)
                        else ->
                            stringResource(R.string.finance_withdrawal_no_budget_lines, deptName, financeYear.value.toString())
                    }, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
                }
                else -> {
                    Box {
                        OutlinedButton(
                            onClick = { budgetLineDropdownExpanded.value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The button stays blank until a loaded line is chosen, because
                            // selectedLine is null until then.
                            Text(selectedLine?.displayLabel.orEmpty())
                        }
                        DropdownMenu(
                            expanded = budgetLineDropdownExpanded.value,
                            onDismissRequest = { budgetLineDropdownExpanded.value = false }
                        ) {
                            budgetLines.value.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option.displayLabel) },
                                    onClick = {
                                        budgetLineId.value = option.budgetLineId
                                        budgetLineDropdownExpanded.value = false
                                    }
                                )
                            }
                        }
                    }
                    // Amounts are shown only when a line is selected and its amountsHidden flag is
                    // false, so hidden lines show the picker alone.
                    if (selectedLine != null && !selectedLine.amountsHidden) {
                        Text(
                            text = stringResource(R.string.finance_withdrawal_budget_line_available, formatCurrency(selectedLine.availableAmount, "MYR")),
                            style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.Medium),
                            color = ColorTokens.getInk()
                        )
                        // The pattern receives four formatted amounts in order: approved, spent,
                        // committed and available. Available also repeats the figure in the line
                        // above. The style keeps numericStyle but borrows counterStyle's size,
                        // weight and line height.
                        Text(
                            text = localizedPattern("Approved %s \u00b7 Spent %s \u00b7 Committed %s \u00b7 Available %s").format(
                                formatCurrency(selectedLine.approvedAmount, "MYR"),
                                formatCurrency(selectedLine.actualSpent, "MYR"),
                                formatCurrency(selectedLine.committedAmount, "MYR"),
                                formatCurrency(selectedLine.availableAmount, "MYR")
                            ),
                            style = TextStyles.numericStyle.copy(
                                fontSize = TextStyles.counterStyle.fontSize,
                                fontWeight = TextStyles.counterStyle.fontWeight,
                                lineHeight = TextStyles.counterStyle.lineHeight
                            ),
                            color = ColorTokens.getInkSoft()
                        )
                    }
                }
            }
        }
        HorizontalDivider(color = ColorTokens.getHairline())

        // Amount
        SectionEyebrow("Amount (RM)")
        // The amount is kept as raw text with no parsing or validation here. "0.00" is only a
        // placeholder and is never written into payoutAmount.
        OutlinedTextField(
            value = payoutAmount.value,
            onValueChange = { payoutAmount.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("0.00") },
            singleLine = true
        )
        HorizontalDivider(color = ColorTokens.getHairline())

        // Purpose
        SectionEyebrow("Purpose")
        OutlinedTextField(
            value = purpose.value,
            onValueChange = { purpose.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Purpose") },
            singleLine = true
        )
        // After this divider the payee section replaces payeeForm whole on each change. It passes
        // payee?.name as the legacy name, which is null when no payee is given.
        HorizontalDivider(color = ColorTokens.getHairline())

        // Payee & payment method
        showPaymentForm(
            value = payeeForm.value,
            onValueChange = { payeeForm.value = it },
            payeeDirectoryNames = payeeNameOptions.value,
            selectedKnownPayee = selectedKnownPayee.value,
            legacyPayeeName = payee?.name
        )
        HorizontalDivider(color = ColorTokens.getHairline())

        // Note
        SectionEyebrow("Note (optional)")
        // Unlike the amount and purpose fields, the note is not singleLine, so it can wrap and
        // take line breaks.
        OutlinedTextField(
            value = note.value,
            onValueChange = { note.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Note") }
        )
    }
}
