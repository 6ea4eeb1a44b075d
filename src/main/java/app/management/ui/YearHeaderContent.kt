/*
 * A composable year header that stacks an uppercase plan-for caption, the budget year label
 * coloured by isActive, and an optional note.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.StatusColors
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

class YearHeaderContent(
    private val year: Int,
    private val note: String,
    private val isActive: Boolean
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The string resource takes year as its format argument, and the formatted result is
            // then uppercased.
            Text(
                stringResource(R.string.bj_plan_for, year).uppercase(),
                style = TextStyles.overline,
                color = ColorTokens.accentInk
            )
            // Active years use StatusColors.active() and other years use inactive(), so colour
            // alone shows the state.
            Text(
                budgetYearLabel(year),
                style = TextStyles.headline.copy(fontWeight = FontWeight.Bold),
                color = if (isActive) StatusColors.active() else StatusColors.inactive()
            )
            // A blank or whitespace-only note adds no third line.
            if (note.isNotBlank()) {
                Text(note, style = TextStyles.caption, color = ColorTokens.inkSoft)
            }
        }
    }
}
