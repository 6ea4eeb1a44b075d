/*
 * Renders the event-budget panel of a unit: a footnote banner, then at most one action button,
 * chosen from the viewer's rights, the cycle status and the sub-unit gate. The composable keeps no
 * state of its own. Every MutableState, the scope and apiClient are passed in and forwarded
 * unchanged to commitEventBudget or startSubUnitBudget, which do the work when a button is tapped.
 * Both buttons are disabled while viewMode.locked is true. When neither branch applies, only the
 * banner shows.
 */
package ministry.ui

import com.melvaza.churchos.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.AppButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.ministry.model.AnnualBudgetRules
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

/**
 * The branches are exclusive and the commit branch is tested first, so an editor on an open or
 * closed cycle never sees the sub-unit start button, even when subUnitGate.start is true.
 */
@Composable
internal fun EventBudgetContent(
    viewMode: AnnualBudgetRules.ViewMode,
    cycle: ApBudgetTab.Cycle,
    budgetState: MutableState<UnitBudgetState>,
    scope: CoroutineScope,
    unitId: String,
    eventId: String,
    apiClient: APIClient,
    organizationId: String,
    selectedLineState: MutableState<BudgetLine?>,
    expandedState: MutableState<Boolean>,
    filterState: MutableState<EventBudgetFilter>,
    yearState: MutableState<Int?>,
    approvedState: MutableState<String>,
    actualState: MutableState<String>,
    row: ApBudgetTab.Row,
    subUnitGate: AnnualBudgetRules.SubUnitGate,
    subUnitName: String?,
    unitYearState: MutableState<Int?>,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>,
    subUnitStartedState: MutableState<Boolean>,
    subUnitErrorState: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The banner is shown in every case, before any action.
        Text(
            androidx.compose.ui.res.stringResource(R.string.team_budget_event_subbanner),
            style = TextStyles.footnoteStyle,
            color = ColorTokens.inkSoft,
        )
        // Commit action: only with the edit right and an open or closed cycle.
        if (viewMode.editRight && (cycle.status == "BUDGET_OPEN" || cycle.status == "BUDGET_CLOSED")) {
            // If the edit right is missing or the cycle has any other status, control falls
            // through to the sub-unit gate check.
            Button(
                onClick = {
                    commitEventBudget(
                        apiClient, cycle, row, scope, budgetState, unitYearState, errorState, savingState,
                        unitId, eventId, organizationId, selectedLineState, expandedState, filterState,
                        yearState, approvedState, actualState,
                    )
                },
                enabled = !viewMode.locked,
                colors = AppButtonColors.defaultColors(),
            ) { Text(androidx.compose.ui.res.stringResource(R.string.ap_budget_action_commit_department)) }
        } else if (subUnitGate.start) {
            // Sub-unit start action, followed by a note naming the department.
            Button(
                onClick = {
                    startSubUnitBudget(
                        scope, budgetState, apiClient, cycle, row, unitYearState, errorState, savingState,
                        unitId, eventId, organizationId, selectedLineState, expandedState, filterState,
                        yearState, approvedState, actualState, subUnitStartedState, subUnitErrorState,
                    )
                },
                enabled = !viewMode.locked,
                colors = AppButtonColors.defaultColors(),
            ) { SubUnitButtonContent(subUnitGate) }
            // The caption's format argument comes from subUnitLabel, which is given the possibly
            // null sub-unit name together with the row's department name.
            Text(
                androidx.compose.ui.res.stringResource(2131689713, subUnitLabel(subUnitName, row.departmentName)),
                style = TextStyles.captionStyle,
                color = ColorTokens.inkSoft,
            )
        }
    }
}
