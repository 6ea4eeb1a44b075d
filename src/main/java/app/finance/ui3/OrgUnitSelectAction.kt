/*
 * Click handler that makes a finance org unit the selected one, where kind decides how the pending
 * flag reacts. Kind 0 always selects the unit and sets pending to false, even when the unit is
 * already selected. Any other kind acts only when the unit differs from the current selection, and
 * then clears pending to null.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceOrgUnit

class OrgUnitSelectAction(
    private val unit: FinanceOrgUnit,
    private val selectedIdState: MutableState<String?>,
    private val pendingState: MutableState<Boolean?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                selectedIdState.value = unit.id
                pendingState.value = false
            }
            1 -> {
                // Only a change of unit resets the pending flag
                if (selectedIdState.value != unit.id) {
                    selectedIdState.value = unit.id
                    pendingState.value = null
                }
            }
            else -> {
                // Behaves as kind 1 does: a repeat click on the selected unit leaves both states
                // untouched.
                if (selectedIdState.value != unit.id) {
                    selectedIdState.value = unit.id
                    pendingState.value = null
                }
            }
        }
    }
}
