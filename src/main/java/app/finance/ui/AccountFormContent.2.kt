/*
 * Renders the review form for a single bank statement line and a separate confirm button that
 * sends the review. The caller owns every MutableState holder and passes the same holders to both
 * composables, so the category, note, refund choice and remark flag typed into the form are the
 * ones the button hands to submitBankReview. The form redraws as those holders change: the current
 * category string decides which extra inputs appear. Any error text the caller places in message
 * is shown in red at the bottom of the form.
 */
package app.finance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.common.FieldLabels
import app.finance.common.ReviewButtonLabels
import app.finance.common.ReviewSession
import app.finance.common.formatDate
import app.finance.review.CategoryMenuItems
import app.finance.review.submitBankReview
import app.tasks.TaskScope
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.util.formatMoney
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.BankReviewOpenRefund
import com.melvaza.churchos.finance.model.BankReviewOriginal
import com.melvaza.churchos.network.APIClient

/** Review form for a single bank statement line; the extra inputs depend on the chosen category. */
@Composable
fun BankReviewLineForm(
    line: BankReviewLine,
    openRefunds: ArrayList<BankReviewOpenRefund>,
    dateFormat: String,
    categoryMenuExpanded: MutableState<Boolean>,
    category: MutableState<String>,
    offeringNote: MutableState<String>,
    returnNote: MutableState<String>,
    selectedOriginal: MutableState<BankReviewOriginal?>,
    selectedRefundId: MutableState<String?>,
    remarkChecked: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    // Scrollable because the category-specific sections can make the form taller than the screen;
    // children are spaced 8dp apart.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A blank remark, including one made only of whitespace, is replaced by a fixed resource
        // string.
        val remark = line.remark
        Text(
            text = if (remark.isBlank()) stringResource(2131690000) else remark,
            style = TextStyles.body,
        )
        // The currency code is always MYR; amount and date are joined with a middle dot, such as
        // an amount, a dot, then the date in dateFormat.
        Text(
            text = formatMoney(line.amount, "MYR") + " \u00b7 " + formatDate(line.date, dateFormat),
            color = ColorTokens.onSurfaceSecondary,
            style = TextStyles.bodySmall,
        )
        // The Box anchors the DropdownMenu to the button, so the menu opens over it instead of at
        // the top of the Column.
        Box {
            OutlinedButton(
                onClick = { categoryMenuExpanded.value = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(category.value)
            }
            // Tapping the button sets the expanded flag to true, and a dismissal sets it to false;
            // the menu entries are drawn by CategoryMenuItems using the same category and expanded
            // holders.
            DropdownMenu(
                expanded = categoryMenuExpanded.value,
                onDismissRequest = { categoryMenuExpanded.value = false },
            ) {
                CategoryMenuItems(category, categoryMenuExpanded)
            }
        }
        // The offering note field appears only for these two exact category strings; any other
        // spelling or casing hides it.
        if (category.value == "Persembahan Khusus" || category.value == "Persembahan Dana Jabatan") {
            OutlinedTextField(
                value = offeringNote.value,
                onValueChange = { offeringNote.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = FieldLabels.offeringNote,
                singleLine = true,
            )
        }
        // The note stays visible once it holds text, even after switching category.
        if (category.value == "Pemulangan Baki" || !returnNote.value.isBlank()) {
            OutlinedTextField(
                value = returnNote.value,
                onValueChange = { returnNote.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = FieldLabels.returnNote,
                singleLine = true,
            )
        }
        // Lists candidate original payments for this category, with one extra option, a null
        // selection, shown first.
        if (category.value == "Pemulangan Baki") {
            Text(
                text = stringResource(2131690004),
                color = ColorTokens.primary,
                style = TextStyles.sectionLabel,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Selected when no original is chosen, so a new form with a null selectedOriginal
                // starts on this option.
                RadioButton(
                    selected = selectedOriginal.value == null,
                    onClick = { selectedOriginal.value = null },
                )
                Text(stringResource(2131689999), style = TextStyles.body)
            }
            for (original in line.originals) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Selection is decided with ==, so BankReviewOriginal's equals decides which
                    // row looks checked; choosing a row goes through selectOriginal, which also
                    // receives the returnNote holder.
                    RadioButton(
                        selected = selectedOriginal.value == original,
                        onClick = { selectOriginal(original, selectedOriginal, returnNote) },
                    )
                    // Any sourceType other than the three listed strings falls back to the last
                    // label, so new or unknown types still get a label.
                    val sourceLabel = when (original.sourceType) {
                        "direct_payment" -> 2131690020
                        "claim" -> 2131690019
                        "department_fund_withdrawal" -> 2131690022
                        else -> 2131690021
                    }
                    // listOfNotNull drops null parts before joining, so a missing voucher number
                    // or payee leaves no empty gap between the dots.
                    Text(
                        text = listOfNotNull(
                            stringResource(sourceLabel),
                            original.voucherNumber,
                            original.payeeName,
                            formatMoney(original.amount, "MYR"),
                            formatDate(original.paidOn, dateFormat),
                        ).joinToString(" \u00b7 "),
                        style = TextStyles.bodySmall,
                    )
                }
            }
            Text(
                text = stringResource(2131690011),
                color = ColorTokens.onSurfaceSecondary,
                style = TextStyles.bodySmall,
            )
        }
        // Shows the open refunds passed in by the caller; each row is chosen by its id rather than
        // by object equality.
        if (category.value == "Salah Pindahan") {
            Text(
                text = stringResource(2131696101),
                color = ColorTokens.primary,
                style = TextStyles.sectionLabel,
            )
            for (refund in openRefunds) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = selectedRefundId.value == refund.id,
                        onClick = { selectedRefundId.value = refund.id },
                    )
                    // amountCents is divided by 100.0 before formatting, so 12345 cents is shown
                    // as 123.45 MYR.
                    Text(
                        text = refund.requesterName + " \u00b7 " +
                            formatMoney(refund.amountCents / 100.0, "MYR") + " \u00b7 " +
                            formatDate(refund.transferredOn, dateFormat),
                        style = TextStyles.bodySmall,
                    )
                }
            }
            // With no open refunds, this placeholder replaces the empty list, and the following
            // hint still appears.
            if (openRefunds.isEmpty()) {
                Text(
                    text = stringResource(2131696053),
                    color = ColorTokens.onSurfaceSecondary,
                    style = TextStyles.bodySmall,
                )
            }
            Text(
                text = stringResource(2131696030),
                color = ColorTokens.onSurfaceSecondary,
                style = TextStyles.bodySmall,
            )
        }
        // The remark checkbox is offered only when the line has a non-blank remark and the
        // category is not Salah Pindahan.
        if (!line.remark.isBlank() && category.value != "Salah Pindahan") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = remarkChecked.value,
                    onCheckedChange = { remarkChecked.value = it },
                )
                Text(stringResource(2131690009), style = TextStyles.body)
            }
        }
        Text(
            text = stringResource(2131689984),
            color = ColorTokens.onSurfaceSecondary,
            style = TextStyles.bodySmall,
        )
        // Copied to a local val so the null check below can smart-cast it, since a MutableState
        // value cannot be smart-cast directly.
        val messageText = message.value
        if (messageText != null) {
            Text(
                text = messageText,
                color = ColorTokens.error,
                style = TextStyles.bodySmall,
            )
        }
    }
}

/**
 * Draws the button that submits the review for one statement line through submitBankReview,
 * passing along the shared state holders.
 */
@Composable
fun BankReviewConfirmButton(
    session: ReviewSession,
    scope: TaskScope,
    client: APIClient,
    statementId: String,
    lineId: String,
    categoryMenuExpanded: MutableState<Boolean>,
    category: MutableState<String>,
    offeringNote: MutableState<String>,
    selectedRefundId: MutableState<String?>,
    remarkChecked: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    // The click handler is cached across recompositions and rebuilt only when one of these keys
    // changes. The keys are the holders themselves, not their contents, so editing a field does
    // not rebuild it.
    val onConfirm: () -> Unit = remember(
        session,
        scope,
        client,
        statementId,
        categoryMenuExpanded,
        category,
        offeringNote,
        lineId,
    ) {
        {
            // submitBankReview takes lineId before statementId, which is the reverse of this
            // function's parameter order; keep the arguments in this order when editing the call.
            submitBankReview(
                session,
                scope,
                client,
                lineId,
                statementId,
                selectedRefundId,
                remarkChecked,
                message,
                categoryMenuExpanded,
                category,
                offeringNote,
            )
        }
    }
    // The button's label comes from ReviewButtonLabels.confirm, which is passed as its content.
    Button(onClick = onConfirm, content = ReviewButtonLabels.confirm)
}
