/*
 * Draws the summary panel for reviewing lines read from an imported file, as a composable lambda
 * object that Compose calls with its composer. It shows how many lines were found and selected,
 * the money in and out totals formatted in the given currency, warnings about duplicates and
 * marked lines, an optional switch for remembering category edits, and confirm and dismiss
 * buttons. All state lives in the caller: the switch and buttons only report through the passed
 * callbacks, so what is shown changes only when the caller supplies new values.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.ImportCandidate
import app.finance.model.formatCurrency
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * The totals are Long values handed to formatCurrency as they are; no arithmetic is done on them
 * here, and only the size of selectedLines is read.
 */
class ReviewSummaryContent(
    val lines: List<ImportCandidate>,
    val selectedLines: ArrayList<ImportCandidate>,
    val moneyIn: Long,
    val moneyOut: Long,
    val duplicateCount: Int,
    val markedCount: Int,
    val currency: String,
    val rememberChoices: Boolean,
    val onRememberChange: (Boolean) -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit

) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed carry Compose's change flags; when they equal 2 and the
        // composer is skipping, the whole group is skipped and nothing is redrawn.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.padding(ThemeSpacing.contentPadding)
            ) {
                // Both sizes are read at each composition, so with 40 lines and 12 selected this
                // reads "40 lines found · 12 selected".
                Text(
                    StringResourceIds2.formatIntegerString("${lines.size} lines found · ${selectedLines.size} selected", composer),
                    color = ColorTokens.getInk(composer),
                    style = TextStyles.titleStyle
                )
                Text(
                    StringResourceIds2.formatIntegerString("Money in ${formatCurrency(moneyIn, currency)} · Money out ${formatCurrency(moneyOut, currency)}", composer),
                    style = TextStyles.numberStyle.copy(
                        fontSize = TextStyles.counterStyle.fontSize,
                        fontWeight = TextStyles.counterStyle.fontWeight,
                        lineHeight = TextStyles.counterStyle.lineHeight
                    ),
                    color = ColorTokens.getInkSoft(composer)
                )
                // The duplicate and marked notes appear only for counts above zero; a count of 0
                // hides the line entirely rather than showing 0.
                if (duplicateCount > 0) {
                    Text(StringResourceIds2.formatIntegerString("$duplicateCount look like duplicates and are switched off.", composer), color = ColorTokens.getInkFaint(composer), style = TextStyles.counterStyle)
                }
                // Marked lines are shown in the critical colour, unlike the faint duplicate note,
                // since they need the user's attention.
                if (markedCount > 0) {
                    Text(StringResourceIds2.formatIntegerString("$markedCount lines are marked “Check this line”. Scroll down to review them.", composer), color = ColorTokens.getCritical(composer), style = TextStyles.counterStyle)
                }
                // The remember switch is offered only if at least one line has its category
                // edited; with none edited, rememberChoices is not shown at all.
                if (lines.any { it.categoryEdited }) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(StringResourceIds2.formatIntegerString("Remember my category choices for next time", composer), style = TextStyles.counterStyle)
                        // The switch shows rememberChoices as given and forwards toggles to
                        // onRememberChange; it flips visibly only when the caller recomposes with
                        // the new value.
                        Switch(checked = rememberChoices, onCheckedChange = onRememberChange)
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // Both buttons use zero content padding so their text lines up with the text
                    // above; confirm is drawn in the accent colour, dismiss in the default.
                    TextButton(onClick = onConfirm, contentPadding = PaddingValues(0.dp)) { Text(StringResourceIds2.formatIntegerString("Save selected lines", composer), color = ColorTokens.getAccent(composer)) }
                    TextButton(onClick = onDismiss, contentPadding = PaddingValues(0.dp)) { Text(StringResourceIds2.formatIntegerString("Try another file", composer)) }
                }
            }
        }
    }
}
