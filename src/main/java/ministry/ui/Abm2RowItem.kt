/*
 * Renders one budget line as a Compose column: a header row pairing the title with the proposed
 * amount, an optional prior-year line, and a justification line whose colour depends on whether
 * the line's id is in the highlighted set.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.ApAbm

/** One budget line: title and proposed amount, the optional prior-year amount, then its justification. */
private class Abm2RowItem(
    private val showCurrent: Boolean,
    private val row: ApAbm.Abm2Row,
    private val highlightedLineIds: Set<String>,
) {
    /**
     * Declaring invoke as a composable operator lets a holder call an instance like a composable
     * function; it reads only the constructor values and string resources.
     */
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row {
                // Null parts are dropped before joining, so there are no stray spaces: title
                // "Youth" with code "Y1" gives "Youth (Y1)", and a null code gives just "Youth".
                val title = listOfNotNull(
                    row.title,
                    row.code?.let { code -> "($code)" },
                ).joinToString(" ")
                // A weight of 1 lets the title take all the width the amount does not use, which
                // keeps the amount at the row's end.
                Text(
                    title,
                    Modifier.weight(1.0f),
                    style = TextStyles.body.copy(fontWeight = FontWeight.T),
                )
                Text(
                    BudgetActionHelpers.formatCents(row.proposedCents),
                    style = TextStyles.small.copy(fontWeight = FontWeight.T),
                )
            }
            // The prior-year line needs both the flag and a strictly positive amount, so a zero or
            // negative current amount is never shown.
            if (showCurrent && row.currentCents > 0L) {
                Text(
                    stringResource(
                        R.string.budget_abm_current_prior_year,
                        BudgetActionHelpers.formatCents(row.currentCents),
                    ),
                    color = ColorTokens.secondaryText(),
                    style = TextStyles.small,
                )
            }
            val rowJustification = row.justification
            // A null justification falls back to a placeholder resource, so this line always
            // renders.
            val needsJustification =
                rowJustification
                    ?: stringResource(R.string.budget_abm_needs_justification)
            // A row whose lineId is in highlightedLineIds gets the error colour, whether the text
            // is the real justification or the placeholder.
            Text(
                needsJustification,
                color = if (highlightedLineIds.contains(row.lineId)) {
                    ColorTokens.error()
                } else {
                    ColorTokens.secondaryText()
                },
                style = TextStyles.small,
            )
        }
    }
}
