/*
 * Keeps the selected organization unit in line with the loaded unit list each time the list or the
 * proposal changes. A selection missing from the list is cleared only when no proposal is loaded.
 * Then, for the "department" type, an empty selection defaults to the first unit.
 */
package ministry.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.ministry.model.ProposalDetail

@Composable
fun DefaultOrgUnitSelector(
    orgUnits: List<OrgUnitItem>,
    proposalDetail: ProposalDetail?,
    selectedOrgUnitId: MutableState<String>,
    selectedType: MutableState<String>
) {
    // Runs again whenever orgUnits or proposalDetail changes, and writes straight into the
    // caller's MutableState.
    LaunchedEffect(orgUnits, proposalDetail) {
        if (selectedOrgUnitId.value.isNotEmpty() && orgUnits.isNotEmpty()) {
            // When a proposal is loaded, an id absent from the list is kept as it is.
            if (orgUnits.none { it.id == selectedOrgUnitId.value } && proposalDetail == null) {
                selectedOrgUnitId.value = ""
            }
        }
        if (selectedOrgUnitId.value.isEmpty() && selectedType.value == "department") {
            // For example, with an empty selection, the type "department" and units [A, B], A is
            // chosen; with an empty list the selection stays empty.
            selectedOrgUnitId.value = orgUnits.firstOrNull()?.id ?: ""
        }
    }
}
