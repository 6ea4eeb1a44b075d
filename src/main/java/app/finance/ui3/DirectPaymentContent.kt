/*
 * Renders a direct payment in one of two forms chosen by variant: a lone rejection message or a
 * column of labeled details. The details column reads fields from DirectPaymentData and turns
 * missing optional values into empty text through orEmpty. It adds some rows, and a caption, only
 * when their data applies.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.util.formatCurrency
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.DirectPaymentData

/**
 * Variant 0 selects the rejection message; every other value, negative ones included, selects the
 * details column.
 */
class DirectPaymentContent(val payment: DirectPaymentData, val variant: Int) {
    @Composable
    operator fun invoke() {
        when (this.variant) {
            0 -> {
                val payment = this.payment
                Text(text = payment.rejectionReason, modifier = Modifier.padding(ThemeSpacing.contentPadding), color = ColorTokens.critical, style = TextStyles.footnoteStyle)
            }
            else -> {
                val payment2 = this.payment
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val display = TextStyles.displayStyle
                    // The amount is formatted in MYR and drawn with the title style, but with the
                    // display style's size and line height and a semi-bold weight.
                    Text(text = formatCurrency(amount = payment2.amount, currency = "MYR"), style = TextStyles.titleStyle.copy(fontSize = display.fontSize, fontWeight = FontWeight.SemiBold, lineHeight = display.lineHeight))
                    // Nulls are dropped before joining, so a code and a name give "code · name",
                    // either one alone shows without the separator, and neither yields an empty
                    // value.
                    LabeledValueRow(label = stringResource(R.string.finance_payment_budget_line), value = arrayOf(payment2.budgetCode, payment2.budgetLineName).filterNotNull().joinToString(" \u00b7 "))
                    LabeledValueRow(label = stringResource(R.string.finance_payment_to), value = getPaymentTargetLabel(payment2.payeeKind))
                    LabeledValueRow(label = stringResource(R.string.finance_payment_method), value = getPaymentMethodLabel(payment2.paymentMethod))
                    // Only the first ten characters are kept, which trims a year-month-day
                    // timestamp to its date; a shorter string stays whole and a null due date
                    // becomes empty.
                    LabeledValueRow(label = stringResource(R.string.finance_payment_due_date), value = payment2.dueDate?.take(10).orEmpty())
                    LabeledValueRow(label = stringResource(R.string.finance_payment_payee_bank), value = payment2.payeeBankName.orEmpty())
                    LabeledValueRow(label = stringResource(R.string.finance_payment_account_number), value = payment2.payeeBankAccountNumber.orEmpty())
                    // The paid-from account and bank reference rows appear only for payments made
                    // before approval.
                    if (payment2.paidBeforeApproval) {
                        LabeledValueRow(label = stringResource(R.string.finance_payment_paid_from), value = payment2.paymentAccountName.orEmpty())
                        LabeledValueRow(label = stringResource(R.string.finance_payment_bank_reference), value = payment2.bankReference.orEmpty())
                    }
                    val preparedByName = payment2.preparedByName
                    // The prepared-by caption is left out entirely when no name is set, rather
                    // than being formatted with an empty name.
                    if (preparedByName != null) {
                        Text(text = stringResource(R.string.finance_payment_prepared_by, preparedByName), color = ColorTokens.inkSoft, style = TextStyles.captionStyle)
                    }
                }
            }
        }
    }
}
