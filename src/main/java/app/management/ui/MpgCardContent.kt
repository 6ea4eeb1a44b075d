/*
 * Renders the action buttons of an MPG workspace card, choosing the set by the role string. Each
 * branch resolves a label from string resources and calls mpgCardContent on a click lambda. The
 * lambda is either a caller callback used directly or a wrapper built with remember, so the same
 * instance survives recomposition while its keys stay unchanged. Roles that match no branch get a
 * single call button.
 */
package app.management.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

/**
 * **Card Actions & Budget Flows** — dispatches quick actions and budget items by role.
 */
private class MpgCardContent(
    private val role: String,
    private val onPrimaryAction: (String) -> Unit,
    private val onContactAction: () -> Unit,
    private val budget: MpgWorkspaceResponse.BajetMpg?,
    private val onBudgetClick: (MpgWorkspaceResponse.BajetMpg?) -> Unit,
    private val onAllocationClick: () -> Unit,
    private val onExpenseClick: () -> Unit,
    private val onReportClick: () -> Unit,
    private val onUnitSelect: (String) -> Unit,
) {
    /**
     * Content is a ColumnScope extension, so the buttons it emits stack vertically in the card's
     * column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Roles are matched by exact string equality, so any difference in case or spelling falls
        // through to the else branch.
        when {
            role == "pengerusi" -> {
                val contactAction = stringResource(R.string.mpg_workspace_finish_quick)
                // MpgActionLambda with code 3 is remembered with onPrimaryAction as its key, so
                // passing a new callback rebuilds it.
                remember(onPrimaryAction) { MpgActionLambda(onPrimaryAction, 3) }.mpgCardContent(contactAction)

                val contactAction2 = stringResource(R.string.mpg_workspace_cta_call)
                onContactAction.mpgCardContent(contactAction2)
            }

            role == "bendahari" -> {
                // When a budget is present, the label includes its planning year; when budget is
                // null, the finish-allocation label is used instead. In both cases the button
                // calls onPrimaryAction with code 4.
                val bajetValue = budget?.let {
                    stringResource(R.string.mpg_workspace_bajet_planning, it.planningYear)
                } ?: stringResource(R.string.mpg_workspace_finish_alloc)

                remember(onPrimaryAction) { MpgActionLambda(onPrimaryAction, 4) }.mpgCardContent(bajetValue)

                val allocationButton2 = stringResource(R.string.mpg_workspace_allocation_create)
                onAllocationClick.mpgCardContent(allocationButton2)

                val allocationAction2 = stringResource(R.string.mpg_workspace_expense_create)
                onExpenseClick.mpgCardContent(allocationAction2)

                val allocationAction3 = stringResource(R.string.mpg_workspace_allocation_contact)
                onReportClick.mpgCardContent(allocationAction3)
            }

            role == "setiausaha" -> {
                // The budget view button appears only when a budget with a non-null unitId exists;
                // its lambda is remembered per callback and unit id.
                budget?.unitId?.let { unitId ->
                    val allocationAction4 = stringResource(R.string.mpg_workspace_budget_view)
                    remember(onUnitSelect, unitId) {
                        { onUnitSelect(unitId) }
                    }.mpgCardContent(allocationAction4)
                }
                val allocationAction5 = stringResource(R.string.mpg_workspace_cta_edit)
                // This is the only call here that passes true to mpgCardContent; with no budget,
                // the edit lambda hands onBudgetClick a null.
                remember(onBudgetClick, budget) {
                    { onBudgetClick(budget) }
                }.mpgCardContent(allocationAction5, true)

                val allocationAction6 = stringResource(R.string.mpg_workspace_cta_call)
                onContactAction.mpgCardContent(allocationAction6)
            }

            else -> {
                val allocationAction = stringResource(R.string.mpg_workspace_cta_call)
                onContactAction.mpgCardContent(allocationAction)
            }
        }
        }
}
