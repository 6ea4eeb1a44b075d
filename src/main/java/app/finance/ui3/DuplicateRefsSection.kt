/*
 * Draws possible duplicate references in Compose, in a layout chosen by mode. Mode 0 lists each
 * ref as a bullet line in one padded column, followed by the note when it has text. Any other mode
 * shows dated, collapsed sections separated by dividers, and each section hands its group and the
 * note to DuplicateGroupEntries.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.PossibleDuplicateRef
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.theme.ColorTokens

/** [mode] selects which of the two contents is drawn. */
class DuplicateRefsSection(private val refs: List<PossibleDuplicateRef>, private val note: String?, private val mode: Int) : Function2<Composer?, Int, Unit> {
    /**
     * A null composer makes the !! throw before anything is drawn.
     */
    override fun invoke(composer: Composer?, marker: Int): Unit = (@Composable {
        when (mode) {
            0 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    EmptyStateText(null)
                    refs.forEach {
                        val statusLabel = formatTransactionLabel(it.type, it.status, null)
                        // Any type other than exactly "withdrawal" gets the deposit label.
                        val typeLabel = if (it.type == "withdrawal") stringResource(R.string.finance_type_withdrawal) else stringResource(R.string.finance_type_deposit)
                        // A withdrawal with a status label gives the withdrawal label, then " · ",
                        // then that status label; a blank status label leaves just the bullet and
                        // the type label.
                        val line: String = "• " + typeLabel + if (statusLabel.isBlank()) "" else " · " + statusLabel
                        Text(text = line, style = TextStyles.getFootnoteStyle(), color = ColorTokens.getInk())
                    }
                    // A note of only whitespace counts as blank, so neither it nor its heading is
                    // shown.
                    if (note != null && !note.isBlank()) {
                        val heading: String = stringResource(R.string.finance_note)
                        Text(text = heading, style = TextStyles.getTitleStyle(), color = ColorTokens.getInkSoft())
                        Text(text = note, style = TextStyles.getSubtitleStyle(), color = ColorTokens.getInk())
                    }
                }
            }
            else -> {
                Column {
                    var index: Int = 0
                    val groups = w6.n_2.S(refs).toList()
                    groups.forEach {
                        // Each element must be a Pair whose first value is a Number; that value is
                        // read as a Long and formatted as the section's date title, and any other
                        // shape fails the cast.
                        val group = it as Pair<*, *>
                        val label: String = FinanceComposables.formatDate((group.first as Number).toLong())
                        FinanceComposables.CollapsibleSection(title = label, initiallyExpanded = false) {
                            DuplicateGroupEntries(group, note)
                        }
                        // The index counts groups drawn, and it is compared against the number of
                        // groups.
                        if (index < groups.size - 1) {
                            HorizontalDivider(modifier = Modifier.padding(start = 16.dp), color = ColorTokens.getDivider())
                        }
                        index++
                    }
                }
            }
        }
    } as (Composer, Int) -> Unit)(composer!!, marker)

}
