/*
 * Renders a padded column with a label, the total owed in a large number style, and an optional
 * minimum-payment line, spaced 6 dp apart. Both amounts are formatted with the snapshot's currency
 * code, so the snapshot supplies only the currency here.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.CurrencyFormat
import app.finance.model.FinanceSnapshot
import app.ui.theme.ColorTokens
import app.ui.FontSizes
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.localizeString

/** Shows the total owed and, when there are any, the monthly minimum payments. */
@Composable
internal fun BalanceSummary(
    owed: Long,
    minimumPayment: Long,
    snapshot: FinanceSnapshot,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = localizeString("TOTAL OWED"),
            color = ColorTokens.getInkSoft(),
            style = TextStyles.bodyStrongStyle,
        )
        // Any positive amount is shown in the critical colour, while zero or a negative amount
        // uses the success colour. The style takes its weight and line height from the headline
        // style but fixes the size at 26.
        Text(
            text = CurrencyFormat.formatCurrency(owed, snapshot.currencyCode),
            color = if (owed > 0L) ColorTokens.getCritical()
            else ColorTokens.getSuccess(),
            style = TextStyles.numberStyle.copy(
                fontWeight = TextStyles.headlineStyle.fontWeight,
                fontSize = FontSizes.sized(26),
                lineHeight = TextStyles.headlineStyle.lineHeight,
            ),
        )
        // Zero or negative minimum payments hide the line entirely. The amount is formatted first,
        // and the whole sentence is then passed through localizeString.
        if (minimumPayment > 0L) {
            Text(
                text = localizeString(
                    "Minimum payments: ${CurrencyFormat.formatCurrency(minimumPayment, snapshot.currencyCode)} a month",
                ),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.numberStyle.copy(
                    fontWeight = TextStyles.counterStyle.fontWeight,
                    fontSize = TextStyles.counterStyle.fontSize,
                    lineHeight = TextStyles.counterStyle.lineHeight,
                ),
            )
        }
    }
}
