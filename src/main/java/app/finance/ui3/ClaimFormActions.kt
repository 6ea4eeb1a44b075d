/*
 * Wraps captured UI state in small callable objects, each run as a no-argument action. One asks
 * the view model to update a line item and passes it success and error callbacks built from the
 * same states. One writes a department onto a split draft in a list and then clears a loading
 * flag. One records a chosen index, clears two states and moves a step counter to 1.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.viewmodel.ChurchBudgetViewModel
import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.SplitDraft
import com.melvaza.churchos.finance.model.WorkspaceDepartmentDefinition

private class BudgetLineItemAction(
    private val viewModel: ChurchBudgetViewModel,
    private val item: BudgetLineItem,
    private val index: Int,
    private val state: MutableState<Any?>,
    private val otherState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // Both callbacks are built when the action runs, and they share the same state holder.
        viewModel.updateLineItem(
            item.id,
            index,
            onSuccess = LineItemCallback(state, viewModel, item, index, otherState),
            onError = StateCallback(4, state),
        )
    }
}

private class ClaimFormActions(
    private val draftList: F0.x_2<SplitDraft>,
    private val index: Int,
    private val draft: SplitDraft,
    private val definition: WorkspaceDepartmentDefinition,
    private val loading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // copy changes only the department, so every other field of the draft at that index is
        // kept.
        draftList.set(index, draft.copy(department = definition.name))
        // The flag is cleared only after the list write, so the updated draft is in place by then.
        loading.value = false
    }
}

private class IndexSelectAction(
    private val index: Int,
    private val selection: MutableIntState,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selection.intValue = index
        first.value = null
        // Index 2 keeps the second state.
        if (index != 2) {
            second.value = null
        }
        // The step is set to 1 for every index, including 2.
        step.intValue = 1
    }
}
