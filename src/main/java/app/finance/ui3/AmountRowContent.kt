/*
 * Builds the content lambda for one padded row: the translated label takes the spare width, which
 * pushes the formatted amount and the optional chevron to the right edge.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.formatCurrency
import app.ui.chevronRightIcon
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate

/** Row with the translated label, the amount in MYR and, when [onClick] is set, a chevron. */
internal fun AmountRowContent(label: String, amount: Double, onClick: (() -> Unit)?): @Composable () -> Unit = {
    Row(modifier = Modifier.padding(14.dp)) {
        // Weight 1 with fill set to true gives the label whatever width is left after the amount
        // and chevron are measured, so a long label is squeezed before the amount is.
        Text(text = translate(label), modifier = Modifier.weight(1.0f, true))
        // The currency code is fixed, and formatCurrency gets the raw Double; the accent colour,
        // semibold weight and number style set the amount apart from the label.
        Text(text = formatCurrency(amount, "MYR"), color = ColorTokens.accent, fontWeight = FontWeight.SemiBold, style = TextStyles.numberStyle)
        if (onClick != null) {
            val imageVector = chevronRightIcon
            // A null contentDescription makes accessibility services treat the chevron as
            // decorative.
            Icon(imageVector = imageVector, contentDescription = null)
        }
    }
}
