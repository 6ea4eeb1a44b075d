/*
 * Builds the body of a finance solution card and returns it as a composable lambda, so the
 * function itself can be called outside composition and the caller decides where the lambda runs.
 * Both layouts show the same icon tile from financeSolutionIcon, the definition's shortName and
 * the text from solutionTitle; they differ in sizes, spacing and how status is shown. The status
 * check is an exact, case-sensitive match against "active", and any other string, including an
 * empty one, is handed to PlanNotice.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.domain.model.SolutionDefinition

/** The solution card body: mode 0 is a row with a trailing status icon, any other mode a stacked column. */
fun FinanceSolutionCardContent(
    status: String,
    definition: SolutionDefinition,
    mode: Int,
): @Composable () -> Unit = {
    when (mode) {
        // The text column takes weight 1f, so it fills the width left after the 44dp tile and the
        // status element, with 14dp gaps between the three. This keeps the status at the trailing
        // edge.
        0 -> Row(
            modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.cardPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Box(
                modifier = Modifier.size(44.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(ColorTokens.accentSoft),
                contentAlignment = Alignment.Center,
            ) {
                // A null content description leaves this icon unlabelled for accessibility
                // services.
                Icon(financeSolutionIcon(definition), null, modifier = Modifier.size(20.dp), tint = ColorTokens.accent)
            }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(definition.shortName, color = ColorTokens.ink, style = TextStyles.bodyStyle)
                // The title is capped at two lines only in this layout; the stacked layout lets it
                // wrap freely.
                Text(solutionTitle(definition), color = ColorTokens.inkSoft, maxLines = 2, style = TextStyles.smallLabelStyle)
            }
            // An active status shows a chevron tinted with the success color instead of a notice.
            if (status == "active") {
                Icon(chevronRightIcon(), null, modifier = Modifier.size(16.dp), tint = ColorTokens.success)
            } else {
                PlanNotice(status)
            }
        }
        else -> Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The stacked tile is 42dp rather than 44dp, with the same 11dp rounded clip and 20dp
            // icon.
            Box(
                modifier = Modifier.size(42.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(ColorTokens.accentSoft),
                contentAlignment = Alignment.Center,
            ) {
                Icon(financeSolutionIcon(definition), null, modifier = Modifier.size(20.dp), tint = ColorTokens.accent)
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The name is bolded to W800 here, while the row layout uses bodyStyle unchanged.
                Text(definition.shortName, color = ColorTokens.ink, style = TextStyles.bodyStyle.copy(fontWeight = FontWeight.W800))
                Text(solutionTitle(definition), color = ColorTokens.inkSoft, style = TextStyles.smallLabelStyle)
            }
            // With an active status nothing follows the text, so the column ends after the title.
            if (status != "active") PlanNotice(status)
        }
    }
}
