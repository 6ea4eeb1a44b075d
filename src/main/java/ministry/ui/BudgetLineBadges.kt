/*
 * Shows up to three status chips for a budget line, in a fixed order: carried when a carried
 * record is passed, exceeds when the caller sets the warning flag, and prepared-on-behalf from the
 * line's own flag.
 */
package ministry.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetLine
import components.StatusChip

@Composable
private fun BudgetLineBadges(
    line: ApBudgetLine,
    carried: AnnualBudgetRules.Carried?,
    showWarning: Boolean,
) {
    if (carried != null) {
        StatusChip(stringResource(R.string.budget_badge_carried), "info")
    }
    if (showWarning) {
        StatusChip(stringResource(R.string.budget_badge_exceeds), "warn")
    }
    if (line.preparedOnBehalf) {
        // Unlike the two chips above, this one passes no tone argument.
        StatusChip(stringResource(R.string.budget_prepared_on_behalf))
    }
}
