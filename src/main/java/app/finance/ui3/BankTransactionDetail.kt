/*
 * Shows one bank transaction row as a scrolling column: fixed facts first, then review and split
 * prompts, then editable classification controls, then the footer. All editable values and menu
 * flags are MutableState objects owned by the caller, and the controls write straight into them.
 * Saving happens only through the callbacks onReview, setOutsideBudget and onSplitClick. canEdit
 * gates every menu and input, and readOnly also disables the review and outside-budget buttons.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.common.AppCard
import app.finance.common.appButtonColors
import app.finance.common.appOutlinedButtonColors
import app.finance.common.appTextButtonColors
import app.finance.common.localized
import app.finance.components.BankTransactionField
import app.finance.components.displayDescription
import app.finance.components.formatBankMoney
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.finance.widgets.CategoryMenu
import app.finance.widgets.SplitSuggestionContent
import com.melvaza.churchos.finance.model.BankTransactionRow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BankTransactionDetail(
    row: BankTransactionRow,
    canEdit: Boolean,
    readOnly: Boolean,
    onReview: () -> Unit,
    codeOptionsFor: (String) -> List<String>,
    showBudgetCategory: Boolean,
    showNotes: Boolean,
    showUnlinkedWarning: Boolean,
    onSplitClick: () -> Unit,
    footer: @Composable () -> Unit,
    onSplitBannerAction: () -> Unit,
    classificationMenuOpen: MutableState<Boolean>,
    category: MutableState<String>,
    categories: List<String>,
    code: MutableState<String>,
    codeMenuOpen: MutableState<Boolean>,
    budgetCategoryMenuOpen: MutableState<Boolean>,
    budgetCategory: MutableState<String>,
    budgetCategories: List<String>,
    notes: MutableState<String>,
    confirmedOutsideBudget: MutableState<Boolean>,
    setOutsideBudget: (Boolean, () -> Unit) -> Unit,
    unlinkedConfirmOpen: MutableState<Boolean>,
) {
    // The column scrolls itself because the detail fields, cards and menus together can be taller
    // than the screen.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sectionGap),
        horizontalAlignment = Alignment.Start,
    ) {
        BankTransactionField("Description", displayDescription(row.description))
        if (row.details.isNotEmpty()) {
            BankTransactionField("Details", row.details.joinToString("\n"))
        }

        BankTransactionField("Date", row.date)
        BankTransactionField("Amount", formatBankMoney(row.amount, "MYR"))
        // A null balanceAfter leaves out the whole field rather than showing an empty value.
        row.balanceAfter?.let { BankTransactionField("Balance after", formatBankMoney(it, "MYR")) }
        // The reference value appears under the "Budget code" label, and a blank or null reference
        // is skipped.
        row.reference?.takeIf { it.isNotBlank() }?.let { BankTransactionField("Budget code", it) }
        row.code?.takeIf { it.isNotBlank() }?.let { BankTransactionField("Code", it) }
        row.sourceFile?.takeIf { it.isNotBlank() }?.let { BankTransactionField("Source", it) }
        // The account line shows the bank name, a masked number and accountLast4, and only when
        // the bank name is not blank.
        if (row.bank.isNotBlank()) BankTransactionField("Account", "${row.bank} \u00B7 \u2022\u2022\u2022\u2022 ${row.accountLast4}")

        if (!canEdit) Text(
            localized("You don't have permission to edit transactions."),
            color = ColorTokens.warning(),
            style = TextStyles.caption,
        )
        // The reason card needs both needsReview and a non-blank reviewReason, so a flagged row
        // with no reason shows only the button below.
        if (row.needsReview && !row.reviewReason.isNullOrBlank()) {
            AppCard(modifier = Modifier.fillMaxWidth()) {
                ReviewReasonContent(row)
            }
        }
        // Only editors see this button, and it stays visible but disabled when readOnly is set.
        if (row.needsReview && canEdit) Button(
            onClick = onReview,
            modifier = Modifier.fillMaxWidth(),
            enabled = !readOnly,
            colors = appButtonColors(),
        ) {
            Text(localized("Mark reviewed"))
        }
        if (row.splitSuggested) {
            AppCard(modifier = Modifier.fillMaxWidth()) {
                SplitSuggestionContent(row, onSplitClick, canEdit, onSplitBannerAction)
            }
        }

        HorizontalDivider(color = ColorTokens.divider())
        Text(localized("CLASSIFICATION"), color = ColorTokens.label(), style = TextStyles.overline)
        // Both expanded and onExpandedChange are ANDed with canEdit, so a non-editor can never
        // open the menu, even if the flag is already true.
        ExposedDropdownMenuBox(
            expanded = classificationMenuOpen.value && canEdit,
            onExpandedChange = { classificationMenuOpen.value = it && canEdit },
        ) {
            // CategoryMenu receives the code state along with the category state and the open
            // flag.
            CategoryMenu(category, classificationMenuOpen, categories, code, canEdit)
        }
        // Keep the current code selectable even when the category's options don't list it.
        val codeOptions = codeOptionsFor(category.value)
            .let { options -> if (code.value.isNotEmpty() && !options.contains(code.value)) options + code.value else options }
        // Worked example: if codeOptionsFor returns ["A", "B"] and code is "C", the list becomes
        // ["A", "B", "C"]; if it returns [] and code is empty, the code dropdown is hidden.
        if (codeOptions.isNotEmpty()) {
            ExposedDropdownMenuBox(
                expanded = codeMenuOpen.value && canEdit,
                onExpandedChange = { codeMenuOpen.value = it && canEdit },
            ) {
                CodeMenu(canEdit, code, codeMenuOpen, codeOptions)
            }
        }
        // The budget category menu appears only when the caller sets showBudgetCategory, and it
        // uses the same canEdit gating as the other menus.
        if (showBudgetCategory) {
            ExposedDropdownMenuBox(
                expanded = budgetCategoryMenuOpen.value && canEdit,
                onExpandedChange = { budgetCategoryMenuOpen.value = it && canEdit },
            ) {
                BudgetCategoryMenu(canEdit, budgetCategory, budgetCategoryMenuOpen, budgetCategories)
            }
        }
        // Each keystroke goes straight into notes, and the field is disabled rather than hidden
        // for non-editors.
        if (showNotes) {
            OutlinedTextField(
                value = notes.value,
                onValueChange = { notes.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = canEdit,
                label = { Text(localized("Notes")) },
            )
        }

        // For an expense already confirmed outside the budget, this confirmation row replaces the
        // unlinked warning, even when showUnlinkedWarning is true.
        if (!row.isIncome && confirmedOutsideBudget.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    localized("Confirmed outside budget"),
                    modifier = Modifier.weight(1f),
                    color = ColorTokens.confirmed(),
                    style = TextStyles.body.copy(fontWeight = FontWeight.Bold),
                )
                // The local flag is cleared only inside the lambda passed to setOutsideBudget, so
                // the row stays visible until the caller runs that completion.
                TextButton(
                    onClick = { setOutsideBudget(false) { confirmedOutsideBudget.value = false } },
                    enabled = canEdit && !readOnly,
                    colors = appTextButtonColors(),
                ) {
                    Text(localized("Undo"))
                }
            }
        } else if (showUnlinkedWarning) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    localized("This expense isn't linked to a budget code."),
                    color = ColorTokens.secondary(),
                    style = TextStyles.caption,
                )
                // This button only sets unlinkedConfirmOpen; the actual confirmation is handled
                // wherever that flag is observed.
                OutlinedButton(
                    onClick = { unlinkedConfirmOpen.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canEdit && !readOnly,
                    colors = appOutlinedButtonColors(),
                ) {
                    Text(localized("Confirm outside budget"))
                }
            }
        }

        // Income rows without a split suggestion get this button; rows with a suggestion already
        // reach onSplitClick through the suggestion card.
        if (!row.splitSuggested && row.isIncome) OutlinedButton(
            onClick = onSplitClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = canEdit,
            colors = appOutlinedButtonColors(),
        ) {
            Text(localized("Split or classify"))
        }

        // The caller's footer is always drawn last, after all the classification controls.
        footer()
    }
}
