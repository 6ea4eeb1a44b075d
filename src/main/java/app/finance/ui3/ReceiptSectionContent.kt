/*
 * Composable lambda that draws a receipt heading above a receipt list whose add action is
 * addReceiptAction, in one of three layouts chosen by mode. Modes 0 and 1 are the same except for
 * the vertical gap, 4 dp against 6 dp, and both pass an "Add Receipt" label to renderReceiptList.
 * Any other mode uses themed padding and an uppercased string-resource heading in the counter
 * style. It also calls renderReceiptList without a label.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.finance.ui4.renderReceiptList
import app.ui.StringResourceIds
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

class ReceiptSectionContent(
    private val addReceiptAction: AttachmentMapper,
    private val mode: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Captured once because the string and colour helpers take the composer as an explicit
        // parameter.
        val composer = currentComposer
        // A mode of 2, -1 or any value other than 0 or 1 falls to the else layout.
        when (mode) { 
            0 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = StringResourceIds.formatIntegerString("Supporting Receipt", composer),
                        color = ColorTokens.getInkFaint(composer),
                        style = TextStyles.bodyStrongStyle
                    )
                    // The label is formatted here with the same composer, so it follows the same
                    // string lookup as the heading.
                    renderReceiptList(addReceiptAction, StringResourceIds.formatIntegerString("Add Receipt", composer))
                }
            }
            // Differs from mode 0 only in spacedBy(6.dp).
            1 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = StringResourceIds.formatIntegerString("Supporting Receipt", composer),
                        color = ColorTokens.getInkFaint(composer),
                        style = TextStyles.bodyStrongStyle
                    )
                    renderReceiptList(addReceiptAction, StringResourceIds.formatIntegerString("Add Receipt", composer))
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Uppercased at render time, so the heading shows in capitals whatever the
                    // casing of the resource text.
                    Text(
                        text = StringResources.getString(
                            2131690608,
                            composer,
                        ).uppercase(),
                        color = ColorTokens.getInkFaint(composer),
                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.U)
                    )
                    // No label argument here, unlike the two modes above.
                    renderReceiptList(addReceiptAction)
                }
            }
        }
    }
}
