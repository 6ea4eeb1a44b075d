/*
 * Draws the petty-cash form as one scrolling column from state holders the caller owns. In order
 * it shows org unit radio rows, purpose and amount fields, float balance captions, a budget line
 * picker, a bank-or-cash payout choice with its fields, then the error, reference and warning
 * text. It keeps no state of its own. Each input writes straight back into the MutableState it was
 * given. The canSubmit flag decides which payout branch is drawn.
 */
package app.finance.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashDetailData
import common.AttachmentField
import common.BudgetLinePicker
import common.formatCurrency
import localization.localizedString
import theme.AppColors
import theme.AppTypography

/**
 * The MutableState values are shared with the caller, so every write made here is what the caller
 * reads next. The plain values stay fixed for this instance.
 */
class PettyCashScreenContent(
    val detail: PettyCashDetailData?,
    val orgUnits: List<FinanceOrgUnit>,
    val canSubmit: Boolean,
    val addReceiptAction: AttachmentMapper,
    val referenceId: String,
    val capabilitiesState: MutableState<PettyCashCapabilitiesResponse>,
    val selectedOrgUnitId: MutableState<String?>,
    val selectedBudgetLineState: MutableState<String?>,
    val purposeState: MutableState<String>,
    val amountState: MutableState<String>,
    val floatThreshold: Double,
    val budgetLineOptionsState: MutableState<List<ClaimBudgetLineOption>>,
    val submittingState: MutableState<Boolean>,
    val canEditState: MutableState<Boolean>,
    val budgetLineHandler: MutableIntState,
    val toggleState: MutableState<String?>,
    val payeeState: MutableState<String>,
    val bankNameState: MutableState<String>,
    val accountNumberState: MutableState<String>,
    val errorMessageState: MutableState<String?>,
    val warningMessageState: MutableState<String?>
) {
    /**
     * Called as a composable. Reading each state's value inside it subscribes this form, so a
     * change to any of those states recomposes it.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // A null detail shows this placeholder caption at the top. The same check further down
            // also adds the receipt attachment field.
            if (detail == null) {
                Text(stringResource(2131692571), color = AppColors.muted(), style = AppTypography.caption)
            }
            Text(stringResource(2131693405), color = AppColors.sectionTitle(), style = AppTypography.sectionHeading)
            // The file note is shown only when there are no org units to choose from, and a null
            // or blank note shows nothing.
            if (orgUnits.isEmpty()) {
                val fileNote = capabilitiesState.value.fileNote?.takeUnless { it.isBlank() }
                if (fileNote != null) {
                    Text(fileNote, color = AppColors.note(), style = AppTypography.caption)
                }
            }
            for (unit in orgUnits) {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The row click and the radio button run this same pair of writes.
                        // Clearing the budget line means a line chosen under a different unit does
                        // not stay selected.
                        selectedOrgUnitId.value = unit.id
                        selectedBudgetLineState.value = null
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A unit is marked selected only when its id equals the stored id, so a null
                    // stored id leaves every radio off.
                    RadioButton(
                        selected = selectedOrgUnitId.value == unit.id,
                        onClick = {
                            selectedOrgUnitId.value = unit.id
                            selectedBudgetLineState.value = null
                        }
                    )
                    Text(unit.name)
                }
            }
            OutlinedTextField(
                value = purposeState.value,
                onValueChange = { purposeState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = PettyCashLabels.purposeLabel
            )
            // The amount is kept as raw text. Nothing in this form parses or checks it.
            OutlinedTextField(
                value = amountState.value,
                onValueChange = { amountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = PettyCashLabels.amountLabel
            )
            // The balance caption and the threshold check appear only when the capabilities carry
            // a float balance. The float target is formatted next to it, also in MYR.
            val floatBalance = capabilitiesState.value.floatBalance
            if (floatBalance != null) {
                val caption = AppTypography.caption
                // Uses the label style but takes the caption's font size, weight and line height,
                // so only those three differ from label.
                Text(
                    stringResource(
                        2131691686,
                        formatCurrency(floatBalance, "MYR"),
                        formatCurrency(capabilitiesState.value.floatTarget, "MYR")
                    ),
                    color = AppColors.muted(),
                    style = AppTypography.label.copy(
                        fontSize = caption.fontSize,
                        fontWeight = caption.fontWeight,
                        lineHeight = caption.lineHeight
                    )
                )
                // Shown when the threshold exceeds the current float balance
                if (floatThreshold > floatBalance) {
                    // For example, a threshold of 500.0 against a balance of 320.0 shows this
                    // error, while equal values do not.
                    Text(stringResource(2131691687), color = AppColors.error(), style = caption)
                }
            }
            Text(stringResource(2131691682), color = AppColors.sectionTitle(), style = AppTypography.sectionHeading)
            // Annual petty-cash budget lines are hidden unless they are the current selection
            val budgetLineOptions = budgetLineOptionsState.value.filter {
                // Example: with annual line A and regular line B, selecting A keeps both listed,
                // while selecting B or nothing lists only B. So an annual line shows up only once
                // it is already the selection.
                !it.annualPettyCash || it.budgetLineId == selectedBudgetLineState.value
            }
            // A pick writes the chosen id into the selected line state. The second callback only
            // increments budgetLineHandler, so anything reading that counter sees one step per
            // call.
            BudgetLinePicker(
                budgetLineOptions,
                submittingState.value,
                canEditState.value,
                selectedBudgetLineState.value,
                true,
                stringResource(2131691629),
                { selectedBudgetLineState.value = it },
                { budgetLineHandler.intValue++ }
            )
            Text(stringResource(2131691688), color = AppColors.sectionTitle(), style = AppTypography.sectionHeading)
            // Chip selection follows canSubmit, not toggleState. A click only stores "bank" or
            // "cash", and the highlighted chip changes only once the caller passes a new
            // canSubmit. Exactly one chip is selected at any time.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = canSubmit,
                    onClick = { toggleState.value = "bank" },
                    label = PettyCashLabels.bankTransferChipLabel
                )
                FilterChip(
                    selected = !canSubmit,
                    onClick = { toggleState.value = "cash" },
                    label = PettyCashLabels.cashChipLabel
                )
            }
            // The bank branch asks for payee, bank name and account number, and the other branch
            // shows just a caption. Text typed into the bank fields stays in its states after
            // switching away.
            if (canSubmit) {
                OutlinedTextField(
                    value = payeeState.value,
                    onValueChange = { payeeState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PettyCashLabels.payeeLabel
                )
                OutlinedTextField(
                    value = bankNameState.value,
                    onValueChange = { bankNameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PettyCashLabels.bankNameLabel
                )
                // Only the account number is forced onto one line; the payee and bank name fields
                // may wrap.
                OutlinedTextField(
                    value = accountNumberState.value,
                    onValueChange = { accountNumberState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = PettyCashLabels.accountNumberLabel,
                    singleLine = true
                )
                Text(stringResource(2131695845), color = AppColors.muted(), style = AppTypography.caption)
            } else {
                Text(stringResource(2131691681), color = AppColors.muted(), style = AppTypography.caption)
            }
            // The receipt attachment field is offered only when detail is null.
            if (detail == null) {
                AttachmentField(addReceiptAction, localizedString("Add receipt"))
            }
            // The value is copied to a local so the null check can smart-cast it. The error sits
            // above the reference line and the warning below it.
            val errorMessage = errorMessageState.value
            if (errorMessage != null) {
                Text(errorMessage, color = AppColors.error(), style = AppTypography.caption)
            }
            // The reference id is always shown, formatted into the resource string.
            Text(stringResource(2131692099, referenceId), color = AppColors.muted(), style = AppTypography.caption)
            val warningMessage = warningMessageState.value
            if (warningMessage != null) {
                Text(warningMessage, color = AppColors.error(), style = AppTypography.caption)
            }
        }
    }
}
