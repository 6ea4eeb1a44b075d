/*
 * Renders a claim in one of three layouts chosen by tag: 0 is a full details column, 1 is only the
 * refund account number, and any other value is a compact summary row. Tag 0 builds each detail
 * line from the claim's fields. Parts that are absent are either dropped or replaced with an em
 * dash, and the remaining parts are joined with " · ". A credit line reads "awaiting" when credit
 * is null; otherwise it uses the auto-matched label when the method is "auto" and the
 * manual-reconciled label for any other method.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StatusHeader
import app.finance.ui4.formatCurrency
import app.finance.ui4.statusCategory
import app.finance.ui4.statusText
import app.ui.AmountBreakdown
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

/**
 * Every tag except 1 force-unwraps claim, so callers must pass a non-null claim unless tag is 1;
 * otherwise rendering throws a NullPointerException.
 */
class ClaimDetailsContent(private val tag: Int, private val claim: WrongTransferRefund?) {
    @Composable
    operator fun invoke() {
        when (tag) {
            0 -> {
                // This local shadows the nullable property so that the rest of the branch reads
                // non-null fields.
                val claim = claim!!
                // The amount is converted from cents by dividing by 100, so an amountCents of
                // 12345 is formatted as 123.45 MYR. It sits beside the status breakdown in a row
                // where it takes the remaining width.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start, content = {
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, content = {
                                        Text(formatCurrency(claim.amountCents / 100.0, "MYR"), modifier = Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.numberStyle.copy(fontWeight = FontWeight.Normal))
                                        AmountBreakdown.amountBreakdown(statusCategory(claim.status), statusText(claim.status), null)
                                    })
                            val onBehalf = claim.onBehalf
                            var createdByPart = ""
                            if (onBehalf) {
                                // The creator part is added only for on-behalf claims, and a
                                // missing createdBy is shown as "—". The submitted-by line is then
                                // the requester name, this part and the contact part, in that
                                // order.
                                createdByPart = " · " + stringResource(R.string.claim_created_by_part, claim.createdBy ?: "—")
                            }
                            var contactPart = ""
                            if (claim.requesterContact != null) {
                                // Only a null contact is skipped; an empty string still adds a
                                // trailing separator.
                                contactPart = " · " + claim.requesterContact
                            }
                            StatusHeader(R.string.claim_submitted_by, (claim.requesterName + createdByPart) + contactPart)
                            StatusHeader(R.string.claim_transferred_on, claim.transferredOn)
                            StatusHeader(R.string.claim_sent_from_bank, claim.senderBankName)
                            StatusHeader(R.string.claim_why_wrong, claim.reason)
                            StatusHeader(R.string.claim_refund_destination, listOfNotNull(claim.refundBankName, claim.refundAccountName, claim.refundAccountNumber).joinToString(" · "))
                            if (claim.decisionNote != null) {
                                // The declined heading appears whenever decisionNote is non-null,
                                // whatever the status. When decidedBy is present it is appended
                                // after " — ".
                                StatusHeader(R.string.status_declined_heading, claim.decisionNote + if (claim.decidedBy != null) " — " + claim.decidedBy else "")
                            }
                            val credit = claim.credit
                            val creditLine = if (credit == null) stringResource(R.string.claim_awaiting_credit) else stringResource(R.string.claim_credit_as, stringResource(if (credit.method == "auto") R.string.finance_claim_credit_auto_matched else R.string.finance_claim_credit_manual_reconciled))
                            StatusHeader(R.string.claim_credit_status, creditLine)
                            val voucher = claim.voucher
                            var voucherVal: String? = null
                            if (voucher != null) {
                                // The voucher line is built as number, status word, paid-on part
                                // and bank-reference part, with null entries dropped.
                                var word: String? = null
                                // A reconciled voucher is shown with the same label as a paid one.
                                val id = when (voucher.status) {
                                    "PAID" -> R.string.voucher_status_paid
                                    "VOID" -> R.string.voucher_status_void
                                    "RECONCILED" -> R.string.voucher_status_paid
                                    "READY_FOR_PAYMENT" -> R.string.voucher_status_ready
                                    else -> null
                                }
                                // Statuses outside the four listed values map to null, so no
                                // string is looked up.
                                if (id != null) {
                                    word = stringResource(id)
                                }
                                // This guarantees the status word is always present in the joined
                                // line, as "—" for unknown statuses.
                                if (word == null) {
                                    word = "—"
                                }
                                var dateRaw = voucher.paymentDate
                                // A blank date is treated as missing so that no empty paid-on part
                                // is produced.
                                if (dateRaw != null && dateRaw.isBlank()) {
                                    dateRaw = null
                                }
                                var dateBit: String? = null
                                if (dateRaw != null) {
                                    // take(10) keeps the first ten characters, trimming any
                                    // longer value from the end; a shorter value is kept whole.
                                    dateBit = stringResource(R.string.voucher_paid_on, dateRaw.take(10))
                                }
                                var refVal = voucher.bankReference
                                // A blank reference is dropped for the same reason as a blank
                                // date.
                                if (refVal != null && refVal.isBlank()) {
                                    refVal = null
                                }
                                if (refVal != null) {
                                    // voucherVal briefly holds only the reference part, then is
                                    // replaced by the full joined line that includes it.
                                    voucherVal = stringResource(R.string.voucher_ref_part, refVal)
                                }
                                // A null voucherNumber is simply left out. When there is no
                                // voucher at all, voucherVal stays null and the heading shows "—".
                                voucherVal = listOfNotNull(voucher.voucherNumber, word, dateBit, voucherVal).joinToString(" · ")
                            }
                            StatusHeader(R.string.claim_voucher_status, voucherVal ?: "—")
                            val nextStep: String = if (claim.debit != null) stringResource(R.string.final_step_done) else if (claim.status == "PAID") stringResource(R.string.final_step_awaiting_debit) else "—"
                            StatusHeader(R.string.claim_whats_next, nextStep)
                        })
            }
            // This is the only branch that tolerates a null claim; it renders nothing when the
            // claim or its account number is null.
            1 -> {
                claim?.refundAccountNumber?.let {
                    Text(it)
                }
            }
            else -> {
                // Any tag other than 0 or 1 lands here.
                val claim = claim!!
                // The weighted left column holds the name, the date line and the status, and the
                // amount is pinned at the end. The credit-pending text is appended to the date
                // only when credit is null.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, content = {
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start, content = {
                                        Text(claim.requesterName, color = ColorTokens.ink, style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.Normal))
                                        Text(claim.transferredOn + (if (claim.credit == null) " · " + stringResource(R.string.finance_claim_status_credit_pending) else ""), color = ColorTokens.muted, style = TextStyles.smallLabelStyle)
                                        AmountBreakdown.amountBreakdown(statusCategory(claim.status), statusText(claim.status), null)
                                    })
                            Text(formatCurrency(claim.amountCents / 100.0, "MYR"), color = ColorTokens.ink, style = TextStyles.numberStyle.copy(fontWeight = FontWeight.Normal))
                        })
            }
        }
    }
}
