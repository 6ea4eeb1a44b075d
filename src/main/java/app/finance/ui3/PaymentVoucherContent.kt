/*
 * Builds the sections of a payment voucher detail view from one PaymentVoucherDetailData. Each
 * top-level function returns a composable lambda instead of drawing directly, so a caller can
 * place the sections in its own layout and choose which ones to show. Most sections are a padded
 * Column with 6dp spacing. Optional fields become DetailRow entries only when they are non-null,
 * and most text fields must also be non-empty. Both amounts are formatted as MYR, and both
 * timestamp fields are cut to their first ten characters.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.ui.common.ChevronRightIcon
import app.ui.common.localized
import app.ui.theme.ColorTokens
import app.ui.theme.CompletedGreen
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData

/** Voucher heading: label, voucher number, approved amount and purpose. */
internal fun paymentVoucherHeaderSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            localized("PAYMENT VOUCHER"),
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            color = ColorTokens.Accent,
        )
        Text(
            detail.voucherNumber,
            style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Medium),
        )
        // The amount keeps the number style's font but takes its size, weight and line height from
        // the body style, so it sits at body-text scale.
        Text(
            formatCurrency(detail.approvedAmount, "MYR"),
            style = TextStyles.numberStyle.copy(
                fontSize = TextStyles.bodyStyle.fontSize,
                fontWeight = TextStyles.bodyStyle.fontWeight,
                lineHeight = TextStyles.bodyStyle.lineHeight,
            ),
        )
        Text(
            detail.purpose,
            style = TextStyles.footnoteStyle,
            color = ColorTokens.InkSoft,
        )
    }
}

/** Payee bank details with a reminder that the transfer is made manually. */
internal fun paymentVoucherPayToSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            localized("PAY TO"),
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            color = ColorTokens.Accent,
        )
        // Payee is checked only for null, so an empty name still renders a row with a blank value.
        // The bank fields below are also skipped when empty.
        detail.payeeName?.let { DetailRow("Payee", it) }
        detail.payeeBankName?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Bank name", it)
        }
        detail.payeeBankAccountName?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Account holder", it)
        }
        detail.payeeBankAccountNumber?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Account number", it)
        }
        // This reminder is shown even when every bank field above is missing.
        Text(
            localized("Complete this transfer yourself via your bank or online banking — Ledgerwise does not send payments automatically."),
            style = TextStyles.counterStyle,
            color = ColorTokens.InkSoft,
        )
    }
}

/** Payee details including the payment instruction note. */
internal fun paymentVoucherPayeeDetailsSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Shows the same payee fields as the pay-to section, without its heading or transfer
        // reminder, and adds the payment instruction note.
        detail.payeeName?.let { DetailRow("Payee", it) }
        detail.payeeBankName?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Bank name", it)
        }
        detail.payeeBankAccountName?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Account holder", it)
        }
        detail.payeeBankAccountNumber?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Account number", it)
        }
        detail.payeePaymentInstructionNote?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Payment note", it)
        }
    }
}

/** Details of the recorded payment: account, date, bank reference and note. */
internal fun paymentVoucherPaymentSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        detail.paymentAccountName?.let { DetailRow("Account", it) }
        // take(10) returns the whole string when it is shorter than ten characters, so a short
        // value passes through unchanged.
        detail.paymentDate?.let {
            // Only the date part of the timestamp is shown
            DetailRow("Date", it.take(10))
        }
        detail.bankReference?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Bank reference", it)
        }
        detail.paymentNote?.takeIf { it.isNotEmpty() }?.let {
            DetailRow("Note", it)
        }
    }
}

/** Where the voucher comes from, with a chevron for claims. */
internal fun paymentVoucherSourceSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(ThemeSpacing.contentPadding).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the text column fills the width the chevron leaves free. Long labels
        // then wrap instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Claim and department withdrawal labels go through localized, while petty cash and
            // wrong transfer refund use string resources. Any other sourceType string is shown
            // raw.
            val label = when {
                detail.sourceType == "claim" -> localized("Claim")
                detail.sourceType == "department_fund_withdrawal" -> localized("Department Fund Withdrawal")
                // Only a pettyCashKind exactly equal to "monthly" picks the monthly float text.
                // Any other value, including null, falls to the other petty cash text.
                detail.sourceType == "petty_cash" -> stringResource(
                    if (detail.pettyCashKind == "monthly") R.string.monthly_float_disbursed
                    else R.string.petty_cash_other,
                )
                detail.sourceType == "wrong_transfer_refund" -> stringResource(
                    R.string.wrong_transfer_return_payment,
                )
                else -> detail.sourceType
            }
            Text(
                label,
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium),
                color = ColorTokens.Ink,
            )
            // The funding source line appears only for department fund withdrawals that carry a
            // non-null withdrawalSource. Other source types never show it, even when the field is
            // set.
            if (detail.sourceType == "department_fund_withdrawal" && detail.withdrawalSource != null) {
                val fs = detail.withdrawalSource
                Text(
                    "${stringResource(R.string.funding_source)}: ${fundingSourceLabel(fs)}",
                    style = TextStyles.counterStyle,
                    color = ColorTokens.InkSoft,
                )
            }
            // For claims, the raw sourceId is replaced by the generic reference string in the
            // completed colour. Every other type shows its sourceId in the faint colour.
            val sourceId = if (detail.sourceType == "claim")
                stringResource(R.string.reference) else detail.sourceId
            Text(
                sourceId,
                style = TextStyles.counterStyle,
                color = if (detail.sourceType == "claim") CompletedGreen else ColorTokens.InkFaint,
            )
        }
        // The chevron appears only for claims, matching the green reference text above. It has a
        // null content description, so accessibility services skip it.
        if (detail.sourceType == "claim") {
            Icon(
                ChevronRightIcon,
                null,
                tint = ColorTokens.Accent,
            )
        }
    }
}

/** Date and reason of a voided voucher. */
internal fun paymentVoucherVoidSection(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The void timestamp is trimmed to ten characters in the same way as the payment date.
        // Unlike the other DetailRow labels in this file, this label is passed through localized
        // first.
        detail.voidedAt?.let {
            DetailRow(localized("Voided"), it.take(10))
        }
        // The reason is shown without a label, in the critical colour, and only when it is
        // non-empty. A voucher with a void date but no reason shows the date row alone.
        detail.voidReason?.takeIf { it.isNotEmpty() }?.let {
            Text(
                it,
                style = TextStyles.footnoteStyle,
                color = ColorTokens.Critical,
            )
        }
    }
}

/** Collapsed summary: amount, status, payee and department. */
internal fun paymentVoucherRowCardContent(detail: PaymentVoucherDetailData): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Amount and status sit at opposite edges and are top-aligned, so the status stays level
        // with the first line if the amount wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Unlike the header, which uses the body weight, this amount uses Medium weight.
            Text(
                formatCurrency(detail.approvedAmount, "MYR"),
                style = TextStyles.numberStyle.copy(
                    fontSize = TextStyles.bodyStyle.fontSize,
                    fontWeight = FontWeight.Medium,
                    lineHeight = TextStyles.bodyStyle.lineHeight,
                ),
            )
            // The raw status is first mapped by statusLabel, and the result is then passed through
            // localized.
            Text(
                localized(statusLabel(detail.status)),
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                color = ColorTokens.Primary,
            )
        }
        // Each row appears only when its field is non-null. An empty payee or department name
        // still produces a row with a blank value.
        detail.payeeName?.let { DetailRow("Payee", it) }
        detail.unitName?.let { DetailRow("Department", it) }
    }
}
