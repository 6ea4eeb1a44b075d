/*
 * Loads the units a withdrawal can be assigned to and picks one of them. It asks the
 * withdrawal-units endpoint for the currently selected unit id and, on any non-success result,
 * falls back to the org unit tree. The resulting list is shaped for the picker around the detail's
 * own unit and name, then a selection is chosen and loading is cleared.
 */
package app.finance.ui3

import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.moneyListUnits
import com.melvaza.churchos.finance.model.pickUnitId
import com.melvaza.churchos.finance.model.unitsForPicker
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi

class LoadWithdrawalUnitsTask(
    private val repository: FinanceApi,
    private val detail: WithdrawalDetailData?,
    private val initialUnitId: String,
    private val unitIdState: MutableState<String>,
    private val unitsState: MutableState<List<FinanceOrgUnit>>,
    private val selectedUnitState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun run() {
        val selectedId = unitIdState.value
        val withdrawalUnits = when (val response = repository.getWithdrawalUnits(selectedId)) {
            is APIResult.Success -> response.data.units
            else -> when (val tree = repository.getOrgUnits()) {
                // Child units with money lists; all units when none qualify
                is APIResult.Success -> tree.data?.units?.let { units ->
                    moneyListUnits(units.filter { unit -> unit.parentUnitId != null })
                        .ifEmpty { units }
                }
                else -> null
            } ?: emptyList()
        }
        unitsState.value = withdrawalUnits.unitsForPicker(
            currentUnitId = detail?.organizationUnitId,
            currentUnitName = detail?.unitName,
        )
        // pickUnitId reads the list just stored in unitsState, so it must run after that
        // assignment; initialUnitId is passed as the preferred id.
        selectedUnitState.value = pickUnitId(
            current = selectedUnitState.value,
            units = unitsState.value,
            preferredId = initialUnitId,
        )
        // Loading is set false only after both the unit list and the selection have been written.
        loadingState.value = false
    }
}
