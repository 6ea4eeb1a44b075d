/*
 * Renders one budget event as a composable card: title, proposed start date, an optional
 * church-event line matched by id, a line-count summary and, when showDialog is set, a button that
 * hands the event back through onClick. The class is itself a composable lambda, so it must be
 * invoked inside composition, and it takes all of its data from the constructor.
 */
package ministry.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ButtonStyles
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.ApBudgetParts

private class BudgetEventContent(
    private val event: ApBudgetParts.Event,
    private val churchEvents: List<ApBudgetParts.ChurchEvent>,
    private val showDialog: Boolean,
    private val locked: Boolean,
    private val onClick: (ApBudgetParts.Event) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(event.title, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
            Text(
                formatDisplayDate(event.proposedStartAt),
                color = ColorTokens.getInkSoft(),
                style = TextStyles.counterStyle,
            )
            // Matches by event id; with duplicate ids the first entry wins, and with no match the
            // church line is left out entirely.
            val church = churchEvents.firstOrNull { it.id == event.id }
            if (church != null) {
                // A missing budget code shows as a dash, and only a picStatus of exactly PROPOSED
                // appends the proposed suffix after a separator.
                Text(
                    stringResource(
                        R.string.ap_budget_takwim_pic,
                        church.budgetCode ?: "—",
                    ) +
                        if (church.picStatus == "PROPOSED") {
                            " · " + stringResource(R.string.ap_budget_takwim_proposed)
                        } else {
                            ""
                        },
                    color = ColorTokens.getAccent(),
                    style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            // A positive lineCount, say 3, shows the count with the formatCents total in the ink
            // color; zero or less shows the no-lines text in the soft color.
            Text(
                if (event.lineCount > 0) {
                    stringResource(
                        R.string.ap_budget_n_lines,
                        event.lineCount,
                        formatCents(event.amountCents),
                    )
                } else {
                    stringResource(R.string.ap_budget_no_lines_yet)
                },
                color = if (event.lineCount > 0) {
                    ColorTokens.getInk()
                } else {
                    ColorTokens.getInkSoft()
                },
                style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold),
            )
            if (showDialog) {
                // remember keyed on onClick and event keeps the same click lambda across
                // recompositions until either changes; locked disables the button without hiding
                // it.
                Button(
                    onClick = remember(onClick, event) { { onClick(event) } },
                    enabled = !locked,
                    colors = ButtonStyles.get(),
                ) {
                    Text("", style = TextStyles.buttonStyle)
                }
            }
        }
    }
}
