/*
 * Picks its layout with caseIndex. The detail layout stacks labelled rows through DetailRow,
 * skipping the code, subcategory and reference rows when their values are empty, and ends with any
 * extra detail lines under a heading. The compact layout puts a weighted text column holding the
 * description, a dot-joined meta line and the source file beside an amount whose sign and colour
 * both follow isIncome.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.textOrPlaceholder
import app.ui.CurrencyFormatter
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction

/**
 * Renders a finance department transaction: case 0 is the full detail list,
 * any other case is the compact list row.
 */
class TransactionDetailContent(
    val transaction: FinanceDepartmentTransaction,
    val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // takeUnless turns a blank code into null, so a whitespace-only code hides the
                    // row instead of showing an empty value.
                    val code = transaction.code.takeUnless { it.isBlank() }
                    if (code != null) {
                        DetailRow("Code", code)
                    }
                    DetailRow("Description", textOrPlaceholder(transaction.description))
                    // take(10) keeps at most the first ten characters, so a longer timestamp is
                    // cut to that prefix and a shorter string is shown whole.
                    DetailRow("Date", transaction.date.take(10))
                    DetailRow("Category", transaction.category)
                    // Subcategory and reference are nullable, so isNullOrBlank hides their rows
                    // for both null and blank values.
                    val subcategory = transaction.subcategory.takeUnless { it.isNullOrBlank() }
                    if (subcategory != null) {
                        DetailRow("Subcategory", subcategory)
                    }
                    val reference = transaction.reference.takeUnless { it.isNullOrBlank() }
                    if (reference != null) {
                        DetailRow("Reference", reference)
                    }
                    val type = if (transaction.isIncome) "Income" else StringResourceIds2.formatIntegerString("Expense")
                    DetailRow("Type", type)
                    // Amount and balance are formatted without any added sign; in this layout, the
                    // Type row is what carries the direction.
                    DetailRow("Amount", CurrencyFormatter.format(transaction.amount))
                    DetailRow("Balance After", CurrencyFormatter.format(transaction.balance))
                    DetailRow("Source", transaction.sourceFile)
                    // The Details heading is drawn only when there is at least one detail line,
                    // and each line becomes its own Text.
                    if (transaction.details.isNotEmpty()) {
                        Text(
                            StringResourceIds2.formatIntegerString("Details"),
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.bodyStrongStyle
                        )
                        for (line in transaction.details) {
                            Text(line, style = TextStyles.footnoteStyle)
                        }
                    }
                }
            }
            else -> {
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the text column take whatever width the amount leaves, which
                    // keeps the amount at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        val text = textOrPlaceholder(transaction.description)
                        val footnote = TextStyles.footnoteStyle
                        val weight = FontWeight.SemiBold
                        Text(
                            text,
                            color = ColorTokens.textPrimary(),
                            style = footnote.copy(fontWeight = weight)
                        )
                        val code = transaction.code
                        // The parts are joined with a spaced middle dot after listOfNotNull drops
                        // a blank code. For example, code "A12" and category "Rent" give "A12 ·
                        // <date prefix> · Rent", while a blank code makes the line start at the
                        // date.
                        val meta = StringResourceIds2.localizeDescription(
                            listOfNotNull(
                                if (code.isBlank()) null else code,
                                transaction.date.take(10),
                                transaction.category
                            ).joinToString(" \u00b7 ")
                        )
                        Text(meta, color = ColorTokens.textMuted(), style = TextStyles.bodyStrongStyle)
                        Text(
                            StringResourceIds2.localizeDescription(transaction.sourceFile),
                            color = ColorTokens.textSecondary(),
                            style = TextStyles.bodyStrongStyle
                        )
                    }
                    val footnote = TextStyles.footnoteStyle
                    // The sign is prefixed to the formatted amount: an income of 50 shows "+"
                    // before the formatted 50, and an expense shows "-". The colour below uses the
                    // same isIncome test.
                    val amount = (if (transaction.isIncome) "+" else "-") + CurrencyFormatter.format(transaction.amount)
                    // Amount uses the footnote size and line height with a heavier weight
                    val amountStyle = TextStyles.amountStyle.copy(
                        fontSize = footnote.fontSize,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = footnote.lineHeight
                    )
                    Text(
                        amount,
                        color = if (transaction.isIncome) ColorTokens.success() else ColorTokens.danger(),
                        style = amountStyle
                    )
                }
            }
        }
    }
}
