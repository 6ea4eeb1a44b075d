/*
 * Builds a composable lambda that shows a translated heading above a row of four labelled counts:
 * total slots, confirmed, invited and vacancies. The lambda closes over the four Int arguments, so
 * showing new numbers needs a fresh call to RosterStaffingSummary.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import localization.translate

fun RosterStaffingSummary(
    totalSlots: Int,
    confirmed: Int,
    invited: Int,
    vacancies: Int
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(ThemeSpacing.sectionPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = translate("ROSTER STAFFING SUMMARY"),
            color = ColorTokens.inkFaint,
            style = TextStyles.bodyStrongStyle,
        )
        // SpaceEvenly shares the free width equally between and around the four headers.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            LabeledHeader(translate("TOTAL SLOTS"), totalSlots.toString(), ColorTokens.accent)
            LabeledHeader(translate("CONFIRMED"), confirmed.toString(), ColorTokens.success)
            LabeledHeader(translate("INVITED"), invited.toString(), ColorTokens.warning)
            // Only vacancies changes colour with its value. For example, 2 shows in the critical
            // colour and 0 shows in the success colour, and a negative count also falls to
            // success.
            LabeledHeader(
                translate("VACANCIES"),
                vacancies.toString(),
                if (vacancies > 0) ColorTokens.critical else ColorTokens.success,
            )
        }
    }
}
