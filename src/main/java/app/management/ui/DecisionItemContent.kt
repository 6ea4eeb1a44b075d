/*
 * Shows one MeetingDecisionItem in one of two layouts picked by mode. Mode 0 gives a compact row
 * with a short "R." label beside the text; any other mode gives a stacked block with a "RESOLUTION
 * #" heading over the text. Both labels are built by appending the decision number and passing the
 * result through localized.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.management.model.MeetingDecisionItem
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.localized

class DecisionItemContent(val item: MeetingDecisionItem, val mode: Int) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (mode) {
            0 ->
                Row(
                    modifier = Modifier.padding(ThemeSpacing.padding),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The fixed 36dp width makes item texts start at the same offset; decision 12
                    // gives "R.12", and longer labels wrap inside that width.
                    Text(
                        text = localized("R." + item.decisionNumber),
                        modifier = Modifier.width(36.dp),
                        color = ColorTokens.accent(),
                        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium),
                    )
                    Text(text = item.text, color = ColorTokens.textPrimary(), style = TextStyles.buttonStyle)
                }
            else ->
                Column(
                    modifier = Modifier.padding(ThemeSpacing.padding),
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For decision number 7 the heading reads "RESOLUTION #7" before localization,
                    // drawn in the accent color with the heading font.
                    Text(
                        text = localized("RESOLUTION #" + item.decisionNumber),
                        color = ColorTokens.accent(),
                        fontFamily = TextStyles.headingFamily,
                    )
                    // The body uses footnote style with the default color, unlike the
                    // primary-colored button-style body in mode 0.
                    Text(text = item.text, style = TextStyles.footnoteStyle)
                }
        }
    }
}
