/*
 * Renders one finance list row or card from five generic fields, with the layout chosen by the
 * kind integer. Each constructor fills the same fields with different types. invoke() casts them
 * back according to kind, so the kind and the stored types must agree or the casts throw
 * ClassCastException. Kind 0 shows a transaction with a coloured amount. Kinds 1 and 2 show
 * preformatted text blocks. Any other kind shows an extra-payment scenario, with buttons that hand
 * the current amount to AmountAdjuster and a savings summary computed from the two DebtWhatIf
 * projections.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.model.DebtWhatIf
import app.finance.model.formatMoney
import app.finance.screens.AmountAdjuster
import app.finance.screens.ComposableLambdas
import app.finance.screens.SavingsMetric
import app.finance.ui4.formatCurrency
import app.finance.ui4.formatDate
import app.ui.formatIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.AccountTransaction
import kotlin.math.max
import r0.G2_2
import u1.t_2

/**
 * value is reused across kinds: it holds a packed colour read back through Color(value.toULong())
 * for kinds 0, 1 and 2, and the extra monthly payment amount for the scenario card.
 */
class FinanceSectionContent {
    /**
     * Set to 3 by the scenario constructor and 0 by the transaction constructor; any value other
     * than 0, 1 or 2 is rendered as the scenario card.
     */
    val kind: Int
    /**
     * Amount prefix for kind 0, title for kinds 1 and 2, and the currency argument passed to
     * formatMoney for the scenario card.
     */
    val label: String
    /**
     * Currency for formatCurrency in kind 0, ready-made value text for kinds 1 and 2, and the
     * DebtWhatIf for the scenario card.
     */
    val secondary: Any?
    val value: Long
    /**
     * AccountTransaction for kind 0, List<String> of detail lines for kind 1, a nullable note
     * String for kind 2, and the (Long) -> Unit change callback for the scenario card.
     */
    val extra: Any?

    constructor(value: Long, scenario: DebtWhatIf, onChangeExtra: (Long) -> Unit, currency: String) {
        kind = 3
        this.value = value
        secondary = scenario
        extra = onChangeExtra
        label = currency
    }

    /**
     * color is stored in value and decoded as Color(color.toULong()), so it must already be a
     * packed Compose colour, not a plain ARGB int.
     */
    constructor(label: String, transaction: AccountTransaction, currency: String, color: Long) {
        kind = 0
        this.label = label
        extra = transaction
        secondary = currency
        value = color
    }

    /**
     * The caller must match extra to kind: List<String> for 1 and a String or null for 2. Passing
     * 0 or 3 here fails, because secondary is a String and cannot cast to DebtWhatIf.
     */
    constructor(label: String, secondary: String, value: Long, extra: Any?, kind: Int) {
        this.kind = kind
        this.label = label
        this.secondary = secondary
        this.value = value
        this.extra = extra
    }

    // kind 0: transaction row, 1: label with value and lines, 2: metric card, other: extra-payment card
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val transaction = extra as AccountTransaction
                Row(
                    modifier = Modifier.padding(ThemeSpacing.itemSpacing),
                    horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        val buttonStyle = TextStyles.buttonStyle
                        Text(
                            text = transaction.description,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = buttonStyle.copy(fontWeight = t_2.T)
                        )
                        // A null category falls back to the upper-cased kind, so a transaction of
                        // kind "expense" with no category shows "date · EXPENSE".
                        val category = transaction.category ?: transaction.kind.uppercase()
                        Text(
                            text = formatIntegerString(transaction.date + " \u00b7 " + category),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle
                        )
                        // Statement-imported rows get a third line; other rows stay two lines
                        // high.
                        if (transaction.isStatementRow) {
                            Text(
                                text = stringResource(R.string.statement_import),
                                color = ColorTokens.accentInk,
                                style = TextStyles.bodyStrongStyle
                            )
                        }
                    }
                    val buttonStyle = TextStyles.buttonStyle
                    // label is joined directly before the formatted amount with no separator, so
                    // any sign or space has to be part of label.
                    Text(
                        text = label + formatCurrency(transaction.amount, secondary as String),
                        color = Color(value.toULong()),
                        style = TextStyles.numberStyle.copy(
                            fontSize = buttonStyle.fontSize,
                            fontWeight = t_2.U,
                            lineHeight = buttonStyle.lineHeight
                        )
                    )
                }
            }
            1 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = formatIntegerString(label),
                        color = ColorTokens.ink,
                        style = TextStyles.bodyStrongStyle
                    )
                    val overlineStyle = TextStyles.overlineStyle
                    Text(
                        text = secondary as String,
                        color = Color(value.toULong()),
                        style = TextStyles.numberStyle.copy(
                            fontSize = overlineStyle.fontSize,
                            fontWeight = t_2.U,
                            lineHeight = overlineStyle.lineHeight
                        )
                    )
                    // The cast is unchecked, so a list holding non-String items only fails when an
                    // element is read.
                    @Suppress("UNCHECKED_CAST")
                    val lines = (extra as List<String>).filterNot { it.isBlank() }
                    for (line in lines) {
                        Text(
                            text = line,
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle
                        )
                    }
                }
            }
            2 -> {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = formatIntegerString(label).uppercase(),
                        color = ColorTokens.ink,
                        style = TextStyles.bodyStrongStyle
                    )
                    Text(
                        text = secondary as String,
                        color = Color(value.toULong()),
                        style = TextStyles.numberStyle.copy(fontSize = 17.sp, fontWeight = t_2.T)
                    )
                    // A null or blank note renders no third line at all.
                    val note = extra as String?
                    if (note != null && !note.isBlank()) {
                        Text(
                            text = formatIntegerString(note),
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counterStyle
                        )
                    }
                }
            }
            else -> {
                val scenario = secondary as DebtWhatIf
                @Suppress("UNCHECKED_CAST")
                val onChangeExtra = extra as (Long) -> Unit
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.itemSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Keyed on value as well as the callback, so the adjuster is rebuilt with
                        // the current amount after each change; otherwise it would keep adjusting
                        // from the amount seen first. The handler stored as onDecrease is built
                        // with 0 and onIncrease with 1.
                        val onDecrease = remember(onChangeExtra, value) { AmountAdjuster(onChangeExtra, value, 0) }
                        G2_2.i(onClick = onDecrease, content = ComposableLambdas.lambda2)
                        val extraText = if (value > 0) {
                            formatIntegerString("Extra " + formatMoney(value, label) + " a month")
                        } else {
                            formatIntegerString("No extra payment")
                        }
                        val emphasisStyle = TextStyles.emphasisStyle
                        Text(
                            text = extraText,
                            modifier = Modifier.weight(1f),
                            style = TextStyles.numberStyle.copy(
                                fontSize = emphasisStyle.fontSize,
                                fontWeight = emphasisStyle.fontWeight,
                                lineHeight = emphasisStyle.lineHeight
                            )
                        )
                        val onIncrease = remember(onChangeExtra, value) { AmountAdjuster(onChangeExtra, value, 1) }
                        G2_2.i(onClick = onIncrease, content = ComposableLambdas.lambda3)
                    }
                    val baseline = scenario.baseline
                    val withExtra = scenario.withExtra
                    // Both differences are clamped at zero, so a projection where the extra
                    // payment somehow takes longer or costs more reports no savings instead of
                    // negative ones.
                    val monthsSaved = max(0, baseline.months - withExtra.months)
                    val interestSaved = max(0L, baseline.totalInterest - withExtra.totalInterest)
                    // The savings row needs a positive extra amount and some real saving. A
                    // positive amount that saves nothing falls through to the minimum-payment
                    // message.
                    if (value > 0 && (monthsSaved > 0 || interestSaved > 0L)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                            val soonerLabel = formatIntegerString("Sooner by")
                            // Months are split into years and remainder: 15 gives "1 yr 3 mo", 24
                            // gives "2 yr", and 7 gives "7 mo".
                            val years = monthsSaved / 12
                            val months = monthsSaved % 12
                            val soonerValue = if (years == 0) {
                                formatIntegerString("$months mo")
                            } else if (months == 0) {
                                formatIntegerString("$years yr")
                            } else {
                                formatIntegerString("$years yr $months mo")
                            }
                            SavingsMetric(soonerLabel, soonerValue)
                            SavingsMetric(formatIntegerString("Interest saved"), formatMoney(interestSaved, label))
                        }
                        // With no payoff date in the extra-payment projection, only the two
                        // savings metrics are shown.
                        val payoffDate = withExtra.payoffDateMillis
                        if (payoffDate != null) {
                            Text(
                                text = formatIntegerString("Debt-free by " + formatDate(payoffDate)),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.counterStyle
                            )
                        }
                    } else {
                        // Reached when there is no extra amount or no saving, so this text
                        // describes the baseline projection only.
                        val baselineDate = baseline.payoffDateMillis
                        if (baselineDate != null) {
                            Text(
                                text = formatIntegerString("At minimum payments, debt-free by " + formatDate(baselineDate)),
                                color = ColorTokens.inkSoft,
                                style = TextStyles.counterStyle
                            )
                        } else {
                            // A null baseline payoff date is treated as a debt that never clears
                            // at minimum payments, and is highlighted in the accent colour.
                            Text(
                                text = formatIntegerString("At minimum payments, this doesn't pay off \u2014 the minimum barely covers the interest."),
                                color = ColorTokens.accent,
                                style = TextStyles.counterStyle
                            )
                        }
                    }
                }
            }
        }
    }
}
