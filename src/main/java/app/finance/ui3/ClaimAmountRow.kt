/*
 * Draws a summary row for a group of claims, with title and count on the left and the signed cedi
 * total and a trailing arrow on the right.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.buttonStyle
import app.ui.theme.counterStyle
import app.ui.theme.inkColor
import app.ui.theme.inkFaintColor
import app.ui.theme.inkSoftColor
import app.ui.theme.numberStyle

private class ClaimAmountRow(
    private val title: String,
    private val amount: Double,
    private val count: Int,
) {

    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the text column take all the width left over, which pushes the
            // amount and arrow to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style =
                        buttonStyle.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    color = inkColor,
                )
                // The count is passed as the format argument of a string resource.
                Text(
                    text = stringResource(2131692105, count),
                    style = counterStyle,
                    color = inkSoftColor,
                )
            }
            // Zero counts as positive: 0.0 uses the positive color, while -12.5 uses the negative
            // one.
            Text(
                text = amount.formatCedis(),
                style =
                    numberStyle.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                color = if (amount >= 0.0) positiveAmountColor() else negativeAmountColor(),
            )
            // A null content description marks the arrow as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = KeyboardArrowRight,
                contentDescription = null,
                tint = inkFaintColor,
            )
        }
    }
}
