/*
 * Renders a snapshot transaction in one of two layouts chosen by variant. Variant 0 gives a
 * scrollable vertical detail list, and any other value gives a single compact row. Both layouts
 * take the description from transactionDescription and format amounts with formatCurrency using
 * the MYR currency code.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.ui.format.displayAmount
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceSnapshotTransaction

internal class TransactionContent(private val transaction: FinanceSnapshotTransaction, private val variant: Int) {
    @Composable
    public operator fun invoke() {
        when (variant) {
            0 -> {
                // Full detail listing of a single snapshot transaction
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    DetailRow("Date", transaction.date)
                    DetailRow("Description", transactionDescription(transaction))
                    // Category always gets a row, showing an empty value when it is null.
                    DetailRow("Category", transaction.category ?: "")
                    // takeIf turns a blank string into null, so a subcategory of only spaces hides
                    // its row just like a missing one. Reference and source file follow the same
                    // rule.
                    val subcategory = transaction.subcategory?.takeIf { it.isNotBlank() }
                    if (subcategory != null) {
                        DetailRow("Subcategory", subcategory)
                    }
                    val reference = transaction.reference?.takeIf { it.isNotBlank() }
                    if (reference != null) {
                        DetailRow("Reference", reference)
                    }
                    DetailRow("Amount", formatCurrency(transaction.amount, "MYR"))
                    val balance = transaction.balance
                    // Balance is hidden only when null; no blank check applies here.
                    if (balance != null) {
                        DetailRow("Balance After", formatCurrency(balance, "MYR"))
                    }
                    val sourceFile = transaction.sourceFile?.takeIf { it.isNotBlank() }
                    if (sourceFile != null) {
                        DetailRow("Source", sourceFile)
                    }
                    // Extra detail lines print as plain text in their stored order, and blank
                    // entries are skipped.
                    transaction.details.filter { it.isNotBlank() }.forEach { detail ->
                        Text(detail)
                    }
                    Text(stringResource(2131690510))
                }
            }
            else -> {
                // Compact list row: description and date/category on the left, signed amount on the right
                Row(
                    modifier = Modifier.padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight gives this column all the width the amount leaves, which pushes
                    // the amount to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = transactionDescription(transaction),
                            style = TextStyles.rowTitle,
                        )
                        // With a null category, the kind is shown instead. For example, kind
                        // "income" yields the date, a middle dot, then "income".
                        Text(
                            text = transaction.date + " \u00b7 " + (transaction.category ?: transaction.kind),
                            color = ColorTokens.mutedText(),
                            style = TextStyles.rowSubtitle,
                        )
                    }
                    // An amount counts as income when kind is "income" or isIncome is true, and a
                    // null isIncome counts as false. For example, kind "expense" with isIncome
                    // null gets the minus sign U+2212 and the expense color. Kind "transfer" with
                    // isIncome true gets "+" and the income color.
                    Text(
                        text = displayAmount(
                            (if (transaction.kind != "income" && transaction.isIncome != true) "\u2212" else "+") +
                                formatCurrency(transaction.amount, "MYR")
                        ),
                        color = if (transaction.kind != "income" && transaction.isIncome != true) {
                            ColorTokens.expense()
                        } else {
                            ColorTokens.income()
                        },
                        style = TextStyles.rowAmount,
                    )
                }
            }
        }
    }
}
