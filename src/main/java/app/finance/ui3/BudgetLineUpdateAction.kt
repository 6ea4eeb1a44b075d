/*
 * Turns three different UI callbacks into one function object, and the constructor used fixes a
 * kind code that picks the branch run by invoke. Each secondary constructor packs its arguments
 * into the same five slots, so the meaning of owner, subject and index depends on kind, and invoke
 * casts them back to match. Kind 0 sends a budget line update to the view model. Kind 1 stores a
 * PendingFieldUpdate in the pending state. Kind 2 passes the error state to
 * PayrollHelpers.setFlag, clears pending and then filters payslips.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.UpdateBudgetLinePayload
import app.finance.viewmodel.ChurchBudgetViewModel
import kotlinx.serialization.json.JsonObject
import androidx.compose.runtime.MutableState

internal class BudgetLineUpdateAction private constructor(
    private val kind: Int,
    private val refreshTrigger: MutableState<String?>?,
    private val owner: Any?,
    private val subject: Any?,
    private val pending: MutableState<Any?>?,
    private val index: Int,
) : (Any?) -> Unit {
    constructor(viewModel: ChurchBudgetViewModel, item: BudgetLineItem, categoryId: Int, error: MutableState<String?>, pending: MutableState<Any?>) : this(
        0,
        error,
        viewModel,
        item,
        pending,
        categoryId,
    )

    /**
     * Takes the same types as the constructor above in a different order, and that order alone
     * selects kind 1 instead of kind 0.
     */
    constructor(error: MutableState<String?>, viewModel: ChurchBudgetViewModel, item: BudgetLineItem, categoryId: Int, pending: MutableState<Any?>) : this(
        1,
        error,
        viewModel,
        item,
        pending,
        categoryId,
    )

    constructor(budgetId: Int, error: MutableState<String?>, pending: MutableState<Any?>, payslips: MutableState<*>, filter: MutableState<*>) : this(
        2,
        error,
        payslips,
        filter,
        pending,
        budgetId,
    )

    /**
     * A value of the wrong type for the kind throws ClassCastException. The requireNotNull calls
     * cannot fail, because every secondary constructor passes non-null states.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val payload = value as UpdateBudgetLinePayload
                val line = subject as BudgetLineItem
                (owner as ChurchBudgetViewModel).updateBudgetLine(
                    id = line.id,
                    categoryId = index,
                    payload = payload,
                    onSuccess = BudgetLineUpdateCallback(
                        model = owner,
                        line = line,
                        categoryId = index,
                        payload = payload,
                        error = requireNotNull(refreshTrigger),
                        pending = requireNotNull(pending),
                    ),
                    onFailure = FieldUpdateHandler2(0, requireNotNull(pending)),
                )
            }

            1 -> {
                val fieldUpdater = value as String
                // The error state is cleared before the new PendingFieldUpdate is stored in
                // pending.
                refreshTrigger?.value = null
                val confirmation = PendingFieldUpdate(
                    fieldId = fieldUpdater,
                    onConfirm = SpecialOfferingChangeHandler(
                        viewModel = owner as ChurchBudgetViewModel,
                        item = subject as BudgetLineItem,
                        budgetId = index,
                        error = requireNotNull(pending),
                    ),
                )
                pending?.value = confirmation
            }

            else -> {
                // Any kind other than 0 or 1 lands here. The cast throws unless value is a
                // JsonObject, and it smart-casts value for the filterPayslips call.
                value as JsonObject
                PayrollHelpers.setFlag(requireNotNull(refreshTrigger), false)
                pending?.value = null
                PayrollHelpers.filterPayslips(owner as MutableState<*>, index, subject as MutableState<*>, value)
            }
        }
    }
}
